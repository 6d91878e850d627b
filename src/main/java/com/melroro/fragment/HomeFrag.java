/*
 * Builds the home screen of an audio app: a banner carousel, a scrolling notice strip and a list
 * of audio categories. All three are filled by network calls that loadDatas issues on resume, on
 * pull-to-refresh, and on a UserLogin broadcast carrying resfresh=yes. Responses are cached in the
 * bannerBean, hmusicBean and voiceBean fields, so later loads redraw from memory instead of
 * fetching again. Tapping an audio item runs isRightToplayVoiceItem, which checks price, login,
 * the saved shiyongxuzhi flag, channel rights and credits before MusicControllActivity is opened,
 * sometimes after a credit deduction request. The host activity is cast to LoginAndRegActivity for
 * the version check and the popup anchor, so the fragment must be hosted there.
 */
package com.melroro.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.vallavel.myhttputils.bean.CommCallback;
import com.sunfusheng.marqueeview.MarqueeView;
import com.melroro.R;
import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MusicControllActivity;
import com.melroro.adapter.HomeMusicAdapter;
import com.melroro.base.BaseFragment;
import com.melroro.bean.BannerBean;
import com.melroro.bean.HomeMusicBean;
import com.melroro.bean.LoginBean;
import com.melroro.bean.VoiceBean;
import com.melroro.listener.MyHttpUtils;
import com.melroro.service.StatisticsService;
import com.melroro.utils.SaveInfoUtils;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;
import com.melroro.views.CustomPopView;
import com.melroro.views.HomeCentrePopView;
import com.melroro.views.LoginPop;
import com.melroro.views.MyRecycleView;
import com.melroro.views.PayDialog;
import com.melroro.views.UserWarningDialog;
import com.melroro.views.YesOrNoPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the SwipeRefreshLayout listener, so a pull-down calls onRefresh, which
 * reloads everything through loadDatas.
 */
