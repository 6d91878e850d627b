/*
 * Builds URLs for the "home/" registration endpoints and posts them through MyOkHttp. doHome turns
 * a type code into a URL ending in "?". Each public method adds its data and passes the URL and
 * the caller's handler to the shared client.
 */
package com.melroro.listener;

import android.content.Context;
import android.net.Uri;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.melroro.utils.Constant;

import java.util.HashMap;
import java.util.Map;

public class HttpUrlUtils {
    private static final    String  HOME="home/";

    /**
     * Sent as the type query value by doGetCode.
     */
    public static final String ZHUCE_CODE="0";
    /**
     * HOME接口
     *
     * @param type
     * @return
     */
    private static String doHome(int type) {
        // With no matching case, e.g. type 2, the URL stays at the bare "home/" path, with no
        // endpoint and no "?".
        String baseUrl = Constant.URL.BY_IP + HOME;
        switch (type) {
            case 0:
                baseUrl+="sendCode?";
                break;
            case 1:
                baseUrl+="register?";
                break;
        }
        return baseUrl;
    }

    /**
     *HOME接口************************************
     */
    /**
     * 获取验证码
     * @param listener
     */
    public static void  doGetCode(Context context,String mobile, JsonResponseHandler listener) {
        Map<String, String> params = new HashMap<>();

        // Here the data travels in the query string and params stays empty; Uri.encode
        // percent-encodes the mobile, e.g. a space becomes "%20", before it is joined on.
        String url = doHome(0) + "mobile=" + Uri.encode(mobile)+"&type="+ZHUCE_CODE;

        MyOkHttp.get().post(context, url, params, listener, true);
    }

    /**
     * 注册
     * @param context
     * @param  mobile
     * @param password
     * @param code
     * @param userNick
     * @param introducerPhone
     * @param listener
     */
    public static void doRegister(Context context, String mobile, String password, String code, String userNick,  String introducerPhone,JsonResponseHandler listener){

        // Unlike doGetCode, register sends its fields in the params map, so the URL from doHome(1)
        // ends in a bare "?".
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        params.put("userNick", userNick);
        params.put("introducerPhone", introducerPhone);
        String url = doHome(1);

        MyOkHttp.get().post(context, url, params, listener, true);
    }
}
