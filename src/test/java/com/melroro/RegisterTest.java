package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.melroro.activity.ForgetPasswordActivity;
import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.RegisterActivity;
import com.melroro.utils.MD5Util;
import com.melroro.utils.UserSaveUtils;
import com.melroro.views.JiFenPop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Register, and a forgotten password. */
public class RegisterTest extends AgainstServer {

    private static String otherThan(String code) {
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    @Test
    public void registerChecksTheFormAndTheCodeThenCreatesTheAccount() {
        LoginAndRegActivity home = startApp();
        tap(loginPop(home).getWindow().getDecorView(), R.id.reg_btn);
        RegisterActivity activity = next(home, RegisterActivity.class);
        View form = activity.getWindow().getDecorView();

        type(form, R.id.reg_phone, "13900000009");
        tap(form, R.id.bt_yan_zhen_ma);
        await("the code", () -> server.lastCode("13900000009", 0) != null && "验证码已发送".equals(toast()));
        String code = server.lastCode("13900000009", 0);

        ((CheckBox) form.findViewById(R.id.reg_cb)).setChecked(true);
        type(form, R.id.reg_password, "abc123");
        type(form, R.id.reg_introducer_phone, "13800000002");
        type(form, R.id.reg_code, otherThan(code));
        type(form, R.id.reg_name, "王医生");
        tap(form, R.id.reg_submit);
        assertEquals("昵称不能含有： '医生'", toast());

        type(form, R.id.reg_name, "小张");
        tap(form, R.id.reg_submit);
        await("the refusal", () -> "验证码错误".equals(toast()));

        type(form, R.id.reg_code, code);
        tap(form, R.id.reg_submit);
        await("the account", () -> "13900000009".equals(UserSaveUtils.getMobile()));
        assertEquals("注册成功，有推荐人", toast());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof JiFenPop && pop.isShowing());
        tap(pop.getContentView(), R.id.integral_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheCode() {
        LoginAndRegActivity home = startApp();
        tap(loginPop(home).getWindow().getDecorView(), R.id.log_forget_password);
        ForgetPasswordActivity activity = next(home, ForgetPasswordActivity.class);
        View form = activity.getWindow().getDecorView();
        tap(form, R.id.bt_yan_zhen_ma);
        assertEquals("请输入手机号", toast());
        assertTrue(form.findViewById(R.id.bt_yan_zhen_ma).isClickable());

        type(form, R.id.forget_phone, "13800000004");
        tap(form, R.id.bt_yan_zhen_ma);
        await("the code", () -> server.lastCode("13800000004", 2) != null);
        type(form, R.id.forget_code, server.lastCode("13800000004", 2));
        type(form, R.id.forget_password, "abc123");
        type(form, R.id.forget_2_password, "abc124");
        tap(form, R.id.forget_submit);
        assertEquals("两次密码输入不一致", toast());

        type(form, R.id.forget_2_password, "abc123");
        tap(form, R.id.forget_submit);
        await("the change", activity::isFinishing);

        assertEquals(MD5Util.MD5("abc123"), server.user("13800000004").password);
    }
}
