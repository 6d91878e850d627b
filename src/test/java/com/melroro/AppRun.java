package com.melroro;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.utils.UserSaveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

/**
 * Starts the app in Robolectric against the backend at -Dmelroro.host (see README) and prints
 * what the screen shows. Not part of the plain test run: it needs that server running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SleepingSystemClock.class)
public class AppRun {

    @Test
    public void run() {
        LoginAndRegActivity activity = Robolectric.buildActivity(LoginAndRegActivity.class).setup().get();
        AgainstServer.await("the login answer from " + System.getProperty("melroro.host"), () -> UserSaveUtils.loginData != null);
        System.out.println("logged in: " + UserSaveUtils.loginData.getUserNick() + " " + UserSaveUtils.loginData.getMobile());
        BottomNavigationBar tabs = (BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar);
        System.out.println("tabs: " + AgainstServer.texts(tabs));
        tabs.selectTab(0);
        AgainstServer.await("the home tab", () -> activity.findViewById(R.id.home_recycleview) != null
                && AgainstServer.texts(activity.findViewById(R.id.home_recycleview)).size() > 0);
        System.out.println("home: " + AgainstServer.texts(activity.findViewById(R.id.home_recycleview)));
        System.out.println("notices: " + AgainstServer.texts(activity.findViewById(R.id.marqueeView)));
    }
}
