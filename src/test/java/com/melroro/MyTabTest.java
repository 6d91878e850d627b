package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MessageCenterActivity;
import com.melroro.activity.NameAndPwUpdateActivity;
import com.melroro.views.CustomPopView;
import com.melroro.views.PayDialog;
import com.melroro.views.UserWarningDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The My tab, and sharing. */
public class MyTabTest extends AgainstServer {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabShowsTheUserAndOpensEachEntry() {
        LoginAndRegActivity activity = startAppAs("13800000004");
        View tab = myTab(activity);
        assertEquals("小王", text(tab, R.id.user_name));
        assertEquals("50", text(tab, R.id.user_integral));
        assertEquals("版本号:1.0.0", text(tab, R.id.version));

        tap(tab, R.id.linear_integral_rule);
        await("the credit rules", () -> tab.findViewById(R.id.ll_credit_rule).getVisibility() == View.VISIBLE);
        assertTrue(text(tab, R.id.text_rule).startsWith("积分规则"));
        tap(tab, R.id.linear_integral_rule);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_credit_rule).getVisibility());

        tap(tab, R.id.linear_message_center);
        next(activity, MessageCenterActivity.class);
        tap(tab, R.id.linear_share);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CustomPopView);
        tap(tab, R.id.linear_pay);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        tap(tab, R.id.linear_use_information);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserWarningDialog);
        tap(tab, R.id.linear_introducer);
        assertEquals(NameAndPwUpdateActivity.SET_INTRODUSERPHONE, next(activity, NameAndPwUpdateActivity.class).getIntent().getIntExtra("type", 0));

        tap(tab, R.id.linear_myclient);
        assertEquals("此功能需要申请成为代理才可以使用，详见论坛置顶帖子描述。",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void theNewUserGiftIsGivenOnceAndAPaidPackageIsRecorded() {
        LoginAndRegActivity activity = startAppAs("13800000004");
        View tab = myTab(activity);
        tap(tab, R.id.ll_credit_for_new);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_credit_get).getVisibility());

        tap(tab, R.id.submit_get1);
        await("the gift", () -> "80".equals(text(tab, R.id.user_integral)));
        assertEquals("积分已加入你用户积分账户", toast());
        tap(tab, R.id.submit_get1);
        assertEquals("您已申请了领取过该积分赠送", toast());
        assertEquals(80, server.user("13800000004").userCredit);

        tap(tab, R.id.submit_get3);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayDialog);
        tap(pay.getWindow().getDecorView(), R.id.pay_wx);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.weixin_image_layout).getVisibility());
        await("the request", () -> server.user("13800000004").tipBomb == 2);
    }

    @Test
    public void shareSaysWhatIsMissingOrStartsTheChooser() {
        LoginAndRegActivity activity = startAppAs("13800000004");
        View tab = myTab(activity);
        tap(tab, R.id.linear_share);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(share.getContentView(), R.id.share_qq);
        assertEquals("请先安装QQ", toast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        tap(share.getContentView(), R.id.share_qq);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
