/*
 * Stand-in for Umeng's WeChat callback activity (not served by any registry here).
 * WeChat answers a share through it; with no WeChat SDK it has nothing to hand on and finishes.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
