package com.melroro.utils;

import android.content.Context;

import com.melroro.bean.LoginBean;

/**
 * 当前登录的用户，以及保存在本地的账号
 * app_record：记住的账号  tourist：游客账号  app_info：其他设置
 */
public class UserSaveUtils {

    private static final String APP_RECORD = "app_record";
    private static final String TOURIST = "tourist";
    private static final String APP_INFO = "app_info";

    public static LoginBean.DataBean loginData;

    public static int getUserId() {
        return loginData == null ? 0 : loginData.getId();
    }

    public static String getMobile() {
        return loginData == null ? "" : loginData.getMobile();
    }

    public static void savePwAndPhone(Context context, String phone, String password) {
        SaveInfoUtils.getSharedPreferences(context, APP_RECORD).edit()
                .putString(Constant.BundleKey.REMEMBER_PHONE, phone)
                .putString(Constant.BundleKey.REMEMBER_PW, password).apply();
    }

    public static void saveTouristPwAndPhone(Context context, String phone, String password) {
        SaveInfoUtils.getSharedPreferences(context, TOURIST).edit()
                .putString(Constant.BundleKey.TOURIST_PHONE, phone)
                .putString(Constant.BundleKey.TOURIST_PW, password).apply();
    }

    public static void clearAppRecord(Context context) {
        SaveInfoUtils.getSharedPreferences(context, APP_RECORD).edit().clear().apply();
    }

    public static void clearAppAll(Context context) {
        clearAppRecord(context);
        SaveInfoUtils.getSharedPreferences(context, TOURIST).edit().clear().apply();
        SaveInfoUtils.getSharedPreferences(context, APP_INFO).edit().clear().apply();
    }

    public static String getString(Context context, String key) {
        return SaveInfoUtils.getSharedPreferences(context, APP_INFO).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        SaveInfoUtils.getSharedPreferences(context, APP_INFO).edit().putString(key, value).apply();
    }
}
