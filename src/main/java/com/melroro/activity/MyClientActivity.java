/*
 * Lets the signed-in user page through a client list, pick a client from it or by phone search,
 * change that client's role and transfer credit to them. init reads the cached login data and sets
 * up the RecyclerView with a scroll listener that pages further through loadDatas, using
 * myListclientId as the cursor. loadDatas uses the tipbomb query when myId is 1 and the
 * own-clients query otherwise. Both a list tap and a search go through setSelectClient, which
 * fills the detail panel and records mySelectclientId and mySelectclientRoleId. The role-change
 * requests in onclick send those two values, and the credit request sends the mobile shown in the
 * panel.
 */
package com.melroro.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vallavel.myhttputils.bean.CommCallback;
import com.maning.library.MClearEditText;
import com.melroro.R;
import com.melroro.adapter.MyClientAdapter;
import com.melroro.base.AbsBaseRecyclerViewAdapter;
import com.melroro.base.BaseAppCompatActivity;
import com.melroro.bean.DataObjectBean;
import com.melroro.bean.LoginBean;
import com.melroro.bean.MyClientInfoBean;
import com.melroro.listener.MyHttpUtils;
import com.melroro.utils.RecycleViewDivider;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;

import java.util.ArrayList;
import java.util.List;

public class MyClientActivity extends BaseAppCompatActivity {
    @BindView(R.id.myclient_page)
    LinearLayout myclientPage;
    @BindView(R.id.select_client_info)
    LinearLayout selectClientInfo;
    @BindView(R.id.select_credit_icon)
    ImageView selectCreditIcon;
    @BindView(R.id.select_client_head)
    ImageView selectclientHead;
    @BindView(R.id.proxy_credit)
    TextView proxyCredit;
    @BindView(R.id.search_mobile)
    MClearEditText searchMobile;
    @BindView(R.id.bt_set_Aproxy)
    Button btSetAProxy;
    @BindView(R.id.bt_set_Bproxy)
    Button btSetBProxy;
    @BindView(R.id.set_credit_fornew)
    Button setCreditFornew;
    @BindView(R.id.set_tipbomb)
    Button setTipbomb;
    @BindView(R.id.home_msg_center_recycleView1)
    RecyclerView recycleview;
    @BindView(R.id.myclient_userinfo_text)
    TextView userinfoText;
    @BindView(R.id.select_client_nick)
    TextView selectclientnick;
    @BindView(R.id.select_client_mobile)
    TextView selectclientmobile;
    @BindView(R.id.select_client_credit)
    TextView selectclientcredit;
    @BindView(R.id.add_credit_text)
    TextView addCreditText;
    /**
     * Filled in init from UserSaveUtils. myId equal to 1 turns on the admin-only buttons, the
     * tipbomb query and the role-7 action.
     */
    String myMobile = null;
    int myRoleId = 0;
    int myId = 0;
    /**
     * Only the admin branch of loadDatas sends it. The set_tipbomb button cycles it 1 → 2 → 11 →
     * 12 → 1.
     */
    int tipbomb=1;  // 管理员加载客户列表时使用的申请类型
    /**
     * Holds only the most recent non-empty page, not the whole list. The scroll listener takes its
     * last element's id as the next cursor, so setCreditForNew reads adapter.getDatas() instead.
     */
    private List<LoginBean.DataBean> myclientinfo_list = new ArrayList<>();
    MyClientAdapter adapter;
    private LoginBean.DataBean selectClientBean;
    /**
     * 0 means the next load is a first page and replaces the adapter contents. Any other value
     * makes loadDatas append. The tipbomb switch resets it to 0.
     */
    private int myListclientId=0;  // 列表当前已加载的最后一个用户id
    /**
     * Sent by the role-change requests. It stays 0 until setSelectClient has run.
     */
    private int mySelectclientId = 0;

    /**
     * Set to 7 or 8 before a role request is sent. If the request fails, it is put back from
     * selectClientBean's role.
     */
    private int mySelectclientRoleId = 0;
    @Override
    protected void initTopAndNullView() {
        super.initTopAndNullView();
        setContentView(R.layout.activity_myclient);
    }

