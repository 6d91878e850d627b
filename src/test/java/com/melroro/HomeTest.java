package com.melroro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MusicControllActivity;
import com.melroro.bean.MusicInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The home tab. */
public class HomeTest extends AgainstServer {

    @Test
    public void homeListsTheCategoriesAndVoicesButNotTheSpareOnes() {
        LoginAndRegActivity activity = startApp();
        List<String> list = texts(homeTab(activity));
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

    @Test
    public void aRecycledRowShowsOnlyItsOwnVoicesAndPlayingMark() {
        RecyclerView home = (RecyclerView) homeTab(startApp());
        MusicControllActivity.musicInfo = new MusicInfo();
        MusicControllActivity.musicInfo.setVoiceName("海浪");
        RecyclerView.ViewHolder row = home.getAdapter().createViewHolder(home, 0);
        home.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_home_music_status1).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_home_linear3).getVisibility());

        home.getAdapter().bindViewHolder(row, 1);
        assertEquals(Arrays.asList("易希咒", "更多", "易希咒一   (30积分)"), texts(row.itemView));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.item_home_music_status1).getVisibility());
    }
}
