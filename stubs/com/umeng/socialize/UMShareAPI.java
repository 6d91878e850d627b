/*
 * Stand-in for Umeng's share SDK entry point (not served by any registry here).
 * The app calls get(Context) once at start; sharing itself goes through a plain ACTION_SEND chooser.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }
}
