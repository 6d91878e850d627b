package com.melroro.utils;

import android.util.Base64;

import com.melroro.views.CustomToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 解密：
 * 服务器下发的半个密钥用本类的密钥解密，音频文件用解出的密钥(CustomToast.key)解密。
 */
public class AESCipher {

    static final String KEY = "mElRoRo#2017@key";
    static final String IV = "0102030405060708";

    private static Cipher decryptCipher(String key) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }

    /**
     * 解密Base64编码的字符串
     */
    public static String aesDecryptString(String content) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException, UnsupportedEncodingException {
        byte[] decrypted = decryptCipher(KEY).doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(decrypted, "UTF-8");
    }

    /**
     * 用 CustomToast.key 解密音频文件，以同样的文件名写入 destDir
     */
    public static void decode(String srcFile, String destDir) throws IOException {
        File src = new File(srcFile);
        try (InputStream file = new FileInputStream(src);
             InputStream in = new CipherInputStream(file, decryptCipher(CustomToast.key));
             OutputStream out = new FileOutputStream(new File(destDir, src.getName()))) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
