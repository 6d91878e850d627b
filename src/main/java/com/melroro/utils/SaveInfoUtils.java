package com.melroro.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveInfoUtils {

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
