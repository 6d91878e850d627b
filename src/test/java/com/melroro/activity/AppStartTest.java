package com.melroro.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.melroro.AgainstServer;
import com.melroro.R;
import com.melroro.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsWithTheAppsOwnApplication() {
        FragmentActivity activity = Robolectric.buildActivity(LoginAndRegActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(activity.findViewById(R.id.bottom_navigation_bar));
        assertTrue(new File(LoginAndRegActivity.voicePath).isDirectory());
        // no backend listens at the address of this run: the start says so instead of failing
        AgainstServer.await("the failed half key", () -> "网络或数据问题".equals(ShadowToast.getTextOfLatestToast()));
    }
}
