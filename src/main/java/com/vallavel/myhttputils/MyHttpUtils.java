package com.vallavel.myhttputils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.vallavel.myhttputils.base.GlobalFied;
import com.vallavel.myhttputils.bean.CommCallback;
import com.vallavel.myhttputils.module.HttpRequester;
import com.vallavel.myhttputils.module.ProvideHttpRequester;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 以表单 POST 发送参数，在子线程中请求，在主线程中回调。
 * 设置了JavaBean时把返回内容解析成该类，否则把返回的字符串交给回调。
 */
public class MyHttpUtils implements HttpRequester {

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GlobalFied.WHAT_REQ_SUCCESS) {
                callback.onSucceed(msg.obj);
            } else {
                callback.onFailed((Throwable) msg.obj);
            }
        }
    };

    private String url;
    private Map<String, Object> params = new HashMap<>();
    private Class javaBean;
    private int connTimeOut = 10 * 1000;
    private CommCallback callback;

    public static MyHttpUtils build() {
        return new MyHttpUtils();
    }

    public MyHttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public MyHttpUtils addParams(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public MyHttpUtils setJavaBean(Class javaBean) {
        this.javaBean = javaBean;
        return this;
    }

    public MyHttpUtils setConnTimeOut(int connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public void onExecute(CommCallback callback) {
        this.callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ProvideHttpRequester(MyHttpUtils.this).startRequest();
            }
        }).start();
    }

    @Override
    public void request() {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                Object value = param.getValue();
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connTimeOut);
            conn.setReadTimeout(connTimeOut);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                conn.disconnect();
                send(GlobalFied.WHAT_REQ_FAILED, new IOException("HTTP " + code + ": " + url));
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    body.write(buf, 0, len);
                }
            }
            String text = body.toString("UTF-8");
            send(GlobalFied.WHAT_REQ_SUCCESS, javaBean == null ? text : new Gson().fromJson(text, javaBean));
        } catch (MalformedURLException e) {
            send(GlobalFied.WHAT_MALFORMED_URL_EXCEPTION, e);
        } catch (IOException e) {
            send(GlobalFied.WHAT_IO_EXCEPTION, e);
        } catch (RuntimeException e) {
            send(GlobalFied.WHAT_REQ_FAILED, e);
        }
    }

    private void send(int what, Object result) {
        handler.obtainMessage(what, result).sendToTarget();
    }
}
