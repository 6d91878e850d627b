package com.melroro;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MineUserHomeActivity;
import com.melroro.activity.NameAndPwUpdateActivity;
import com.melroro.utils.MD5Util;

import org.junit.Test;

/** The account changes of NameAndPwUpdateActivity. */
public class AccountTest extends AgainstServer {

    private NameAndPwUpdateActivity open(int entry) {
        MineUserHomeActivity profile = ProfileTest.profile(startAppAs("13800000004"));
        tap(profile.getWindow().getDecorView(), entry);
        return next(profile, NameAndPwUpdateActivity.class);
    }

    @Test
    public void nicknameRefusesForbiddenWordsAndSavesAnother() {
        NameAndPwUpdateActivity activity = open(R.id.mine_home_name);
        View form = activity.getWindow().getDecorView();
        type(form, R.id.update_name, "王医生");
        tap(form, R.id.update_submit);
        assertEquals("昵称不能含有： '医生'", toast());

        type(form, R.id.update_name, "小王同学");
        tap(form, R.id.update_submit);
        await("the new nick", activity::isFinishing);
        assertEquals("小王同学", server.user("13800000004").userNick);
    }

    @Test
    public void passwordNeedsTheSameNewPasswordTwice() {
        NameAndPwUpdateActivity activity = open(R.id.mine_home_update_password);
        View form = activity.getWindow().getDecorView();
        type(form, R.id.update_old_pw, "123456");
        type(form, R.id.update_new_pw, "abc123");
        type(form, R.id.update_new_pw2, "abc124");
        tap(form, R.id.update_submit);
        assertEquals("两次密码输入不一致", toast());

        type(form, R.id.update_new_pw2, "abc123");
        tap(form, R.id.update_submit);
        await("the change", activity::isFinishing);
        assertEquals(MD5Util.MD5("abc123"), server.user("13800000004").password);
    }

    @Test
    public void phoneMovesAfterTheOldPhonesCode() {
        NameAndPwUpdateActivity activity = open(R.id.mine_home_update_phone);
        View form = activity.getWindow().getDecorView();
        tap(form, R.id.update_yanzhengma_btn);
        await("the code", () -> server.lastCode("13800000004", 3) != null);
        String code = server.lastCode("13800000004", 3);
        type(form, R.id.update_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        tap(form, R.id.next_btn);
        await("the refusal", () -> "验证码错误".equals(toast()));

        type(form, R.id.update_code, code);
        tap(form, R.id.next_btn);
        await("the next step", () -> form.findViewById(R.id.update_next_linear).getVisibility() == View.VISIBLE);
        type(form, R.id.update_next_phone, "13900000011");
        tap(form, R.id.update_next_yanzhengma_btn);
        await("the new phone's code", () -> server.lastCode("13900000011", 4) != null);
        type(form, R.id.update_next_code, server.lastCode("13900000011", 4));
        tap(form, R.id.update_submit);
        await("the move", activity::isFinishing);
        assertEquals(4, server.user("13900000011").id);
    }

    @Test
    public void introducerMustBeAnotherWellFormedPhone() {
        LoginAndRegActivity home = startAppAs("13800000005");
        tap(myTab(home), R.id.linear_introducer);
        NameAndPwUpdateActivity activity = next(home, NameAndPwUpdateActivity.class);
        View form = activity.getWindow().getDecorView();

        tap(form, R.id.update_submit);
        assertEquals("推荐人电话号码不能为空", toast());
        type(form, R.id.inputIntroducerPhone, "1380000");
        tap(form, R.id.update_submit);
        assertEquals("推荐人电话号码格式有误", toast());
        type(form, R.id.inputIntroducerPhone, "13800000005");
        tap(form, R.id.update_submit);
        assertEquals("推荐人电话号码不能是自己", toast());

        type(form, R.id.inputIntroducerPhone, "13800000002");
        tap(form, R.id.update_submit);
        await("the introducer", activity::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("13800000002", server.user("13800000005").introducerPhone);
    }
}
