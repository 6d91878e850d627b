/*
 * Builds a user profile screen. It shows the avatar, nickname, credit total and app version, and
 * has rows that open other screens, dialogs and a share popup. loadDatas runs on each onResume, on
 * pull-to-refresh, on a matching result from the edit screen and on a broadcast. With no cached
 * login it shows defaults; otherwise it fetches the user's basic info, stores it in both loginData
 * and UserSaveUtils.loginData, and redraws through setUserInfo. Three gift buttons set creditType
 * and call checkCreditForNew, which either claims the free gift through getCreditForNew or opens
 * the pay dialog.
 */
package com.melroro.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vallavel.myhttputils.bean.CommCallback;
import com.melroro.R;
import com.melroro.activity.MessageCenterActivity;
import com.melroro.activity.MineUserHomeActivity;
import com.melroro.activity.MyClientActivity;
import com.melroro.activity.NameAndPwUpdateActivity;
import com.melroro.base.BaseFragment;
import com.melroro.bean.LoginBean;
import com.melroro.bean.VoiceBean;
import com.melroro.listener.MyHttpUtils;
import com.melroro.utils.Constant;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;
import com.melroro.views.CustomPopView;
import com.melroro.views.PayDialog;
import com.melroro.views.UserWarningDialog;

public class MyFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.top_right_tv)
    TextView topRightTv;
    @BindView(R.id.top_left_iv)
    TextView topLeftIv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.submit_get1)
    Button submitGet1;
    @BindView(R.id.submit_get2)
    Button submitGet2;
    @BindView(R.id.submit_get3)
    Button submitGet3;
    @BindView(R.id.user_integral)
    TextView user_integral;//该用户的总的积分
    @BindView(R.id.user_name)
    TextView user_name;//用户名
    @BindView(R.id.user_head)
    ImageView user_head;
    @BindView(R.id.ll_credit_for_new)
    LinearLayout llCreditForNew;//新用户积分领取
    @BindView(R.id.ll_credit_rule)
    LinearLayout ll_credit_rule;//积分规则
    @BindView(R.id.ll_credit_get)
    LinearLayout llCreditGet;

    @BindView(R.id.text_rule)
    TextView textRule;

    @BindView(R.id.linear_use_information)
    LinearLayout linearUseInformation;

    @BindView(R.id.swiplayout)
    SwipeRefreshLayout swiplayout;

    /**
     * Toggle flags for the rule panel and the new-user gift panel; each click flips the flag
     * together with the panel's visibility.
     */
    boolean isShowJiFenGuiZe = false;
    boolean isShowCreditForNewText = false;

    private PayDialog pay_dialog;
    private UserWarningDialog dialog;
    private CustomPopView popWindow;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Local copy of the user data. It is filled from a fetch, from a gift-claim response, or from
     * UserSaveUtils.loginData on a click or broadcast, and it can be null until one of these
     * happens.
     */
    private LoginBean.DataBean loginData = null;
    private String my_head_url;
    private String user_nick;
    /**
     * Gift being requested: 1 to 3 come from the gift buttons and 0 means none. getCreditForNew
     * does nothing while it is 0, and the pay row, a failed login check and a failed claim all
     * reset it to 0.
     */
    int creditType = 0;

    @Override
    protected void init(View view) {
        super.init(view);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setText(getString(R.string.wode));
        topLeftIv.setVisibility(View.GONE);
        topRightTv.setVisibility(View.GONE);
        swiplayout.setOnRefreshListener(this);

        initView();
    }

    private void initView() {
        String versionName = Tools.getAppVersionName(getmActivity());
        version.setText("版本号:" + versionName);

        //领取积分区域默认隐藏
        llCreditGet.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my, container, false);
        ButterKnife.bind(view);
        return view;
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();

        // A null cached login is treated as logged out. The check on user_head skips the reset
        // when the view is not bound.
        if (UserSaveUtils.loginData == null) {
            if (user_head != null) {//未登录前 头像
                user_head.setImageResource(R.mipmap.morentx);
                user_name.setText("");
                user_integral.setText("0");
                llCreditForNew.setVisibility(View.VISIBLE);
            }
        } else {
            // 通过用户 ID 获取用户信息
            String userid = UserSaveUtils.getUserId()+"";
            MyHttpUtils.doGetUserBasic(userid, "", LoginBean.class, new CommCallback<LoginBean>() {
                @Override
                public void onSucceed(LoginBean bean) {
                    // Status 200 means success. Any other status shows the server message and
                    // leaves the current display as it is.
                    if (bean.getStatus() != 200) {
                        showToast(bean.getMsg());
                    } else {
                        loginData = bean.getData();
                        // Written to both places, so that later clicks, which fall back to
                        // UserSaveUtils.loginData, also see the fresh data.
                        UserSaveUtils.loginData = bean.getData();
                        setUserInfo();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    protected void setUserInfo(){
        //显示用户头像和用户名
        if (user_head != null && loginData != null) {
            my_head_url = loginData.getIcon();
            // An empty icon URL leaves whatever image is already in the view, while an empty
            // nickname clears the name.
            if (!Tools.isEmpty(my_head_url)) {
                Glide.with(mActivity)
                        .load(my_head_url)
                        .into(user_head);
            }
            user_nick = loginData.getUserNick();
            if (!Tools.isEmpty(user_nick))
                user_name.setText(user_nick);
            else
                user_name.setText("");

            //总积分显示
            Integer user_credit = loginData.getUserCredit();
            // A null credit shows a dash rather than 0; for example, 150 shows as "150".
            user_integral.setText(user_credit == null ? "-" : "" + user_credit);

            //领取积分显不显示区域
            int tipBomb = loginData.getTipBomb();
            boolean isApplyCreditForNewOne = loginData.getIsTip();
            // The panel is shown when tipBomb is 0 or the free gift is not yet claimed. For
            // example, tipBomb 0 with isTip true still shows it. This method never hides the
            // panel.
            if (tipBomb == 0 || !isApplyCreditForNewOne) {
                //领取积分助力
                llCreditForNew.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    @OnClick({R.id.user_edit, R.id.linear_message_center, R.id.linear_use_information, R.id.linear_myclient,
            R.id.linear_pay, R.id.linear_introducer, R.id.linear_share, R.id.version, R.id.linear_integral_rule,
            R.id.ll_credit_for_new, R.id.submit_get1, R.id.submit_get2, R.id.submit_get3})
    public void onclick(View view) {
        // Falls back to the shared cache when no fetch has filled the local copy yet.
        if (loginData == null) {
            loginData = UserSaveUtils.loginData;
        }
        switch (view.getId()) {
            case R.id.user_edit:
                // Started for a result, so that onActivityResult reloads the data when the screen
                // reports TOEDIT_RESULT.
                if (Tools.isRealUserLogin(getmActivity())) {
                    startActivityForResult(new Intent(getmActivity(), MineUserHomeActivity.class)
                            .putExtra("user_head", my_head_url)
                            .putExtra("userNick", user_nick), Constant.RequestCode.TOEDIT);
                }
                break;
            case R.id.ll_credit_for_new:
                //领取积分助力的展开与收起
                if (!isShowCreditForNewText) {
                    llCreditGet.setVisibility(View.VISIBLE);
                    isShowCreditForNewText = true;
                } else {
                    llCreditGet.setVisibility(View.GONE);
                    isShowCreditForNewText = false;
                }
                break;
            case R.id.submit_get1://第一种礼包
                creditType = 1;
                checkCreditForNew();
                break;
            case R.id.submit_get2://第二种礼包
                creditType = 2;
                checkCreditForNew();
                break;
            case R.id.submit_get3://第三种礼包
                creditType = 3;
                checkCreditForNew();
                break;
            case R.id.linear_integral_rule:
                //积分规则的显示
                if (!isShowJiFenGuiZe) {
                    // The flag is set straight away, but the panel only becomes visible once the
                    // rule fetch succeeds with non-empty content.
                    showJiFengGuiZe();
                    isShowJiFenGuiZe = true;
                } else {
                    ll_credit_rule.setVisibility(View.GONE);
                    isShowJiFenGuiZe = false;
                }
                break;
            case R.id.linear_message_center:
                //消息中心转跳
                startActivity(new Intent(getmActivity(), MessageCenterActivity.class));
                break;
            case R.id.linear_share:
                //分享
                WindowManager.LayoutParams params = getmActivity().getWindow().getAttributes();
                // Dims the window to 0.6 alpha behind the share popup; setBackAlphaHight puts it
                // back to 1.
                params.alpha = 0.6f;
                getmActivity().getWindow().setAttributes(params);
                showPopWindow();
                break;
            case R.id.linear_pay:
                // Clearing creditType means a later "tipping" broadcast claims no gift, because
                // getCreditForNew returns early on 0.
                creditType = 0;
                pay_dialog = new PayDialog(getmActivity(), getmActivity(), 5, 0);
                pay_dialog.show();
                break;
            case R.id.linear_use_information:
                //使用须知
                dialog = new UserWarningDialog(getmActivity(), 0, 5, 0);
                dialog.show();
                break;

            case R.id.linear_introducer:
                //推荐人
                if (!Tools.isRealUserLogin(getmActivity())) return;
                startToNextActivity(NameAndPwUpdateActivity.SET_INTRODUSERPHONE);
                break;

            case R.id.linear_myclient:
                if (!Tools.isRealUserLogin(getmActivity())) return;

                // Access needs role id 7 or 8, or user id 1; anyone else gets an info dialog
                // instead.
                if (loginData.getRoleId() ==7 ||
                        loginData.getRoleId() ==8 ||
                        loginData.getId() == 1) {
                    startActivity(new Intent(getmActivity(), MyClientActivity.class));
                }else {
                    Tools.showInfoDialog(getmActivity(), "此功能需要申请成为代理才可以使用，详见论坛置顶帖子描述。");
                }
                break;
            default:
                break;
        }
    }

    //检查并领取积分礼包
    private void checkCreditForNew() {
        if (!Tools.isRealUserLogin(getmActivity())) {
            // Resetting to 0 here keeps a later broadcast from claiming a gift for a user who did
            // not pass the login check.
            creditType = 0;
            return;
        }
        if (creditType == 1) {
            // Gift 1 is free and can be claimed once; isTip true means it has already been
            // claimed.
            if (loginData.getIsTip()) {//已申请过第一类礼包
                showToast("您已申请了领取过该积分赠送");
            } else {
                //免费领取积分的接口
                getCreditForNew();
            }
        } else {//积分 2 3类礼包，不能重复去领取。
            // Gifts 2 and 3 share one check: any non-zero tipBomb means a paid gift has already
            // been applied for, whichever one it was.
            if (loginData.getTipBomb() > 0) {//是否有申请一类以外的礼包
                showToast("您已申请了该类礼包，确认完成付款后，系统会在24小时内将积分加入你的账户");
            } else {
                //调起付费积分助力的付费系统
                pay_dialog = new PayDialog(getmActivity(), getmActivity(), 5, 0);
                pay_dialog.show();
            }
        }
    }

    //领取积分助力
    private void getCreditForNew() {
        // Guard for the broadcast path, which calls this whatever button was pressed before.
        if (creditType == 0) return;
        String mobile = UserSaveUtils.getMobile();
        // Sends the gift type and the stored mobile number. On success the returned data replaces
        // loginData for every type, but only gift 1 shows a toast and redraws the view.
        MyHttpUtils.doApplyCreditForNewone(creditType, mobile, LoginBean.class, new CommCallback<LoginBean>() {
            @Override
            public void onSucceed(LoginBean bean) {
                if (bean.getStatus() != 200) {
                    showToast(bean.getMsg());
                } else {
                    loginData = bean.getData();
                    if (creditType == 1) {
                        showToast("积分已加入你用户积分账户");
                        setUserInfo();
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                throwable.printStackTrace();
                // creditType is reset only on failure. After a success it keeps its value, so a
                // later "tipping" broadcast claims again with the same type.
                creditType = 0;
            }
        });
    }

    private void showJiFengGuiZe() {
        // Passes 22 as given and uses only the first entry of the returned list. The panel stays
        // hidden when the status is not 200 or the content is empty.
        MyHttpUtils.doJiFenGuiZeOrGongGao(22, VoiceBean.class, new CommCallback<VoiceBean>() {
            @Override
            public void onSucceed(VoiceBean bean) {
                if (bean.getStatus()==200) {
                    String content = bean.getData().getDataList().get(0).getContent();
                    if (!Tools.isEmpty(content)) {
                        textRule.setText(Html.fromHtml(content));
                        ll_credit_rule.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match; any other result leaves the
        // display unchanged.
        if (requestCode == Constant.RequestCode.TOEDIT && resultCode == Constant.RequestCode.TOEDIT_RESULT) {
            //用户信息修改后的刷新
            loadDatas();
        }
    }

    /**
     * 开启信息修改界面
     */
    public void startToNextActivity(int type) {
        startActivity(new Intent(getmActivity(), NameAndPwUpdateActivity.class).putExtra("type", type));
    }

    public void showPopWindow() {
        popWindow = new CustomPopView(getmActivity());
        // The popup is anchored to the share row in the activity's layout, at the bottom and
        // centred horizontally.
        popWindow.showAtLocation(
                getmActivity().findViewById(R.id.linear_share),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow.setOnItemClickListener(new CustomPopView.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()) {
                    case R.id.share_qq:
                        // Each share target first checks that the matching app package is
                        // installed; all three then make the same Tools.sendToOtherApp call.
                        if (Tools.hasApp(getmActivity(), "com.tencent.mobileqq")) {
                            Tools.sendToOtherApp(getmActivity());
                        } else {
                            Toast.makeText(getmActivity(), "请先安装QQ", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.share_weixin:
                        if (Tools.hasApp(getmActivity(), "com.tencent.mm")) {
                            Tools.sendToOtherApp(getmActivity());
                        } else {
                            Toast.makeText(getmActivity(), "请先安装微信", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.share_circle_friend:
                        if (Tools.hasApp(getmActivity(), "com.tencent.mm")) {
                            Tools.sendToOtherApp(getmActivity());
                        } else {
                            Toast.makeText(getmActivity(), "请先安装微信", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.share_circle_cancle:
                        // Cancel restores the window alpha before dismissing, and onDismiss also
                        // sets it to 1.
                        setBackAlphaHight();
                        popWindow.dismiss();
                        break;
                    default:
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new receiver is created on each attach and registered on the activity passed in;
        // onDestroy unregisters it from the activity returned by getmActivity.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UserLogin");
        filter.addAction("UserTip");
        activity.registerReceiver(receiveBroadCast, filter);
    }

    @Override
    public void onRefresh() {
        loadDatas();
        // The refresh spinner is turned off straight after loadDatas is called, without waiting
        // for its callback.
        swiplayout.setRefreshing(false);
    }

    //恢复背景色
    public void setBackAlphaHight() {
        WindowManager.LayoutParams params = getmActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getmActivity().getWindow().setAttributes(params);

    }

    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新显示信息
            String isRefresh = intent.getExtras().getString("resfresh");
            if (isRefresh != null && isRefresh.equals("yes")) {
                loginData = UserSaveUtils.loginData;
                loadDatas();//从新获取数据
            }
            //申请积分助力
            String isTipping = intent.getExtras().getString("tipping");
            if (isTipping != null && isTipping.equals("yes")) {
                getCreditForNew();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getmActivity().unregisterReceiver(receiveBroadCast);
    }
}