public class HomeFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = HomeFrag.class.getSimpleName();
    @BindView(R.id.swiplayout)
    SwipeRefreshLayout swiplayout;
    @BindView(R.id.myscrollView)
    ScrollView myscrollView;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.home_use_know)
    TextView home_use_know;
    @BindView(R.id.home_dashang)
    ImageView home_da_shang;
    @BindView(R.id.home_fenxiang)
    ImageView home_fen_xiang;
    @BindView(R.id.home_recycleview)
    MyRecycleView home_recycleview;
    @BindView(R.id.top_left_iv)
    TextView topLeftIv;
    @BindView(R.id.top_right_tv)
    TextView topRightTv;
    @BindView(R.id.banner_splash_pager)
    BGABanner banner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Created and registered in onAttach and unregistered in onDestroy; both calls use this same
     * instance.
     */
    private ReceiveBroadCast receiveBroadCast;
    private HomeMusicAdapter home_music_adapter;
    /**
     * Holds the last tapped item, so that after the agreement popup is accepted the same item can
     * be checked again and played. The notice button sets it to null, so agreeing from there plays
     * nothing.
     */
    private HomeMusicBean.DataBean.DataListBean.VoiceListBean beanMusic = null;
    private String userId;
    /**
     * Notice entries from the last successful notice response; init_notice_tip tests this field's
     * size before reading entries.
     */
    List<VoiceBean.DataBean.DataListBean> content_list = new ArrayList<>();
    UserWarningDialog dialog = null;
    /**
     * Copied from loginData each time a paid item outside the user's rights is checked, and
     * assigned nowhere else.
     */
    public int user_credit = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container, false);
        ButterKnife.bind(view);//必须进行绑定
        return view;
    }


    @Override
    protected void init(View view) {
        super.init(view);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setText(getString(R.string.yinpin));
        topLeftIv.setVisibility(View.GONE);
        topRightTv.setVisibility(View.GONE);
        myscrollView.smoothScrollTo(0, 20);

        // The reward icon starts pulsing as soon as the view is initialised and keeps pulsing
        // until another animation replaces it.
        setAnimation(home_da_shang);

        swiplayout.setOnRefreshListener(this);

        /**
         * 判读本地数据，是否进行了登录
         * 如果没有进行登录，弹出一个对话框，让进行登录
         */
        if (UserSaveUtils.loginData == null) {
            // With no in-memory login, the phone and password saved under app_record are read. The
            // login dialog appears only when either value is empty, so a stored pair suppresses it
            // even though no login data is loaded.
            SharedPreferences sp = SaveInfoUtils.getSharedPreferences(getmActivity(), "app_record");
            String phone = sp.getString("phone", "");
            String password = sp.getString("password", "");
            if (Tools.isEmpty(phone) || Tools.isEmpty(password)) {
                LoginPop loginpop = new LoginPop();
                loginpop.showLoginDialog(getmActivity(), false);
            }
        } else {
            // When a login exists, the user id and session id are passed as strings to
            // StatisticsService, which is started on every init call.
            userId = UserSaveUtils.getUserId() + "";
            String sessionId = UserSaveUtils.loginData.getSessionId() + "";
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putString("sessionId", sessionId);
            Intent serviceIntent = new Intent().setClass(getmActivity(), StatisticsService.class).putExtras(bundle);
            getmActivity().startService(serviceIntent);
        }
    }

    /**
     * Sets up the category list and its tap handler. The passed list is changed in place before it
     * goes to the adapter.
     */
    private void initRecycleView(List<HomeMusicBean.DataBean.DataListBean> dataBeanList) {
        if (home_recycleview != null) {
            /**
             * 将recycleView展开
             */
            LinearLayoutManager sm_manager = new LinearLayoutManager(getmActivity());
            // Auto-measure with nested scrolling off lets the list take its full height inside the
            // outer ScrollView, so the banner, notices and list scroll together as one page.
            sm_manager.setSmoothScrollbarEnabled(true);
            sm_manager.setAutoMeasureEnabled(true);
            home_recycleview.setHasFixedSize(true);
            home_recycleview.setNestedScrollingEnabled(false);
            home_recycleview.setLayoutManager(sm_manager);
            home_recycleview.setNestedScrollingEnabled(false);
            /**
             * 去除备用项
             */
            for (int i = 1; i <= dataBeanList.size(); i++) {
                // Walks a one-based index, and when an entry is removed i is decremented so the
                // entry that shifted into the same slot is not skipped. For titles [A, 备用x, 备用y,
                // B], at i=2 x is removed, i drops to 1, returns to 2 and reads y.
                HomeMusicBean.DataBean.DataListBean dataListBean = dataBeanList.get(i - 1);
                String title = dataListBean.getClassifyName();

                if (title.contains("备用")) {
                    // Entries whose title contains 备用 are removed, except that titles also
                    // containing 测试 are kept when the user id is 1.
                    if ((UserSaveUtils.getUserId() == 1) && title.contains("测试")) {
                    } else {
                        dataBeanList.remove(i - 1);
                        i--;
                    }
                }
            }

            // A new adapter is built on every call, so each load replaces the list contents rather
            // than appending to them.
            home_music_adapter = new HomeMusicAdapter(mActivity);
            home_music_adapter.setDatas(dataBeanList);
            home_recycleview.setAdapter(home_music_adapter);

            home_music_adapter.setListener(new HomeMusicAdapter.onClickListener() {
                @Override
                public void click(HomeMusicBean.DataBean.DataListBean.VoiceListBean bean) {
                    // If the host activity reports a newer app version, a tap starts the download
                    // from its stored URL instead of playing.
                    if (((LoginAndRegActivity) mActivity).isNewVersion) {
                        ((LoginAndRegActivity) mActivity).getAppDownload(((LoginAndRegActivity) mActivity).strAppDownUrl);
                    } else {
                        beanMusic = bean;
                        /**
                         * 判读用户是否可听
                         * 用户是登录的情况下
                         * 用户的积分足够
                         */
                        if (isRightToplayVoiceItem(beanMusic)) {
                            startToMusicControllActivity(beanMusic);
                        }
                    }
                }
            });
        }
    }

    /**
     * 判读音频是否可播放
     * 首先判断是否进行了登录
     * 进行了登录然后再去判断条件
     *
     * @param beanMusic
     */
    private boolean isRightToplayVoiceItem(HomeMusicBean.DataBean.DataListBean.VoiceListBean beanMusic) {
        // Returns true only when the item may be played at once. Every path that shows a dialog
        // returns false, and where playback follows it is started from that dialog's own callback.
        boolean isRight = true;
        int music_credit = beanMusic.getPlayCredit();//本音频需要的积分
        // Items priced at 0 credits play without any login check.
        if (music_credit == 0) {
            isRight = true;
        } else {
            // Priced items need a real login; without one the method returns false and shows
            // nothing here.
            if (!Tools.isRealUserLogin(getmActivity())) {//之前没有登录
                isRight = false;
            } else {
                /**
                 * 进行了登录
                 */
                if (loginData == null) {
                    // Falls back to the shared login data when this fragment has not yet got its
                    // own copy from doGetUserBasic or a deduction.
                    loginData = UserSaveUtils.loginData;
                }
                // Until the agreement has been accepted (stored value click_yes), items costing up
                // to 90 credits go on to the rights check and costlier ones open the agreement
                // popup. For example, a price of 90 passes and 91 opens the popup.
                if (!UserSaveUtils.getString(getmActivity(), "shiyongxuzhi").equals("click_yes")
                        && music_credit > 90) {
                    /**
                     * 如果没有同意使用须知
                     * 只有不超过90个积分的音频可试听
                     */
                    showCenterPopWindow();
                    isRight = false;
                } else {
                    // The rights test is a substring match: an item whose remark is 12 passes for
                    // a user remark such as 3,12,40.
                    String right = (String) loginData.getRemark();//可播放哪些频道
                    String strClassifyId = beanMusic.getRemark() + "";//当前音频的上级频道
                    // Copied to a local variable so the inner click handler keeps this item,
                    // rather than the beanMusic field that a later tap may replace.
                    HomeMusicBean.DataBean.DataListBean.VoiceListBean bean = beanMusic;
                    /**
                     * 用户的可听备注包含当前音频的分类id
                     */
                    if (right.contains(strClassifyId)) {
                        isRight = true;
                    } else {
                        /**
                         * 付费音频
                         * 判读用户的积分是否可用
                         */
                        user_credit = loginData.getUserCredit();
                        if (user_credit < music_credit) {
                            /**
                             * 积分不足
                             */
                            int result = music_credit - user_credit;
                            // The wording depends on the login data's tip fields. When isTip is
                            // set and tipBomb is non-zero the plain shortfall message appears;
                            // otherwise the message points to the new-user reward on the 我的
                            // screen.
                            if (loginData.getIsTip() && (loginData.getTipBomb() != 0)) {
                                Tools.showInfoDialog(getmActivity(), String.valueOf("您的积分权限不够，还差" + result + "个积分"));
                            } else {
                                Tools.showInfoDialog(getmActivity(), String.valueOf("还差" + result + "个积分，快去 我的 界面领取新人奖励"));
                            }
                            isRight = false;
                        } else {
                            /**
                             * 弹出窗口
                             * 确认后进行积分的扣除操作
                             */
                            final String strContent = "获得此音频的永久播放权，将会扣去" + music_credit + "个用户积分";
                            YesOrNoPopupWindow yn = new YesOrNoPopupWindow(mActivity);
                            yn.setTitle(beanMusic.getVoiceName())
                                    .setContent(strContent)
                                    .setRight("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The deduction request sends the mobile number, the
                                            // price and the item's remark. On status 200 the
                                            // returned data replaces this fragment's loginData
                                            // (not UserSaveUtils.loginData) and playback starts;
                                            // any other status shows the server's message.
                                            String clientMobile = UserSaveUtils.getMobile();
                                            MyHttpUtils.doSubClientCredit(clientMobile, music_credit + "", (String) bean.getRemark(), LoginBean.class, new CommCallback() {
                                                @Override
                                                public void onSucceed(Object o) {
                                                    LoginBean lgBean = (LoginBean) o;
                                                    if (lgBean.getStatus() != 200) {
                                                        showToast(lgBean.getMsg());
                                                    } else {
                                                        loginData = lgBean.getData();
                                                        startToMusicControllActivity(bean);
                                                    }
                                                }

                                                @Override
                                                public void onFailed(Throwable throwable) {
                                                    // A network failure is only logged; the user sees no
                                                    // message and no playback.
                                                    throwable.printStackTrace();
                                                }
                                            });
                                        }
                                    }).setLeft("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show(((LoginAndRegActivity) mActivity).linearLayoutStart);
                            // Returns false right away; the popup, anchored to the activity's
                            // linearLayoutStart, completes the purchase.
                            isRight = false;
                        }
                    }
                }
            }
        }
        return isRight;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getmActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the item as a Serializable extra under the key data to MusicControllActivity.
     */
    public void startToMusicControllActivity(HomeMusicBean.DataBean.DataListBean.VoiceListBean bean) {
        Intent intent = new Intent(getmActivity(), MusicControllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置轮播的数据
     */

    private void initBanner(List<BannerBean.DataBean> dataBeanList) {
        // Collects each banner's icon as the carousel model, and the adapter loads each model into
        // its item view with Glide. A null list or an unbound banner leaves the carousel
        // untouched.
        if (banner != null && dataBeanList != null) {
            List<String> list = new ArrayList<>();
            for (BannerBean.DataBean bannerItem : dataBeanList) {
                list.add(bannerItem.getIcon());
            }
            banner.setData(list, null);
            banner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                    Glide.with(getmActivity())
                            .load(model)
                            .into((ImageView) view);
                }
            });
        }
    }


    /**
     * 获取公告和积分规则
     * 然后解析
     */
    private BannerBean bannerBean = null;
    /**
     * Response caches: each is set by the first response and reused by later loads, so data
     * reloads only while a cache is null. voiceBean is reset to null on a non-200 status so the
     * next load tries again.
     */
    private HomeMusicBean hmusicBean = null;
    private VoiceBean voiceBean = null;
    /**
     * This fragment's copy of the user's login data, taken from doGetUserBasic, a credit deduction
     * or UserSaveUtils.loginData.
     */
    private LoginBean.DataBean loginData = null;

    /**
     * Turns each notice's HTML content into plain text and restarts the marquee with that list.
     * With no notices the marquee is still started, with an empty list.
     */
    private void init_notice_tip(List<VoiceBean.DataBean.DataListBean> content_list) {
        List<String> info = new ArrayList<>();
        if (marqueeView != null) {
            /**
             * 将公告内容加入滚动列表
             */
            if (this.content_list != null && this.content_list.size() > 0) {
                for (int i = 0; i < this.content_list.size(); i++) {
                    VoiceBean.DataBean.DataListBean bean = content_list.get(i);
                    info.add(String.valueOf(Html.fromHtml(bean.getContent())));
                }
            }
            marqueeView.startWithList(info);
            marqueeView.startFlipping();
        }
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Nothing loads until UserSaveUtils holds login data; a UserLogin broadcast with
        // resfresh=yes calls this method again.
        if (UserSaveUtils.loginData != null) {
            if (hmusicBean == null) {
                // The category list is fetched only while hmusicBean is null. A failure shows a
                // toast and leaves the cache null, so the next load tries again.
                MyHttpUtils.getHomeMusic("", 1, 7, HomeMusicBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        hmusicBean = (HomeMusicBean) o;
                        if (hmusicBean != null) {
                            initRecycleView(hmusicBean.getData().getDataList());
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        throwable.printStackTrace();
                        showToast("网络或数据问题");
                    }
                });
            } else {
                initRecycleView(hmusicBean.getData().getDataList());
            }

            if (voiceBean == null) {
                // Notices are fetched once; on a non-200 status the message is shown and the cache
                // is cleared. Failures are ignored and retried on the next load.
                MyHttpUtils.doJiFenGuiZeOrGongGao(21, VoiceBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        voiceBean = (VoiceBean) o;
                        if (voiceBean.getStatus() != 200) {
                            showToast(voiceBean.getMsg());
                            voiceBean = null;
                        } else {
                            content_list = voiceBean.getData().getDataList();
                            init_notice_tip(content_list);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                    }
                });

            } else {
                content_list = voiceBean.getData().getDataList();
                init_notice_tip(content_list);
            }

            /**
             * 获取用户信息
             */
            if (UserSaveUtils.loginData != null) {
                // User info is fetched on every load, without caching. On status 200, both this
                // fragment's loginData and the shared UserSaveUtils.loginData are replaced, so
                // later credit checks see the current balance.
                userId = UserSaveUtils.getUserId() + "";
                MyHttpUtils.doGetUserBasic(userId, "", LoginBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        LoginBean bean = (LoginBean) o;
                        if (bean.getStatus() == 200) {
                            loginData = bean.getData();
                            UserSaveUtils.loginData = bean.getData();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }


            // The banner is fetched only while bannerBean is null; failures are ignored, which
            // leaves the cache empty for the next load.
            if (bannerBean == null) {
                MyHttpUtils.getBanner(BannerBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        bannerBean = (BannerBean) o;
                        initBanner(bannerBean.getData());
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                    }
                });
            } else {
                initBanner(bannerBean.getData());
            }
        }
    }

    /**
     * 透明度变化
     * 一直进行渐变存在
     *
     * @param iv
     */
    public static void setAnimation(ImageView iv) {
        // Fades from invisible to opaque over 3000 ms, then REVERSE mode runs it back, and
        // INFINITE repeats the cycle so the icon keeps pulsing.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(3000);//设置动画持续时间
        alphaAnimation.setFillAfter(true);
        /**
         * 一直进行重复
         */
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        iv.startAnimation(alphaAnimation);
    }

    /**
     * 透明度变化，然后放大
     * 重复进行放大以及透明度的变化
     *
     * @param iv
     */
    public static void setSclaAnimation(ImageView iv) {
        // Combines a fade lasting 3000 ms with a growth to four times the size around the view's
        // centre lasting 1000 ms; the true argument makes both use the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(3000);//设置动画持续时间
        alphaAnimation.setFillEnabled(true);
        /**
         * 一直进行重复
         */
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        set.addAnimation(alphaAnimation);
        /**
         * 放大
         */
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 4.0f,
                1.0f, 4.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setDuration(1000);
        set.addAnimation(scaleAnimation);
        iv.startAnimation(set);
    }

    /**
     * 主界面的点击事件
     *
     * @param view
     */
    @OnClick({R.id.home_fenxiang, R.id.home_dashang, R.id.home_use_know})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.home_fenxiang:
                // Share dims the window to 60% opacity before the share popup appears; the popup's
                // cancel button and dismiss callback restore it through setBackAlphaHight.
                WindowManager.LayoutParams params = getmActivity().getWindow().getAttributes();
                params.alpha = 0.6f;
                getmActivity().getWindow().setAttributes(params);
                showsharePopWindow();
                break;
            case R.id.home_dashang:
                // Reward replaces the pulse with the scale animation and opens a PayDialog.
                setSclaAnimation(home_da_shang);
                PayDialog payDialog = new PayDialog(getmActivity(), getmActivity(), 5, 0);
                payDialog.show();
                break;
            case R.id.home_use_know:
                // The notice button works only for a logged-in user. After agreement it opens
                // UserWarningDialog; before agreement it clears beanMusic so accepting the popup
                // starts no playback.
                if (Tools.isRealUserLogin(getmActivity())) {
                    if (UserSaveUtils.getString(getmActivity(), "shiyongxuzhi").equals("click_yes")) {
                        dialog = new UserWarningDialog(getmActivity(), 2, 5, 0);
                        dialog.show();
                    } else {
                        beanMusic = null;
                        showCenterPopWindow();
                    }
                }
                break;
        }
    }


    /**
     * 弹出使用须知
     */
    public void showCenterPopWindow() {
        // Dims the window and shows the agreement popup in the centre, using the share icon to
        // reach the activity's window.
        WindowManager.LayoutParams params = getmActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getmActivity().getWindow().setAttributes(params);
        final HomeCentrePopView popWindow = new HomeCentrePopView(getmActivity());
        popWindow.showAtLocation(getmActivity().findViewById(R.id.home_fenxiang), Gravity.CENTER, 0, 0);
        popWindow.setListener(new HomeCentrePopView.onItemClickListener() {
            @Override
            public void onclick(View v) {
                switch (v.getId()) {
                    case R.id.home_into_play_agree:
                        // Agreeing saves click_yes and then sends the pending item through the
                        // full check again, which may now pass the 90 credit limit or open the
                        // deduction popup.
                        UserSaveUtils.saveString(getmActivity(), "shiyongxuzhi", "click_yes");
                        if (beanMusic != null && isRightToplayVoiceItem(beanMusic)) {
                            startToMusicControllActivity(beanMusic);
                        }
                        popWindow.dismiss();
                        break;
                    case R.id.home_into_play_disagree:
                        // Disagreeing restores full opacity and closes the popup without saving
                        // anything, so the popup returns on the next attempt.
                        setBackAlphaHight();
                        popWindow.dismiss();
                        break;
                }
            }

            @Override
            public void onDismiss() {
                setBackAlphaHight();
            }
        });
    }

    /**
     * 进行分享
     */
    public void showsharePopWindow() {
        // Shows the share choices at the bottom centre of the window.
        final CustomPopView sharePopWindow = new CustomPopView(getmActivity());
        sharePopWindow.showAtLocation(getmActivity().findViewById(R.id.home_fenxiang), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        sharePopWindow.setOnItemClickListener(new CustomPopView.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                switch (view.getId()) {
                    case R.id.share_weixin:
                        // Each share target checks that its app package is installed before
                        // calling Tools.sendToOtherApp; all three targets use that same call.
                        if (Tools.hasApp(getmActivity(), "com.tencent.mm")) {//微信
                            Tools.sendToOtherApp(getmActivity());
                        } else {
                            Toast.makeText(getmActivity(), "请先安装微信", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.share_qq:
                        if (Tools.hasApp(getmActivity(), "com.tencent.mobileqq")) {//QQ
                            Tools.sendToOtherApp(getmActivity());
                        } else {
                            Toast.makeText(getmActivity(), "请先安装QQ", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.share_circle_friend:
                        if (Tools.hasApp(getmActivity(), "com.tencent.mm")) {//微信朋友圈
                            Tools.sendToOtherApp(getmActivity());
                        } else {
                            Toast.makeText(getmActivity(), "请先安装微信", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.share_circle_cancle:
                        setBackAlphaHight();
                        sharePopWindow.dismiss();
                        break;
                }
            }

            @Override
            public void onDismiss() {
                setBackAlphaHight();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared at once, without waiting for the asynchronous requests started by
        // loadDatas.
        loadDatas();
        swiplayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        //每次回来后  刷新一下页面
        super.onResume();
        // Reloading on every resume picks up login or credit changes made in other screens; cached
        // lists are redrawn from memory.
        loadDatas();
    }

    /**
     * Restores full window opacity after a popup has dimmed it to 0.6.
     */
    public void setBackAlphaHight() {
        WindowManager.LayoutParams params = getmActivity().getWindow().getAttributes();
        params.alpha = 1.f;
        getmActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        /**
         * 绑定广播
         */
        receiveBroadCast = new ReceiveBroadCast();
        // Listens for the UserLogin action on the activity; onDestroy unregisters the same
        // receiver through getmActivity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("UserLogin");
        activity.registerReceiver(receiveBroadCast, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getmActivity().unregisterReceiver(receiveBroadCast);

    }

    /**
     * Reloads the page only when the broadcast carries the extra resfresh equal to yes; other
     * values or a missing value are ignored.
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String isRefresh = intent.getExtras().getString("resfresh");
            if (isRefresh != null && isRefresh.equals("yes")) {
                loadDatas();
            }
        }
    }


}
