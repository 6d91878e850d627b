package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.bean.LoginBean;
import com.melroro.utils.Constant;
import com.melroro.utils.UserSaveUtils;
import com.melroro.views.CustomToast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The start. */
public class StartTest extends AgainstServer {

    @Test
    public void firstStartLogsInAsANewTouristThatTheNextStartReuses() throws Exception {
        LoginAndRegActivity activity = startApp();
        LoginBean.DataBean tourist = UserSaveUtils.loginData;
        assertEquals(6, tourist.getRoleId());
        assertEquals(tourist.getMobile(), activity.getSharedPreferences("tourist", Context.MODE_PRIVATE).getString("phone", ""));
        await("the half key", () -> CustomToast.key != null);
        assertEquals("voice#content#k1", CustomToast.key);

        newProcess();
        startApp();
        assertEquals(tourist.getId(), UserSaveUtils.loginData.getId());
        assertNotEquals(tourist.getSessionId(), UserSaveUtils.loginData.getSessionId());
    }

    @Test
    public void anOfflineStartSaysSoKeepsOtherKeysAndTheNextStartLogsIn() {
        String api = Constant.URL.BY_IP;
        Constant.URL.BY_IP = "http://127.0.0.1:1/api/";
        LoginAndRegActivity offline = Robolectric.buildActivity(LoginAndRegActivity.class).setup().get();
        await("the failed login and half key", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络或数据问题", toast());
        offline.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        Constant.URL.BY_IP = api;
        startApp();
    }

    @Test
    public void anotherServerVersionOffersTheUpdate() {
        server.appVersion = "1.0.1";
        LoginAndRegActivity activity = startApp();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getContentView()).contains("发现新版本，是否更新？"));

        tap(popup.getContentView(), R.id.tv_right);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.host() + "download/melroro.apk", browser.getDataString());
        await("the download is counted", () -> server.appDownloads == 1);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
