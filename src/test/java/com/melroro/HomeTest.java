package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melroro.activity.LoginAndRegActivity;

import org.junit.Test;

import java.util.List;

/** Job 2: the home tab. */
public class HomeTest extends AgainstServer {

    @Test
    public void homeListsTheCategoriesAndVoicesButNotTheSpareOnes() {
        LoginAndRegActivity activity = startApp();
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(0);
        await("the home list", () -> activity.findViewById(R.id.home_recycleview) != null
                && ((RecyclerView) activity.findViewById(R.id.home_recycleview)).getChildCount() == 2);
        List<String> list = texts(activity.findViewById(R.id.home_recycleview));
        assertEquals("放松音", list.get(0));
        assertTrue(list.contains("海浪"));
        assertTrue(list.contains("雨声   (20积分)"));
        assertTrue(list.contains("易希咒一   (30积分)"));
        assertFalse(list.contains("备用"));
        assertFalse(list.contains("旧音频"));

        View notices = activity.findViewById(R.id.marqueeView);
        await("the notices", () -> texts(notices).size() > 0);
        assertEquals("欢迎使用，新用户可在 我的 界面领取积分", texts(notices).get(0));
    }
}
