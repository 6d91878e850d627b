package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melroro.activity.LoginAndRegActivity;
import com.melroro.utils.UserSaveUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The forum tab. */
public class ForumTest extends AgainstServer {

    private static String shownUrl(LoginAndRegActivity activity) {
        await("the forum", () -> ((ViewGroup) activity.findViewById(R.id.frame_layout)).getChildAt(0) instanceof WebView);
        return shadowOf((WebView) ((ViewGroup) activity.findViewById(R.id.frame_layout)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void theForumTabAndTheForumIntentsShowTheirPageForTheUser() {
        LoginAndRegActivity activity = startApp();
        String forum = server.host() + "publicForum/index.html?userId=" + UserSaveUtils.getUserId();
        assertEquals(forum + "&audio#/audio", shownUrl(activity));

        BottomNavigationBar tabs = (BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar);
        tabs.selectTab(0);
        tabs.selectTab(1);
        await("the tab", () -> true);
        assertEquals(forum, shownUrl(activity));

        LoginAndRegActivity post = Robolectric.buildActivity(LoginAndRegActivity.class, new Intent()
                .putExtra("type", "goForum").putExtra("forum_url", forum + "#/component/postdetails/3")).setup().get();
        assertEquals(forum + "#/component/postdetails/3", shownUrl(post));
        LoginAndRegActivity start = Robolectric.buildActivity(LoginAndRegActivity.class,
                new Intent().putExtra("type", "goForum1")).setup().get();
        assertEquals(forum + "#", shownUrl(start));
    }
}