    @Override
    protected void init() {
        super.init();
        // Shows the user's own proxy credit. After a successful credit transfer it is refreshed
        // from the response.
        proxyCredit.setText(UserSaveUtils.loginData.getProxyCredit()+"");
        myId = UserSaveUtils.getUserId();
        myRoleId = UserSaveUtils.loginData.getRoleId();
        myMobile = UserSaveUtils.getMobile();
        // The batch-credit and tipbomb buttons appear only for user id 1.
        if(myId == 1){
            setCreditFornew.setVisibility(View.VISIBLE);
            setTipbomb.setVisibility(View.VISIBLE);
        }
        //列表初始化
        LinearLayoutManager sm_manager = new LinearLayoutManager(MyClientActivity.this);
        sm_manager.setSmoothScrollbarEnabled(true);
        sm_manager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(sm_manager);
        recycleview.addItemDecoration(new RecycleViewDivider(MyClientActivity.this,
                LinearLayoutManager.VERTICAL, Tools.dip2px(MyClientActivity.this, 2),
                ContextCompat.getColor(MyClientActivity.this, R.color.fengexian)));
        adapter = new MyClientAdapter(MyClientActivity.this);
        recycleview.setAdapter(adapter);
        // Tapping a row makes that row's bean the current selection. The role and credit actions
        // in onclick then work on it.
        adapter.setOnItemClickListener(new AbsBaseRecyclerViewAdapter.OnItemClickListener_AbsBaseRecyclerViewAdapter() {
            @Override
            public void onItemClickListener(View v, int position) {
                selectClientBean = adapter.getData(position);
                setSelectClient(selectClientBean);
            }
        });
        // Installs paging on scroll. The first load is not started here.
        initPullListener();
    }

