package com.melroro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.melroro.views.CustomToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    static byte[] encrypt(String key, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(AESCipher.IV.getBytes("UTF-8")));
        return cipher.doFinal(plain);
    }

    @Test
    public void aesDecryptStringReadsWhatItsKeyEncrypted() throws Exception {
        String half = Base64.encodeToString(encrypt(AESCipher.KEY, "content-key-0001".getBytes("UTF-8")), Base64.DEFAULT);
        assertEquals("content-key-0001", AESCipher.aesDecryptString(half));
    }

    @Test(expected = BadPaddingException.class)
    public void aesDecryptStringRefusesAnotherKey() throws Exception {
        AESCipher.aesDecryptString(Base64.encodeToString(encrypt("another-key-0001", new byte[20]), Base64.DEFAULT));
    }

    @Test
    public void decodeGivesBackTheOriginalFile() throws Exception {
        CustomToast.key = "content-key-0001";
        byte[] original = new byte[10000];
        for (int i = 0; i < original.length; i++) {
            original[i] = (byte) (i * 31);
        }
        File dir = Files.createTempDirectory("voice").toFile();
        File src = new File(dir, "a1b2");
        Files.write(src.toPath(), encrypt(CustomToast.key, original));
        File dest = new File(dir, "try");
        dest.mkdirs();
        AESCipher.decode(src.getPath(), dest.getPath() + "/");
        assertArrayEquals(original, Files.readAllBytes(new File(dest, "a1b2").toPath()));
    }

    @Test
    public void md5IsTheLowerCaseHexDigest() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.MD5("123456"));
    }

    @Test
    public void cellphoneIsElevenDigitsStartingWithOne() {
        assertTrue(Tools.isCellphone("13800000001"));
        assertFalse(Tools.isCellphone("1380000000"));
        assertFalse(Tools.isCellphone("1380000000a"));
        assertFalse(Tools.isCellphone(""));
    }
}
