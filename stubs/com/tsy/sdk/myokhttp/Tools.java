/*
 * Stand-in for tsy's MyOkHttp helper (not served by any registry here): the progress dialog.
 */
package com.tsy.sdk.myokhttp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class Tools {

    public static Dialog showProgress(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        return dialog;
    }
}
