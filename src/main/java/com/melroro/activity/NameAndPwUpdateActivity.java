/*
 * One screen edits four account settings, picked by the integer "type" extra: nickname, password,
 * phone number and referrer phone. init reads the type and shows the matching panel and title. The
 * shared submit button goes through onclick to the matching submit method. Changing the phone
 * takes two steps: first the code sent to the stored old number is checked, then the new number
 * and its own code are submitted. Each network submit keeps a progress dialog in loding_dialog,
 * which the callbacks dismiss; a successful update finishes the activity.
 */
package com.melroro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallavel.myhttputils.bean.CommCallback;
import com.maning.library.MClearEditText;
import com.melroro.R;
import com.melroro.base.BaseAppCompatActivity;
import com.melroro.bean.CodeBean;
import com.melroro.bean.DataObjectBean;
import com.melroro.bean.UpdateUserBean;
import com.melroro.listener.MyHttpUtils;
import com.melroro.utils.Countdown;
import com.melroro.utils.MD5Util;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;

/**
 * 修改用户昵称、密码、手机号码、推荐人手机号码
 */

public class NameAndPwUpdateActivity extends BaseAppCompatActivity {
    private static final String TAG = "NameAndPwUpdateActivity";

    @BindView(R.id.top_left_iv)
    TextView topLeftIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linear_update_name)
    LinearLayout linear_update_name;
    @BindView(R.id.linear_update_pw)
    LinearLayout linear_updatepw;
    @BindView(R.id.linear_update_phone_number)
    LinearLayout linearUpdate_phone_number;
    @BindView(R.id.linear_setIntroducerPHone)
    LinearLayout linear_setIntroducerPHone;

    @BindView(R.id.textIntroducerPHone)
    TextView textIntroducerPHone;
    @BindView(R.id.inputIntroducerPhone)
    MClearEditText inputIntroducerPhone;
    @BindView(R.id.update_phone_oldPhone)
    TextView oldPhone;
    /**
     * Set in init only in phone mode, from UserSaveUtils.getMobile(); the old-number code check
     * and the final phone update both send it as the account being changed.
     */
    String old_phone;

    @BindView(R.id.update_new_pw2)
    MClearEditText update_newpw2;
    @BindView(R.id.update_new_pw)
    MClearEditText update_newpw;
    @BindView(R.id.update_old_pw)
    MClearEditText update_oldpw;

    @BindView(R.id.update_name)
    MClearEditText update_name;

    @BindView(R.id.update_yanzhengma_btn)
    Button update_yanzhengma_btn;
    @BindView(R.id.update_code)
    MClearEditText update_code;

    @BindView(R.id.update_next_phone)
    MClearEditText un_hone;
    @BindView(R.id.update_next_code)
    MClearEditText un_code;
    @BindView(R.id.update_next_yanzhengma_btn)
    Button up_code_btn;
    @BindView(R.id.update_next_linear)
    LinearLayout un_linear;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.update_submit)
    Button update_submit;

    /**
     * Defaults to 0 when the intent is null or has no "type" extra; any value other than 0, 1 or 3
     * is treated as a phone change.
     */
    private int type;// 0:修改名称  1:修改输入密码和新密码  2 修改手机号   3推荐人手机号码

    /**
     * Reassigned by every submit; a callback dismisses whichever dialog the field holds when the
     * callback runs.
     */
    private Dialog loding_dialog = null;
    /**
     * Created only when the old-phone code button is pressed, and cancelled in onDestroy.
     */
    private Countdown mCountDownTimerUtils;


    /**
     * These values must match what callers put in the "type" extra; init and the submit dispatch
     * both compare against them.
     */
    public static final int UPDATE_NAME = 0;
    public static final int UPDATE_PW = 1;
    public static final int UPDATE_PHONE = 2;
    public static final int SET_INTRODUSERPHONE = 3;

    /**
     * Sets the layout and attaches the back handler to the top-left view.
     */
    @Override
    protected void initTopAndNullView() {
        super.initTopAndNullView();
        setContentView(R.layout.activity_update_name_pw);
        setBackListener(findViewById(R.id.top_left_iv));

    }


    /**
     * Reads the mode once and configures visibility and titles; the same type later decides which
     * submit method the shared button calls.
     */
    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }


        if (type == UPDATE_NAME) {//更改昵称
            topLeftIv.setBackgroundResource(R.mipmap.fanhui);
            tvTitle.setText(R.string.xiugainicheng);
            update_submit.setText(getString(R.string.baocun));
            // UserSaveUtils.loginData is dereferenced directly, so it must already be set before
            // this screen opens in nickname or referrer mode.
            String user_Nick_tip = UserSaveUtils.loginData.getUserNick();

            // An empty or missing nickname leaves the field blank instead of showing a placeholder
            // value.
            if (!Tools.isEmpty(user_Nick_tip)) {
                update_name.setText(user_Nick_tip);
            } else {
                update_name.setText("");
            }
            linear_update_name.setVisibility(View.VISIBLE);
        } else if (type == UPDATE_PW) {  //更改密码
            topLeftIv.setBackgroundResource(R.mipmap.fanhui);
            tvTitle.setText(getString(R.string.xiugaimima));
            update_submit.setText(getString(R.string.baocun));
            linear_update_name.setVisibility(View.GONE);
            linear_updatepw.setVisibility(View.VISIBLE);
        } else if (type == SET_INTRODUSERPHONE) {//推荐人手机号码
            showIntroducer();
        } else // 更改手机号
        {
            // Reached for every type except 0, 1 and 3; the submit button stays hidden until
            // next_btn has verified the old number's code.
            topLeftIv.setBackgroundResource(R.mipmap.fanhui);
            tvTitle.setText(getString(R.string.xiugaishoujihao));
            linear_update_name.setVisibility(View.GONE);
            update_submit.setVisibility(View.GONE);
            linearUpdate_phone_number.setVisibility(View.VISIBLE);
            old_phone = UserSaveUtils.getMobile();
            oldPhone.setText(old_phone);
        }
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();
    }


    /**
     * Handles the two code-request buttons, the next-step button and the shared submit button.
     */
    @OnClick({R.id.update_yanzhengma_btn, R.id.next_btn, R.id.update_submit, R.id.update_next_yanzhengma_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.update_yanzhengma_btn:
                String phone = oldPhone.getText().toString();

                // Total 30 * 60 * 1000 = 1,800,000 ms with 1000 ms ticks, so 30 minutes in
                // one-second steps; it starts before the request returns, so it runs whether or
                // not sending succeeds.
                mCountDownTimerUtils = new
                        Countdown(update_yanzhengma_btn, null, 30 * 60 * 1000L, 1000L);
                mCountDownTimerUtils.start();
                // The numeric argument is 3 for the old number here and 4 for the new number
                // below; callbacks show the server's message or a failure toast.
                MyHttpUtils.doSendCode(phone, 3, CodeBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        CodeBean bean = (CodeBean) data;
                        showToast(bean.getMsg());
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        error.printStackTrace();
                        showToast("获取验证码失败");
                        Log.e(TAG, "获取验证码失败");
                    }
                });

                break;
            case R.id.update_next_yanzhengma_btn:
                String next_phone = un_hone.getText().toString();

                if (!Tools.isEmpty(next_phone)) {
                    if (isPhoneTrue(next_phone)) {
                        // The new-number code field is enabled only after the number passes the
                        // format check; this button starts no countdown.
                        un_code.setEnabled(true);

                        MyHttpUtils.doSendCode(next_phone, 4, CodeBean.class, new CommCallback() {
                            @Override
                            public void onSucceed(Object data) {
                                CodeBean bean = (CodeBean) data;
                                showToast(bean.getMsg());
                            }

                            @Override
                            public void onFailed(Throwable error) {
                                error.printStackTrace();
                                showToast("获取验证码失败");
                                Log.e(TAG, "获取验证码失败");
                            }
                        });

                    } else {
                        showToast("电话号码格式有误");
                    }

                } else {
                    showToast("电话号码不能为空");
                }

                break;
            case R.id.next_btn://下一步

                // Step one of the phone change: only emptiness is checked here, while submitPhone
                // later also requires at least 6 characters.
                String code = update_code.getText().toString();

                if (Tools.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }

                // 验证旧手机号的验证码
                MyHttpUtils.doUpdatePhone("", old_phone, code, 1, DataObjectBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        DataObjectBean bean = (DataObjectBean) data;
                        // Any status other than 200 shows the server message and keeps the user on
                        // the old-number panel.
                        if (bean.getStatus() != 200) {
                            showToast(bean.getMsg());
                        } else {

                            // On success it swaps to the new-number panel and reveals the submit
                            // button for step two.
                            un_linear.setVisibility(View.VISIBLE);
                            linearUpdate_phone_number.setVisibility(View.GONE);
                            update_submit.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        error.printStackTrace();
                        showToast("验证失败");
                        Log.e(TAG, "失败");
                    }
                });


                break;
            // Same mode order as init; any type other than 0, 1 or 3 goes to the phone submit.
            case R.id.update_submit:
                if (type == UPDATE_NAME) {
                    submitName();
                } else if (type == UPDATE_PW) {
                    submitPassword();
                } else if (type == SET_INTRODUSERPHONE) {
                    submittIntroducerPhone();
                } else {
                    submitPhone();
                }


                break;
        }
    }

    /**
     * Step two of the phone change. For example, an old-number code "12345" has length 5 and only
     * shows a toast. A valid code hides the old panel and shows the new one, then replaces the
     * submit button's listener and clicks it at once.
     */
    private void submitPhone() {
        final String code = update_code.getText().toString();

        if (Tools.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (code.length() < 6) {
            showToast("请输入正确验证码");
        } else {


            linearUpdate_phone_number.setVisibility(View.GONE);
            un_linear.setVisibility(View.VISIBLE);

            // setOnClickListener replaces the binding made for onclick, so from here on each tap
            // on update_submit runs only this listener and no longer goes through onclick.
            update_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String next_phone = un_hone.getText().toString().trim();
                    String next_code = un_code.getText().toString().trim();

                    if (Tools.isEmpty(next_phone)) {
                        showToast("电话号码不能为空");

                    } else if (Tools.isEmpty(next_code) || next_code.length() < 6) {
                        showToast("验证码输错");
                    } else {
                        // The dialog is created before the finishing check; if the activity is
                        // finishing, no request is sent.
                        loding_dialog = com.tsy.sdk.myokhttp.Tools.showProgress(NameAndPwUpdateActivity.this);
                        if (!Tools.isActivityFinishing(NameAndPwUpdateActivity.this)) {
                            loding_dialog.show();

                            // The mode argument is 2 here, against 1 for the old-number check, and
                            // the call carries the new number, the old number and the new code.
                            MyHttpUtils.doUpdatePhone(next_phone, old_phone, next_code, 2, DataObjectBean.class, new CommCallback() {
                                @Override
                                public void onSucceed(Object data) {
                                    // Shows the server message, dismisses the dialog and closes
                                    // the screen.
                                    DataObjectBean bean = (DataObjectBean) data;
                                    showToast(bean.getMsg());
                                    loding_dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onFailed(Throwable error) {
                                    error.printStackTrace();
                                    showToast("修改失败");
                                    loding_dialog.dismiss();
                                }
                            });
                        }

                    }
                }
            });
            update_submit.performClick();


        }
    }


    /**
     * The checks run in order and only the first failure is shown. For example, old "a", new
     * "abc", confirm "abd" passes the three emptiness checks and stops at "两次密码输入不一致".
     */
    private void submitPassword() {
        String old_pw = update_oldpw.getText().toString();
        String new_pw = update_newpw.getText().toString();
        String new_pw2 = update_newpw2.getText().toString();

        if (Tools.isEmpty(old_pw)) {
            showToast("请输入原密码");
        } else if (Tools.isEmpty(new_pw)) {
            showToast("请输入新密码");
        } else if (Tools.isEmpty(new_pw2)) {
            showToast("请输入确认密码");
        } else if (!new_pw.equals(new_pw2)) {
            showToast("两次密码输入不一致");
        } else {

            final String phone = UserSaveUtils.getMobile();
            // Both passwords are hashed with MD5Util before sending; new_pw2 equals new_pw at this
            // point, so hashing either gives the same value.
            String pw_value = MD5Util.MD5(new_pw2);
            String old_pw_value = MD5Util.MD5(old_pw);

            loding_dialog = com.tsy.sdk.myokhttp.Tools.showProgress(this);
            if (!Tools.isActivityFinishing(this)) {
                loding_dialog.show();
                // Sends the stored mobile, both hashes, an empty string and mode 1; success shows
                // the server message and finishes.
                MyHttpUtils.doForgetPw(phone, old_pw_value, pw_value, "", 1, DataObjectBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        DataObjectBean bean = (DataObjectBean) data;
                        showToast(bean.getMsg());
                        Log.e(TAG, "修改密码成功");
                        loding_dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        error.printStackTrace();
                        showToast("修改失败");
                        Log.e(TAG, "修改密码失败");
                        loding_dialog.dismiss();
                    }
                });
            }
        }

    }

    /**
     * The progress dialog is shown before any validation, so every early exit below has to dismiss
     * it itself.
     */
    private void submitName() {
        String name = update_name.getText().toString();
        final String userid = UserSaveUtils.getUserId() + "";

        loding_dialog = com.tsy.sdk.myokhttp.Tools.showProgress(this);
        if (!Tools.isActivityFinishing(this)) {
            loding_dialog.show();

            if (!Tools.isEmpty(name)) {
                // The banned words are tested in a fixed order and the first match wins; "专家医生"
                // reports '医生' because that word is checked before '专家'.
                String st = "";
                if (name.contains("医生")) {
                    st = " '医生'";
                } else if (name.contains("游客")) {
                    st = " '游客'";
                } else if (name.contains("音频")) {
                    st = " '音频'";
                } else if (name.contains("专家")) {
                    st = " '专家'";
                } else if (name.contains("顾问")) {
                    st = " '顾问'";
                } else if (name.contains("医疗")) {
                    st = " '医疗'";
                }

                // A non-empty st means a banned word matched, so the request is not sent.
                if (!Tools.isEmpty(st)) {
                    loding_dialog.dismiss();
                    Toast.makeText(NameAndPwUpdateActivity.this, "昵称不能含有：" + st, Toast.LENGTH_SHORT).show();
                    return;
                }

                MyHttpUtils.doChangeName(name, userid, UpdateUserBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        UpdateUserBean bean = (UpdateUserBean) data;
                        loding_dialog.dismiss();
                        // On status 200 the returned user data replaces the cached loginData, so
                        // later reads see the new nickname; other statuses show the server message
                        // and keep the screen open.
                        if (bean.getStatus() != 200) {
                            showToast(bean.getMsg());
                        } else {

                            UserSaveUtils.loginData = bean.getData();
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        loding_dialog.dismiss();
                        showToast("修改失败");
                    }
                });
            } else {
                loding_dialog.dismiss();
                showToast("请输入用户名！");
            }
        }
    }


    //推荐人手机号码
    private void showIntroducer() {
        // With a referrer already stored, the panel shows it read-only and hides the submit
        // button; otherwise it becomes an input form whose submit button reads "设置".
        String phone = UserSaveUtils.loginData.getIntroducerPhone();
        topLeftIv.setBackgroundResource(R.mipmap.fanhui);
        if (phone != null && !phone.isEmpty()) {
            update_submit.setVisibility(View.GONE);
            linear_update_name.setVisibility(View.GONE);
            tvTitle.setText("我的推荐人");
            textIntroducerPHone.setText("推荐人手机号:\n" + phone);
            linear_setIntroducerPHone.setVisibility(View.VISIBLE);
            textIntroducerPHone.setVisibility(View.VISIBLE);
            inputIntroducerPhone.setVisibility(View.GONE);
        } else {
            tvTitle.setText("设置推荐人手机号");
            update_submit.setText("设置");
            linear_setIntroducerPHone.setVisibility(View.VISIBLE);
            linear_update_name.setVisibility(View.GONE);
        }

    }

    /**
     * 设置推荐人手机号
     */
    private void submittIntroducerPhone() {
        // The input is trimmed, then must be non-empty, pass Tools.isCellphone and differ from the
        // user's own mobile, which is expected to be non-null.
        final String introphone = inputIntroducerPhone.getText().toString().trim();
        if (Tools.isEmpty(introphone)) {
            showToast("推荐人电话号码不能为空");
        } else if (!isPhoneTrue(introphone)) {
            showToast("推荐人电话号码格式有误");
        } else {
            String mobile = UserSaveUtils.getMobile();
            if (mobile.equals(introphone)) {
                showToast("推荐人电话号码不能是自己");
            } else {
                // If the activity is finishing, no request is sent; both callbacks dismiss this
                // dialog.
                loding_dialog = com.tsy.sdk.myokhttp.Tools.showProgress(this);
                if (!Tools.isActivityFinishing(this)) {
                    String userid = UserSaveUtils.getUserId() + "";


                    MyHttpUtils.doSetIntroducerPhone(userid, introphone, DataObjectBean.class, new CommCallback() {
                        @Override
                        public void onSucceed(Object data) {
                            DataObjectBean bean = (DataObjectBean) data;
                            loding_dialog.dismiss();
                            // Only status 200 counts as success; other statuses show the server
                            // message and keep the screen open.
                            if (bean.getStatus() != 200) {
                                showToast(bean.getMsg());
                            } else {

                                // Saved locally under the key "introducerPhone";
                                // UserSaveUtils.loginData is not updated here.
                                UserSaveUtils.saveString(NameAndPwUpdateActivity.this, "introducerPhone", introphone);
                                showToast("设置成功");
                                finish();
                            }
                        }

                        @Override
                        public void onFailed(Throwable error) {
                            error.printStackTrace();
                            showToast("设置失败");
                            loding_dialog.dismiss();
                        }
                    });
                }

            }

        }
    }


    /**
     * ButterKnife binds the annotated views after super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by the old-phone code button; the field is null if that
        // button was never pressed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    /**
     * Used for the new phone number and the referrer number; it only forwards to
     * Tools.isCellphone.
     */
    private boolean isPhoneTrue(String phone) {
        return Tools.isCellphone(phone);
    }
}
