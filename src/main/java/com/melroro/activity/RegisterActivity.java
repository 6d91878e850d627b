/*
 * Registers a new account from a form of phone, SMS code, password, nickname and optional
 * introducer phone. A click on the code button starts a five-minute countdown and requests a code,
 * whose reply arrives in the listener field. A click on submit runs a chain of checks, sends the
 * hashed password with the other fields through MyHttpUtils.doRegister, and on success saves the
 * returned login data and credentials. Success then shows a points popup whose close button
 * finishes the activity. The countdown is shared by setCode, the listener's failure path and
 * onDestroy.
 */
package com.melroro.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vallavel.myhttputils.bean.CommCallback;
import com.maning.library.MClearEditText;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.melroro.R;
import com.melroro.base.BaseAppCompatActivity;
import com.melroro.bean.LoginBean;
import com.melroro.listener.HttpUrlUtils;
import com.melroro.listener.MyHttpUtils;
import com.melroro.utils.Countdown;
import com.melroro.utils.MD5Util;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;
import com.melroro.views.JiFenPop;
import com.melroro.views.RegContentDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseAppCompatActivity {
    private static final String TAG="RegisterActivity";
    @BindView(R.id.top_left_iv)
    TextView topLeftIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.reg_phone)
    MClearEditText regPhone;
    @BindView(R.id.reg_code)
    MClearEditText regCode;
    @BindView(R.id.bt_yan_zhen_ma)
    Button btYanZhenMa;
    @BindView(R.id.reg_remark)
    TextView regRemark;
    @BindView(R.id.reg_password)
    MClearEditText regPassword;
    @BindView(R.id.reg_name)
    MClearEditText regName;
    @BindView(R.id.reg_introducer_phone)
    MClearEditText regIntroducerPhone;
    @BindView(R.id.reg_cb)
    CheckBox regCb;
    Unbinder unbinder;
    /**
     * Null until the first code request, which is why onDestroy checks it. Each request replaces
     * it with a new countdown.
     */
    private Countdown mCountDownTimerUtils;
    @Override
    protected void initTopAndNullView() {
        super.initTopAndNullView();
        setContentView(R.layout.activity_reg);
        setBackListener(findViewById(R.id.top_left_iv));
    }

    @Override
    protected void init() {
        super.init();
        topLeftIv.setBackgroundResource(R.mipmap.fanhui);
        tvTitle.setText(getString(R.string.lijizhuce));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks do not keep updating views of a destroyed
        // activity.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
    @OnClick({R.id.reg_submit, R.id.bt_yan_zhen_ma, R.id.reg_content})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.reg_content:
                RegContentDialog dialog=new RegContentDialog(this,5,0);
                dialog.setActivity(this);
                dialog.show();
                break;
            case R.id.bt_yan_zhen_ma:
                // Only emptiness is checked before asking for a code. The phone format is checked
                // only in submit.
                if (Tools.isEmpty(regPhone.getText().toString())) {
                    showToast("请输入手机号码");
                    return;
                } else {
                    String phone_number = regPhone.getText().toString();
                    setCode(phone_number);//获取验证码
                    return;
                }
            case R.id.reg_submit:
                submit();
                break;
        }

    }

    private void setCode(String phone) {
        // 300000 ms with 1000 ms ticks gives 300 ticks over five minutes, shown through the code
        // button and the remark text. It starts before the request so the button changes at once.
        mCountDownTimerUtils = new Countdown(btYanZhenMa, regRemark, 300000, 1000);
        mCountDownTimerUtils.start();

        HttpUrlUtils.doGetCode(this, phone, listener);
    }

    private JsonResponseHandler listener=new JsonResponseHandler(){
        @Override
        public void onSuccess(int statusCode, JSONObject response) {
            String json=response.toString();
            try {
                JSONObject object=new JSONObject(json);
                // getString throws JSONException if the reply has no msg key. The catch only
                // prints it, so no toast appears and the code field keeps its earlier enabled
                // state.
                String msg=object.getString("msg");
                showToast(msg);
                Log.e(TAG, msg);
                regCode.setEnabled(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {
            // Cancelling and then calling onFinish directly runs the countdown's end handling now,
            // instead of after the remaining time.
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils.onFinish();
            showToast("验证码获取失败");
            Log.e(TAG, "statusCode:" + statusCode + "  msg:" + error_msg);
        }
    };
    /**
     * Checks run in a fixed order: agreement box, phone empty, phone format, introducer format
     * (only when one is given), code empty, code shorter than six characters, password empty,
     * nickname empty, then the blocked words. The first failure shows a toast and returns, so
     * nothing is sent.
     */
    private void submit(){
        final String phone=regPhone.getText().toString().trim();
        final String code=regCode.getText().toString().trim();
        final String password=regPassword.getText().toString().trim();
        String name=regName.getText().toString().trim();
       String introducerPhone = regIntroducerPhone.getText().toString().trim();
        if(!regCb.isChecked()){
            showToast("请勾选已读注册协议");
            return;
        }
        if(Tools.isEmpty(phone)){
            showToast("注册手机号不能为空");
            return;
        }
        if (!Tools.isCellphone(phone)){
            showToast("注册手机号格式错误");
            return;
        }
        if (!Tools.isEmpty(introducerPhone)) {
            if(!Tools.isCellphone(introducerPhone)){
                showToast("推荐人手机号格式错误");
                return;
            }
        }
        if(Tools.isEmpty(code)){
            showToast("验证码不能为空");
            return;
        }else if(code.length()<6){
            showToast("验证码位数不够");
            return;
        }
        if(Tools.isEmpty(password)){
            showToast("密码不能为空");
            return;
        }
        if(Tools.isEmpty(name)){
            showToast("请输入昵称");
            return;
        }
        String sensitiveWord = "";
        // The first listed word found wins, so a nickname containing two of them reports only the
        // earlier one in this chain.
        if (name.contains("医生")) {
            sensitiveWord = " '医生'";
        }else if (name.contains("游客")) {
            sensitiveWord = " '游客'";
        }else if (name.contains("音频")) {
            sensitiveWord = " '音频'";
        }else if (name.contains("专家")) {
            sensitiveWord = " '专家'";
        }else if (name.contains("顾问")) {
            sensitiveWord = " '顾问'";
        }else if (name.contains("医疗")) {
            sensitiveWord = " '医疗'";
        }
        if (!Tools.isEmpty(sensitiveWord)) {
            showToast("昵称不能含有：" + sensitiveWord);
            return;
        }
        // The server receives the MD5 hash of the trimmed password, while savePwAndPhone later
        // stores the trimmed plain password.
        String pass_value= MD5Util.MD5(password);
        MyHttpUtils.doRegister(phone, pass_value, code, name, introducerPhone, LoginBean.class, new CommCallback<Object>() {
            @Override
            public void onSucceed(Object o) {
                LoginBean bean= (LoginBean) o;
                int status = bean.getStatus();
                // 201 differs from 200 only in its toast. Any other status shows the server's
                // message and leaves the user on the form.
                if(status==200||status==201){
                    // loginData is a static field, so the new session is visible to the rest of
                    // the app through UserSaveUtils.
                    UserSaveUtils.loginData = bean.getData();
                    UserSaveUtils.savePwAndPhone(RegisterActivity.this, phone, password);//保存密码和手机号
                    if (status==200) {
                        showToast("注册成功");
                    }
                    if (status==201) {
                        showToast("注册成功，有推荐人");
                    }
                    showJiFenPop();
                }else{
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                showToast("系统原因，注册失败");
            }
        });
    }
    /**
     * 显示积分弹窗，关闭后结束页面
     */
    private void showJiFenPop() {
        // The window is dimmed to alpha 0.6 behind the popup. The close callback restores it to 1
        // through setBackAlphaHight before finishing.
        final JiFenPop pop=new JiFenPop(this);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha=0.6f;
        getWindow().setAttributes(attributes);
        // reg_name only supplies a window to attach to. The popup itself is centred in the window
        // with no offset.
        pop.showAtLocation(findViewById(R.id.reg_name), Gravity.CENTER, 0, 0);
        pop.setListener(new JiFenPop.onDissmissClick() {
            @Override
            public void close() {
                pop.dismiss();
                setBackAlphaHight();
                finish();
            }
        });
    }

    /**
     * 恢复背景透明度
     */
    public void setBackAlphaHight() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1f;
        getWindow().setAttributes(attributes);
    }
    private boolean isPhoneTrue(String phone){
        return Tools.isCellphone(phone);
    }
}
