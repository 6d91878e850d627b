package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.utils.UserSaveUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The login popup. */
public class LoginTest extends AgainstServer {

    @Test
    public void loginPopRefusesEmptyFieldsAndWrongPasswordsAndRemembersAGoodLogin() {
        LoginAndRegActivity activity = startApp();
        Dialog dialog = loginPop(activity);
        View pop = dialog.getWindow().getDecorView();

        tap(pop, R.id.login_btn);
        assertEquals("用户名，密码不能为空", toast());

        type(pop, R.id.login_mobile, "13800000004");
        type(pop, R.id.login_password, "654321");
        tap(pop, R.id.login_btn);
        await("the server's answer", () -> "密码错误".equals(toast()));
        assertEquals(6, UserSaveUtils.loginData.getRoleId());

        type(pop, R.id.login_password, "123456");
        ((CheckBox) pop.findViewById(R.id.log_cb)).setChecked(true);
        tap(pop, R.id.login_btn);
        await("the login", () -> "13800000004".equals(UserSaveUtils.getMobile()));
        assertEquals("123456", activity.getSharedPreferences("app_record", Context.MODE_PRIVATE).getString("password", ""));
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("UserLogin", refresh.getAction());
        assertTrue(!dialog.isShowing());
    }
}
