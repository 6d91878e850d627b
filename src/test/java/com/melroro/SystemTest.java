package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.os.Looper;
import android.view.WindowManager;

import com.melroro.activity.ScreenLockActivity;
import com.melroro.service.StatisticsService;
import com.melroro.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Online statistics, the lock screen and the share callback. */
public class SystemTest extends AgainstServer {

    @Test
    public void statisticsReportTheOnlineTimeEveryFiveMinutes() {
        homeTab(startAppAs("13800000004"));
        StatisticsService service = runStartedService(StatisticsService.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        await("nothing yet", () -> true);
        assertEquals(0, server.user("13800000004").onlineSeconds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        await("the first report", () -> server.user("13800000004").onlineSeconds == 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        await("the second report", () -> server.user("13800000004").onlineSeconds == 600);

        service.onDestroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        await("no more", () -> true);
        assertEquals(600, server.user("13800000004").onlineSeconds);
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(null, 0, 2));
    }

    @Test
    public void theLockScreenShowsOverTheKeyguardAndTheShareCallbackFinishes() {
        ActivityController<ScreenLockActivity> controller = Robolectric.buildActivity(ScreenLockActivity.class).setup();
        ScreenLockActivity lock = controller.get();
        int flags = lock.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        KeyguardManager keyguard = (KeyguardManager) lock.getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(shadowOf(keyguard.newKeyguardLock("")).isEnabled());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(keyguard.newKeyguardLock("")).isEnabled());

        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
