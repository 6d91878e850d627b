/*
 * Lets a user reset a forgotten password by phone. Tapping the code button checks the phone field,
 * starts a countdown on that button, enables the code field and asks the server for a code.
 * Tapping submit runs the field checks and, once all pass, sends the phone, code and an MD5 of the
 * new password. The countdown is the only state kept between clicks, and onDestroy cancels it.
 */
package com.melroro.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallavel.myhttputils.bean.CommCallback;
import com.maning.library.MClearEditText;
import com.melroro.R;
import com.melroro.base.BaseAppCompatActivity;
import com.melroro.bean.CodeBean;
import com.melroro.bean.DataObjectBean;
import com.melroro.listener.MyHttpUtils;
import com.melroro.utils.Countdown;
import com.melroro.utils.MD5Util;
import com.melroro.utils.Tools;

public class ForgetPasswordActivity extends BaseAppCompatActivity {
    private static final String TAG = "ForgetPasswordActivity";
    @BindView(R.id.forget_password)
    MClearEditText forget_password;
    @BindView(R.id.forget_phone)
    MClearEditText forget_phone;
    @BindView(R.id.forget_code)
    MClearEditText forget_code;
    @BindView(R.id.forget_2_password)
    MClearEditText forget_2_password;
    @BindView(R.id.bt_yan_zhen_ma)
    Button bt_yan_zhen_ma;
    @BindView(R.id.top_left_iv)
    TextView topLeftIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the most recently started countdown; each code request replaces it, so onDestroy can
     * cancel only this latest one.
     */
    private Countdown mCountDownTimerUtils;


    @Override
    protected void initTopAndNullView() {
        super.initTopAndNullView();
        setContentView(R.layout.activity_forget_pw);
        setBackListener(findViewById(R.id.top_left_iv));
    }

    @Override
    protected void init() {
        super.init();
        topLeftIv.setBackgroundResource(R.mipmap.fanhui);
        tvTitle.setText(getString(R.string.wangjimima));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife fills the annotated fields from the current content view, so the layout from
        // initTopAndNullView must already be set by this point.
        super.onCreate(savedInstanceState);
        //绑定(*)
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Stays null until the first code request, so this check skips cancelling a timer that was
        // never created.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.bt_yan_zhen_ma, R.id.forget_submit})
    public void onclick(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.bt_yan_zhen_ma:
                //获取用户注册的手机号
                String phone = forget_phone.getText().toString();
                // An empty phone ends this case here, so no countdown starts and no request is
                // sent.
                if (Tools.isEmpty(phone)) {
                    showToast("请输入手机号");
                    break;
                }
                //创建CountDown倒计时对象，倒计时30分钟，每秒刷新一次
                int number = 30;
                // The total is 60 * 30 * 1000 = 1,800,000 ms, with a 1000 ms tick; the countdown
                // starts before the server replies and runs whether or not the send succeeds.
                mCountDownTimerUtils = new Countdown(bt_yan_zhen_ma, null, (60 * number * 1000), 1000);
                mCountDownTimerUtils.start();
                //启用验证码输入框
                forget_code.setEnabled(true);
                // The request runs asynchronously, and its result arrives in one of the two
                // callbacks below.
                MyHttpUtils.doSendCode(phone, 2, CodeBean.class, new CommCallback<CodeBean>() {
                    /**
                     * 成功的回调
                     *
                     * @param result 返回值
                     */
                    @Override
                    public void onSucceed(CodeBean result) {
                        // Shows the server's message whatever its status, since no status is
                        // checked here.
                        showToast(result.getMsg());
                    }

                    /**
                     * 失败的回调
                     */
                    @Override
                    public void onFailed(Throwable throwable) {
                        showToast("获取验证码失败");
                        Log.e(TAG, "获取验证码失败");
                    }
                });


                break;

            case R.id.forget_submit:

                //忘记密码提交
                submit();

                break;
        }
    }

    /**
     * 忘记密码提交
     */
    private void submit() {

        String phone = forget_phone.getText().toString().trim();        //手机号
        String code = forget_code.getText().toString().trim();          //验证码
        String password = forget_password.getText().toString().trim();//输入的密码
        String password2 = forget_2_password.getText().toString().trim();//第二次输入的密码
        // The checks run in this order and only the first failing one shows its toast, so nothing
        // is sent until every field passes.
        if (Tools.isEmpty(phone)) {
            showToast("手机号码不能为空");
        } else if (!isPhoneTrue(phone)) {
            showToast("手机号码格式不对");
        } else if (Tools.isEmpty(code)) {
            showToast("验证码不能为空");
        } else if (code.length() < 6) {
            // Only a minimum of six characters is enforced, so longer codes still reach the
            // server.
            showToast("验证码位数不够");
        } else if (Tools.isEmpty(password)) {
            showToast("密码不能为空");
        } else if (Tools.isEmpty(password2)) {
            showToast("确认密码不能为空");
        } else if (!password.equals(password2)) {
            showToast("两次密码输入不一致");
        } else {

            //密码经过MD5加密
            String pass_value = MD5Util.MD5(password);
            // Sends the MD5 of the password rather than its text, with an empty second argument;
            // the 2 matches the value passed when requesting the code.
            MyHttpUtils.doForgetPw(phone, "", pass_value, code, 2, DataObjectBean.class, new CommCallback<DataObjectBean>() {
                /**
                 * 成功的回调
                 *
                 * @param result 返回值
                 */
                @Override
                public void onSucceed(DataObjectBean result) {
                    showToast(result.getMsg());
                    // Only status 200 closes the screen; any other status leaves the filled fields
                    // in place after the toast.
                    if (result.getStatus() == 200) {
                        finish();
                    }
                }

                /**
                 * 失败的回调
                 */
                @Override
                public void onFailed(Throwable throwable) {
                    throwable.printStackTrace();
                    showToast("修改失败");
                    Log.e(TAG, "忘记密码部分，修改失败");
                }
            });
        }
    }


    /**
     * 判断是否是手机号
     */
    private boolean isPhoneTrue(String Phone) {
        return Tools.isCellphone(Phone);
    }

}
