package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MessageCenterActivity;

import org.junit.Test;

import java.util.Arrays;

/** The message center. */
public class MessageCenterTest extends AgainstServer {

    private static RecyclerView list(MessageCenterActivity center, int page) {
        ViewPager pager = (ViewPager) center.findViewById(R.id.activity_message_center_viewpager);
        pager.setCurrentItem(page);
        await("page " + page, () -> pager.getChildCount() == 2);
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) pager.getChildAt(page)).findViewById(R.id.home_msg_center_recycleView);
        await("the list", () -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void myPostsAndRepliesNewestFirstPagedAndOpenedInTheForum() {
        LoginAndRegActivity activity = startAppAs("13800000004");
        tap(myTab(activity), R.id.linear_message_center);
        MessageCenterActivity center = next(activity, MessageCenterActivity.class);
        TabLayout tabs = (TabLayout) center.findViewById(R.id.activity_message_center_tablayout);
        assertEquals("我的帖子", tabs.getTabAt(0).getText().toString());
        assertEquals("回复我的", tabs.getTabAt(1).getText().toString());

        RecyclerView posts = list(center, 0);
        assertEquals(Arrays.asList("每天听多久合适", "海浪听了很放松"),
                Arrays.asList(texts(posts.getChildAt(0)).get(0), texts(posts.getChildAt(1)).get(0)));
        scrollToEnd(posts);
        await("the next page", () -> "到最底了".equals(toast()));

        RecyclerView replies = list(center, 1);
        assertEquals("不超过一小时", texts(replies.getChildAt(0)).get(3));
        assertEquals("我也是", texts(replies.getChildAt(1)).get(3));

        posts.getChildAt(0).performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals("goForum", open.getStringExtra("type"));
        assertEquals(server.host() + "publicForum/index.html?userId=4#/component/postdetails/3", open.getStringExtra("forum_url"));
        replies.getChildAt(0).performClick();
        open = shadowOf(center).getNextStartedActivity();
        assertEquals(server.host() + "publicForum/index.html?userId=4#/component/commentPost/2", open.getStringExtra("forum_url"));
    }
}
