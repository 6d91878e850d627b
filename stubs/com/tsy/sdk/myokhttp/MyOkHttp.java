/*
 * Stand-in for tsy's MyOkHttp (not served by any registry here): posts a form through the real
 * okhttp3 and answers a JsonResponseHandler on the main thread.
 */
package com.tsy.sdk.myokhttp;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyOkHttp {
    private static MyOkHttp instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized MyOkHttp get() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }

    /**
     * @param showProgress 请求期间显示进度框
     */
    public void post(Context context, String url, Map<String, String> params,
                     final JsonResponseHandler handler, boolean showProgress) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        final Dialog progress = showProgress ? Tools.showProgress(context) : null;
        if (progress != null) {
            progress.show();
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                answer(progress, new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                answer(progress, new Runnable() {
                    @Override
                    public void run() {
                        if (code < 200 || code >= 300) {
                            handler.onFailure(code, body);
                            return;
                        }
                        try {
                            handler.onSuccess(code, new JSONObject(body));
                        } catch (JSONException e) {
                            handler.onFailure(code, "fail parse jsonobject, body=" + body);
                        }
                    }
                });
            }
        });
    }

    private void answer(final Dialog progress, final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progress != null) {
                    progress.dismiss();
                }
                runnable.run();
            }
        });
    }
}
