/*
 * Stand-in for Tencent's COS (cloud object storage) client (not served by any registry here):
 * putObject stores the file at srcPath under the app's files dir as bucket/cosPath and reports
 * the stored file's address through the request's listener.
 */
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSClient {
    private final Context context;

    public COSClient(Context context, String appid, COSClientConfig config, String persistenceId) {
        this.context = context.getApplicationContext();
    }

    public PutObjectResult putObject(PutObjectRequest request) {
        File src = new File(request.getSrcPath());
        File dest = new File(new File(context.getFilesDir(), request.getBucket()), request.getCosPath());
        dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            long sent = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sent += len;
                if (request.getListener() != null) {
                    request.getListener().onProgress(request, sent, src.length());
                }
            }
        } catch (IOException e) {
            COSResult failed = new COSResult();
            failed.code = -1;
            failed.msg = e.getMessage();
            if (request.getListener() != null) {
                request.getListener().onFailed(request, failed);
            }
            return null;
        }
        PutObjectResult result = new PutObjectResult();
        result.code = 0;
        result.msg = "SUCCESS";
        result.source_url = dest.toURI().toString();
        if (request.getListener() != null) {
            request.getListener().onSuccess(request, result);
        }
        return result;
    }
}
