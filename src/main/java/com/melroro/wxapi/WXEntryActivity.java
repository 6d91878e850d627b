/*
 * Activity that inherits all behavior unchanged from the Umeng WeChat callback base class.
 */
package com.melroro.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
