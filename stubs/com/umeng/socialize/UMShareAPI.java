/*
 * Stand-in for Umeng's share SDK entry point (not served by any registry here).
 * The app calls get(Context) once at start; sharing itself goes through a plain ACTION_SEND chooser.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }
}
