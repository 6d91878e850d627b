/*
 * Shows a tabbed message center backed by one HomeMessageCenterFrag per title in a string-array
 * resource. Each fragment learns its position through an "index" argument. The fragments page in a
 * ViewPager, and the TabLayout takes its tabs from the pager's adapter.
 */
package com.melroro.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melroro.R;
import com.melroro.adapter.MyFragmentPagerAdapter;
import com.melroro.base.BaseAppCompatActivity;
import com.melroro.base.BaseFragment;
import com.melroro.fragment.HomeMessageCenterFrag;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 系统消息
 */
public class MessageCenterActivity extends BaseAppCompatActivity {


    @BindView(R.id.activity_message_center_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.activity_message_center_viewpager)
    ViewPager viewpage;
    @BindView(R.id.top_left_iv)
    TextView topLeftIv;

    @Override
    protected void initTopAndNullView() {
        super.initTopAndNullView();
        setContentView(R.layout.activity_mes_center);
    }

    @Override
    protected void init() {
        super.init();
        setBackListener(topLeftIv);
        String[] title = getResources().getStringArray(R.array.message__center_title);
        ArrayList<BaseFragment> list = new ArrayList<>();
        HomeMessageCenterFrag frag;
        // The index matches the title's position. For example, three titles give fragments with
        // indices 0, 1 and 2.
        for (int i = 0; i < title.length; i++) {
            frag = new HomeMessageCenterFrag();
            Bundle data = new Bundle();
            data.putInt("index", i);
            frag.setArguments(data);
            list.add(frag);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(title), list);
        viewpage.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so with three titles none
        // is destroyed while swiping.
        viewpage.setOffscreenPageLimit(2);
        // Builds the tabs from the adapter's titles and keeps tab selection and page position in
        // sync.
        tabLayout.setupWithViewPager(viewpage);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
