/*
 * Shows this screen over the lock screen, turns the display on, and disables the keyguard while
 * the activity exists. The window flags are added before the layout is set, the keyguard lock is
 * created in init, and onDestroy re-enables the keyguard through that same lock.
 */
package com.melroro.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.melroro.R;
import com.melroro.base.BaseAppCompatActivity;

/**
 * 实现解锁和锁屏显示功能
 */
public class ScreenLockActivity extends BaseAppCompatActivity {
    /**
     * The same lock object that disabled the keyguard is used to re-enable it.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected void initTopAndNullView() {
        super.initTopAndNullView();
        final Window win = this.getWindow();
                // 锁屏状态下显示
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                // 打开屏幕
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_main);
    }

    @Override
    protected void init() {
        super.init();
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("");
        keyguardLock.disableKeyguard();
    }

    @Override
    protected void onDestroy() {
        keyguardLock.reenableKeyguard();
        super.onDestroy();
    }
}
