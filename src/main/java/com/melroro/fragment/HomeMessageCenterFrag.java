/*
 * Shows one of two message lists in a RecyclerView, and the "index" argument picks which: posts
 * when it equals ZHUTIE, otherwise the reply list. init reads that argument and builds the list
 * with the matching adapter. loadDatas fetches one page for that list, passing a time cursor that
 * is 0 for the first page. When the user scrolls down until the last item is fully visible, the
 * scroll listener sets the cursor from the last item of the most recently fetched page and calls
 * loadDatas again, and the callback then appends instead of replacing. Tapping an item opens
 * LoginAndRegActivity with a forum URL built from the user id and the item id.
 */
package com.melroro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.myhttputils.bean.CommCallback;
import com.melroro.R;
import com.melroro.activity.LoginAndRegActivity;
import com.melroro.adapter.CallMeAdapter;
import com.melroro.adapter.MessageCenterAdapter;
import com.melroro.base.AbsBaseRecyclerViewAdapter;
import com.melroro.base.BaseFragment;
import com.melroro.bean.MessageCenterBean;
import com.melroro.bean.ReplyMyBean;
import com.melroro.listener.MyHttpUtils;
import com.melroro.utils.Constant;
import com.melroro.utils.RecycleViewDivider;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMessageCenterFrag extends BaseFragment{
    @BindView(R.id.home_msg_center_recycleView)
    RecyclerView recycleview;//消息中心

    private static final String TAG = "HomeMessageCenterFrag";
    private MessageCenterAdapter adapter;
    private CallMeAdapter call_me_adapter;
    /**
     * Read once from the arguments in init; every later branch compares it with ZHUTIE to choose
     * the adapter, the request and the cursor.
     */
    private int index;
    private static final int ZHUTIE = 0;//帖子
    /**
     * Paging cursor for the reply list: 0 asks for the first page and makes the result replace the
     * adapter data, and any other value makes it append.
     */
    private long createTime = 0;//creatTime 是指@我时帖子创建时间
    /**
     * Paging cursor for the post list, with the same rule: 0 replaces the data, and any non-zero
     * value appends.
     */
    private long updateTime = 0;//updateTime 是指帖子更新时间

    /**
     * Holds only the most recently fetched page, not every row on screen; the scroll listener
     * reads its last element as the next cursor.
     */
    private List<ReplyMyBean.DataBean> reply_list = new ArrayList<>();
    private List<MessageCenterBean.DataBean> zhutie_list = new ArrayList<>();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_message_center, container, false);
        ButterKnife.bind(view);
        return view;
    }
    @Override
    protected void init(View view) {
        super.init(view);
        // Bundle.getInt returns 0 when the key is absent, which selects the ZHUTIE branch. The
        // callbacks in loadDatas use the adapter created in initRecycleView, so this must run
        // before a response arrives.
        index = getArguments().getInt("index");
        initRecycleView();
    }

    private void initRecycleView(){
        LinearLayoutManager sm_manager = new LinearLayoutManager(getmActivity());
        sm_manager.setSmoothScrollbarEnabled(true);
        sm_manager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(sm_manager);
        //动态设置 item 上下间隔
        recycleview.addItemDecoration(new RecycleViewDivider(getmActivity(),
                LinearLayoutManager.VERTICAL, Tools.dip2px(getmActivity(),2), ContextCompat.getColor(getmActivity(), R.color.fengexian)));
        // Only one of the two adapters is created for a given instance, so the other field stays
        // null. loadDatas chooses its branch by the same test.
        if (index == ZHUTIE){
            adapter = new MessageCenterAdapter(getmActivity());
            recycleview.setAdapter(adapter);
            adapter.setOnItemClickListener(new AbsBaseRecyclerViewAdapter.OnItemClickListener_AbsBaseRecyclerViewAdapter(){

                @Override
                public void onItemClickListener(View v, int position) {
                    // The tapped post's id becomes the last path segment of the URL, after the
                    // user id: id 42 gives "...#/component/postdetails/42".
                    MessageCenterBean.DataBean bean = adapter.getData(position);
                    startActivity(new Intent(getmActivity(), LoginAndRegActivity.class)
                                                     .putExtra("forum_url",Constant.URL.ZHUTIE_IP + "userId=" +
                                                     UserSaveUtils.getUserId() + "#/component/postdetails/" + bean.getId())
                                                     .putExtra("type","goForum"));
                }
            });
        } else { //@我
            call_me_adapter = new CallMeAdapter(getmActivity());
            recycleview.setAdapter(call_me_adapter);
            call_me_adapter.setOnItemClickListener(new AbsBaseRecyclerViewAdapter.OnItemClickListener_AbsBaseRecyclerViewAdapter() {

                @Override
                public void onItemClickListener(View v, int position) {
                    // Same as the post branch, but the URL ends in "#/component/commentPost/"
                    // followed by the reply's id.
                    ReplyMyBean.DataBean bean = call_me_adapter.getData(position);
                    startActivity(new Intent(getmActivity(), LoginAndRegActivity.class)
                                                    .putExtra("type", "goForum")
                                                    .putExtra("forum_url",Constant.URL.ZHUTIE_IP + "userId=" +
                                                    UserSaveUtils.getUserId() + "#/component/commentPost/" + bean.getId()));
                }
            });
        }
        initPullListener();
    }

    //滑动到底部时加载更多
    private void initPullListener(){
        // setOnScrollListener replaces any listener set before it rather than adding another one.
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the most recent onScrolled call. It stops load-more from firing when
            // the list comes to rest at the bottom after an upward scroll or no movement.
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    // Worked example: with 20 items, load-more fires only when position 19 is
                    // fully visible and the last scroll movement was downward.
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (index != ZHUTIE){ //@我 时，取创建时间
                            // The cursor comes from the last row of the latest page only. If that
                            // reply has createTime T, the next request passes T, and because T is
                            // non-zero the response is appended.
                            createTime = reply_list.get(reply_list.size()-1).getCreateTime();
                        }else {//帖子 取的是更新时间
                            updateTime = zhutie_list.get(zhutie_list.size()-1).getUpdateTime();
                        }
                        loadDatas();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any dy that is not positive clears the flag, including 0.
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();

        String userid = UserSaveUtils.getUserId()+"";
        if (index ==  ZHUTIE){
            MyHttpUtils.getMsgCenterZhuTie(userid, updateTime, MessageCenterBean.class, new CommCallback<MessageCenterBean>() {
                @Override
                public void onSucceed(MessageCenterBean bean) {
                    // A null or empty page leaves the adapter unchanged and only shows a toast, so
                    // a bottom scroll that returns nothing keeps the current list.
                    if (bean.getData() == null || bean.getData().size() <= 0){
                        showToast("到最底了");
                    } else {
                        zhutie_list = bean.getData();
                        // A zero cursor means the first page, so the result replaces the adapter
                        // contents. Once the scroll listener sets a non-zero cursor, every later
                        // response in this instance appends, because nothing here sets it back to
                        // 0.
                        if (updateTime == 0) {
                            adapter.setDatas(zhutie_list);
                        } else {
                            adapter.addDatas(zhutie_list);
                        }
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // On failure the list and the cursor stay as they were, so the next bottom
                    // scroll computes the same cursor and asks for the same page again.
                    throwable.printStackTrace();
                    Log.e(TAG,"获取数据失败");
                }
            });

        } else {
            // Same flow as the post branch, but with createTime as the cursor and the reply
            // adapter.
            MyHttpUtils.getMsgCenterCallME(userid, createTime, ReplyMyBean.class, new CommCallback<ReplyMyBean>() {
                @Override
                public void onSucceed(ReplyMyBean bean) {
                    if (bean.getData() == null || bean.getData().size() <= 0){
                        showToast("到最底了");
                    } else {
                        reply_list = bean.getData();
                        if (createTime == 0) {
                            call_me_adapter.setDatas(reply_list);
                        } else {
                            call_me_adapter.addDatas(reply_list);
                        }
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    throwable.printStackTrace();
                    Log.e(TAG,"获取数据失败");
                }
            });
        }
    }
}
