/*
 * Stand-in for zhy's okhttputils FileCallBack (not served by any registry here): writes the
 * answer into destFileDir/destFileName (under that name only once complete), reporting progress,
 * then the file, on the main thread.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total, int id);

    public abstract void onResponse(File file, int id);

    public abstract void onError(Call call, Exception e, int id);

    public void saveFile(Response response, final int id) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        final File file = new File(dir, destFileName);
        File part = new File(dir, destFileName + ".part");
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                OkHttpUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
        }
        if (!part.renameTo(file)) {
            throw new IOException("can't write " + file);
        }
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                onResponse(file, id);
            }
        });
    }
}
