package com.vallavel.myhttputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melroro.bean.DataObjectBean;
import com.sun.net.httpserver.HttpServer;
import com.vallavel.myhttputils.bean.CommCallback;
import com.vallavel.myhttputils.bean.StringCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilsTest {
    private HttpServer server;
    private String base;
    private Object answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(form);
            }
            byte[] body = ("{\"status\":200,\"msg\":\"" + exchange.getRequestMethod() + " " + form + "\",\"data\":7}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 500 && answer == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(answer);
        return answer;
    }

    private final CommCallback callback = new CommCallback<Object>() {
        @Override
        public void onSucceed(Object o) {
            answer = o;
        }

        @Override
        public void onFailed(Throwable throwable) {
            answer = throwable;
        }
    };

    @Test
    public void postsTheFormAndParsesTheBean() throws Exception {
        MyHttpUtils.build().url(base + "/echo").addParams(Collections.singletonMap("mobile", (Object) "1 3"))
                .setJavaBean(DataObjectBean.class).setConnTimeOut(5000).onExecute(callback);
        DataObjectBean bean = (DataObjectBean) await();
        assertEquals(200, bean.getStatus());
        assertEquals("POST mobile=1+3", bean.getMsg());
    }

    @Test
    public void withoutABeanTheStringCallBackGetsTheBody() throws Exception {
        MyHttpUtils.build().url(base + "/echo").onExecute(new StringCallBack() {
            @Override
            public void onSucceed(String s) {
                answer = s;
            }

            @Override
            public void onFailed(Throwable throwable) {
                answer = throwable;
            }
        });
        assertEquals("{\"status\":200,\"msg\":\"POST \",\"data\":7}", await());
    }

    @Test
    public void failuresReachOnFailed() throws Exception {
        MyHttpUtils.build().url(base + "/missing").setJavaBean(DataObjectBean.class).onExecute(callback);
        assertEquals(java.io.IOException.class, await().getClass());
        answer = null;
        MyHttpUtils.build().url("no-scheme/echo").onExecute(callback);
        assertEquals(java.net.MalformedURLException.class, await().getClass());
        answer = null;
        MyHttpUtils.build().url("http://127.0.0.1:9/echo").onExecute(callback);
        assertEquals(java.net.ConnectException.class, await().getClass());
    }
}