    /**
     * Fills the detail panel for one client and records its id and role for later requests. It is
     * called again after each successful role change or credit transfer, so the panel and the
     * buttons match the bean's current role.
     */
    private void setSelectClient(LoginBean.DataBean selectbean){
        String icon_url =  selectbean.getIcon();
        mySelectclientId = selectbean.getId();
        mySelectclientRoleId = selectbean.getRoleId();  // 选中用户身份
        selectClientInfo.setVisibility(View.VISIBLE);
        // An empty icon URL falls back to the bundled default head image instead of starting a
        // Glide load.
        if(!Tools.isEmpty(icon_url)) {
            Glide.with(MyClientActivity.this).load(icon_url).into(selectclientHead);
        }else{
            selectclientHead.setImageResource(R.mipmap.my_head);
        }
        selectclientmobile.setText(selectbean.getMobile());
        selectclientnick.setText(selectbean.getUserNick());
        int roleId = selectbean.getRoleId();
        // Both proxy buttons are hidden first because the same buttons serve whichever client is
        // selected. Without this, buttons shown for the previous client would stay visible.
        btSetAProxy.setVisibility(View.GONE);
        btSetBProxy.setVisibility(View.GONE);

        if(roleId==1&&myRoleId==7){  //  基础用户下属，把其变成服务代理
            btSetBProxy.setVisibility(View.VISIBLE);
        }
        if(myId == 1){    // 管理员可设置两种代理
            btSetAProxy.setVisibility(View.VISIBLE);
            btSetBProxy.setVisibility(View.VISIBLE);
        }

        // Roles 7 and 8 show proxy credit and the proxy icon, and every other role shows user
        // credit. For example, roleId 8 gives wd_proxy_jifen plus getProxyCredit().
        if(roleId==7||roleId==8){
            selectCreditIcon.setImageResource(R.mipmap.wd_proxy_jifen);
            selectclientcredit.setText(selectbean.getProxyCredit()+"");
        }else{
            selectCreditIcon.setImageResource(R.mipmap.wd_user_jifen);
            selectclientcredit.setText(selectbean.getUserCredit()+"");
        }
        selectClientInfo.setVisibility(View.VISIBLE);
    }
    /**
     * Loads the next page when scrolling comes to rest with the last item fully visible and the
     * last movement was downward.
     */
    private void initPullListener(){
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            //用来标记是否正在向最后一个滑动，既是否向下滑动
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because init installs a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全显示的itemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    // Example: with 20 items, the last completely visible position must be 19 to
                    // count as the bottom.
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if( myclientinfo_list.size() > 0) {
                            // The size check prevents a get(-1) on an empty list. After an empty
                            // response the list keeps the previous page, so scrolling again
                            // repeats the same cursor and gets the "到最底了" toast.
                            myListclientId = myclientinfo_list.get(myclientinfo_list.size() - 1).getId();
                            loadDatas();
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The direction of the latest scroll delta decides the flag. A settle after an
                // upward or zero move never triggers loading.
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }
    /**
     * The two branches differ only in the query and in how an empty first page is handled. A
     * non-empty response with cursor 0 replaces the adapter and sets the cursor to the last id.
     * For example, ids 5..24 give cursor 24. With a non-zero cursor the page is appended, and the
     * cursor is left for the scroll listener to advance.
     */
    @Override
    protected void loadDatas() {
        super.loadDatas();

        if(myId==1){     // 如果为管理员，不查找自己的客户，按申请类型加载客户
            // The cursor goes to the server as a decimal string together with the current tipbomb
            // type.
            MyHttpUtils.getClientInfoByTipbomb(myListclientId + "",tipbomb,  MyClientInfoBean.class, new CommCallback() {
                @Override
                public void onSucceed(Object o) {
                    MyClientInfoBean bean = (MyClientInfoBean) o;
                    if(bean.getData()!=null&&bean.getData().size()>0){
                        myclientinfo_list = bean.getData();
                        if(myListclientId==0){
                            adapter.setDatas(myclientinfo_list);
                            myListclientId = bean.getData().get(bean.getData().size() - 1).getId();
                        }else {
                            adapter.addDatas(myclientinfo_list);
                        }

                    }else{
                        // A non-zero cursor means paging ran off the end. Zero means the query has
                        // no clients at all.
                        if(myListclientId > 0){
                            showToast("到最底了");
                        }else{
                            // Clears rows left over from the previous tipbomb type when the new
                            // type has none.
                            adapter.removeAllDatas();
                            showToast("目前没有客户资料");
                        }
                    }
                }
                @Override
                public void onFailed(Throwable throwable) {
                    throwable.printStackTrace();
                    showToast("网络或数据问题");
                }
            });
        }else {
            // Without admin rights, the query is scoped to the user's own mobile.
            MyHttpUtils.getMyClientInfo(myListclientId + "", myMobile, MyClientInfoBean.class, new CommCallback() {
                @Override
                public void onSucceed(Object o) {
                    MyClientInfoBean bean = (MyClientInfoBean) o;
                    if(bean.getData()!=null&&bean.getData().size()>0){
                        myclientinfo_list = bean.getData();
                        if(myListclientId==0){
                            adapter.setDatas(myclientinfo_list);
                            myListclientId = bean.getData().get(bean.getData().size() - 1).getId();
                        }else {
                            adapter.addDatas(myclientinfo_list);
                        }
                    }else{
                        if(myListclientId > 0){
                            showToast("到最底了");
                        }else{
                            showToast("目前没有客户资料");
                        }
                    }
                }
                @Override
                public void onFailed(Throwable throwable) {
                    throwable.printStackTrace();
                    showToast("网络或数据问题");
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler from the activity's window.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all six buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.bt_set_Aproxy,R.id.bt_set_Bproxy,R.id.set_credit_fornew,R.id.set_tipbomb,R.id.bt_client_search,R.id.bt_add_credit})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.bt_client_search:  // 搜索客户信息
                String mobile = searchMobile.getText().toString();
                // The number must be non-empty and pass Tools.isCellphone before a lookup is sent.
                if(Tools.isEmpty(mobile)){
                    showToast("手机号码不能为空");
                }else if(!Tools.isCellphone(mobile)){
                    showToast("手机号码格式不对");
                }else{
                    // The lookup goes by mobile only, and the first argument is left empty.
                    MyHttpUtils.doGetUserBasic("",mobile,LoginBean.class, new CommCallback() {
                        @Override
                        public void onSucceed(Object o) {
                            LoginBean loginbean = (LoginBean) o;
                            if(loginbean.getStatus() != 200){
                                showToast(loginbean.getMsg());
                            }else{
                                if(loginbean.getStatus()==200){
                                    String introducerPhone = loginbean.getData().getIntroducerPhone();
                                    // Unless the user is admin, only users whose introducer phone
                                    // equals the user's own mobile can be selected. A null
                                    // introducer counts as a mismatch.
                                    if(myId != 1) {    // 如果是管理员,可查看没有邀请是自己的用户。
                                        if (introducerPhone == null || !introducerPhone.equals(myMobile)) {
                                            showToast("此用户的推荐人没设置是你");
                                            return;
                                        }
                                    }

                                }

                                // This becomes the shared selection that the role and credit
                                // actions update.
                                selectClientBean = loginbean.getData();
                                setSelectClient(selectClientBean);
                            }
                        }
                        @Override
                        public void onFailed(Throwable throwable) {
                            throwable.printStackTrace();
                            showToast("网络或数据问题");
                        }
                    });
                }
                break;
            case R.id.bt_set_Aproxy:  //设置为角色7的代理，仅管理员
                // Role 7 is assigned only when myId is 1. For others the click does nothing.
                if(myId==1){
                    mySelectclientRoleId = 7;
                    MyHttpUtils.doSetProxyRoleId(mySelectclientId+"",mySelectclientRoleId,DataObjectBean.class, new CommCallback() {
                        @Override
                        public void onSucceed(Object o) {
                            DataObjectBean data = (DataObjectBean) o;
                            if(data.getStatus() != 200){
                                showToast(data.getMsg());
                                // On a non-200 status the optimistic role is reverted and the bean
                                // is left unchanged.
                                mySelectclientRoleId = selectClientBean.getRoleId();
                            }else {
                                // The new role is written into the selected bean before the panel
                                // is redrawn, so the buttons and the credit field follow it.
                                selectClientBean.setRoleId(mySelectclientRoleId);  // 客户表设置完成
                                setSelectClient(selectClientBean);
                                showToast("设置用户代理成功");
                            }
                        }
                        @Override
                        public void onFailed(Throwable throwable) {
                            throwable.printStackTrace();
                            showToast("设置用户代理失败");
                            mySelectclientRoleId = selectClientBean.getRoleId();
                        }
                    });
                }
                break;
            case R.id.bt_set_Bproxy:  //设置为服务代理
                // Sets role 8 for the current selection. Whether the button is visible at all is
                // decided in setSelectClient.
                mySelectclientRoleId = 8;
                MyHttpUtils.doSetProxyRoleId(mySelectclientId+"",mySelectclientRoleId,DataObjectBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        DataObjectBean data = (DataObjectBean) o;
                        if(data.getStatus() != 200){
                            showToast(data.getMsg());
                            mySelectclientRoleId = selectClientBean.getRoleId();
                        }else {
                            selectClientBean.setRoleId(mySelectclientRoleId);  // 客户表设置完成
                            setSelectClient(selectClientBean);
                            showToast("设置用户代理成功");
                        }
                    }
                    @Override
                    public void onFailed(Throwable throwable) {
                        throwable.printStackTrace();
                        showToast("设置用户代理失败");
                        mySelectclientRoleId = selectClientBean.getRoleId();
                    }
                });
                break;
            case R.id.bt_add_credit: //给客户分配积分
                // The mobile is read from the panel text, so it is empty until a client has been
                // selected.
                final String clientMobile = selectclientmobile.getText().toString();
                final String addCredit = addCreditText.getText().toString();
                if(Tools.isEmpty(clientMobile)){
                    showToast("客户手机号码不能为空");
                }else {
                    final BaseAppCompatActivity activity = this;
                    MyHttpUtils.doAddClientCredit(myMobile,clientMobile,addCredit,LoginBean.class, new CommCallback() {
                        @Override
                        public void onSucceed(Object o) {
                            LoginBean bean = (LoginBean) o;
                            if(bean.getStatus() != 200){  // 不是200是错误提示。给出提示
                                // Status 205 gets a dialog explaining the allowed transfer. Any
                                // other error status shows the server message.
                                if(bean.getStatus() == 205){
                                    Tools.showInfoDialog(activity,"你是推广代理，你只能给服务代理分配代理积分。要给该用户分配积分，必须设置其为服务代理，并且只能给其分配代理积分。");
                                }else{
                                    showToast(bean.getMsg());
                                }
                            }else {  // 200
                                // 改变界面显示
                                showToast(bean.getMsg());
                                // The response carries the user's own refreshed data. It replaces
                                // the cached login data, and the user's own proxy credit is read
                                // from it.
                                UserSaveUtils.loginData = bean.getData();     // 积分重新更新保存
                                selectClientBean.setRoleId(mySelectclientRoleId);
                                setSelectClient(selectClientBean);
                                int credit = bean.getData().getProxyCredit();
                                proxyCredit.setText(credit + "");
                                // The client's new total is worked out locally as the shown credit
                                // plus the entered amount. For example, 100 shown and 50 entered
                                // gives 150.
                                credit = Integer.valueOf(selectclientcredit.getText().toString()) + Integer.valueOf(addCredit);
                                selectclientcredit.setText(credit + "");
                                addCreditText.setText("");
                            }
                        }
                        @Override
                        public void onFailed(Throwable throwable) {
                            throwable.printStackTrace();
                            showToast("网络或数据问题");
                        }
                    });
                }
                break;
            case R.id.set_tipbomb:  // 切换申请类型并重新加载列表
                // Resetting the cursor makes the reload replace the list instead of appending to
                // it.
                myListclientId = 0;
                if(tipbomb==1) {
                    tipbomb = 2;
                    setTipbomb.setText("2类申请");
                    loadDatas();
                }else if(tipbomb==2) {
                    tipbomb = 11;
                    setTipbomb.setText("已发奖励11");
                    loadDatas();
                }else if(tipbomb==11) {
                    tipbomb = 12;
                    setTipbomb.setText("已发奖励12");
                    loadDatas();
                }else if(tipbomb==12){
                    tipbomb = 1;
                    setTipbomb.setText("1类申请");
                    loadDatas();
                }
                break;
            // Only this button and set_tipbomb are shown only for admin.
            case R.id.set_credit_fornew:
                setCreditForNew();
                break;
        }
    }

    protected void setCreditForNew(){  // 给列表中的用户发申请积分，遇到tipBomb大于10的用户即停止
        // Works on whatever rows the adapter currently shows, across all appended pages.
        List<LoginBean.DataBean> clients = adapter.getDatas();
        for(int i=0; i<clients.size(); i++){
            final String clientMobile = clients.get(i).getMobile();
            // Stops at the first client whose tipBomb is above 10. Clients after it are skipped
            // even if their value is 10 or less.
            if(clients.get(i).getTipBomb()>10){
                break;
            }
            // Each request is sent without waiting for the previous one. Failures are only
            // printed, and a non-200 status shows the server message.
            MyHttpUtils.doSetClientApplyCredit(clientMobile,LoginBean.class, new CommCallback() {
                @Override
                public void onSucceed(Object o) {
                    LoginBean bean = (LoginBean) o;
                    if(bean.getStatus() != 200){
                        showToast(bean.getMsg());
                    }
                }
                @Override
                public void onFailed(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
        // This toast appears as soon as the loop has sent the requests, not after the responses
        // arrive.
        showToast("请求发送完成");
        LoginAndRegActivity.isUerTip = false;
    }

}
