/*
 * Shows a login dialog on top of a LoginAndRegActivity, checks the phone and password fields, and
 * sends a login request with the MD5 hash of the password. showLoginDialog has to run first,
 * because it stores the activity and creates login_dialog and log_cb, which inputLogin's callback
 * reads later. When the reply has status 200, the callback either saves or clears the remembered
 * credentials according to the checkbox, keeps the returned data in UserSaveUtils.loginData,
 * broadcasts "UserLogin" and closes the dialog. The other buttons open registration or password
 * recovery, or simply dismiss the dialog.
 */
package com.melroro.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavel.myhttputils.bean.CommCallback;
import com.melroro.R;
import com.melroro.activity.ForgetPasswordActivity;
import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.RegisterActivity;
import com.melroro.bean.LoginBean;
import com.melroro.listener.MyHttpUtils;
import com.melroro.utils.MD5Util;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;

public class LoginPop {

    /**
     * Replaced by a new dialog on every showLoginDialog call; the success callback dismisses
     * whichever dialog is current at that time.
     */
    private AlertDialog login_dialog;
    private LoginAndRegActivity mActivity;
    /**
     * A progress dialog created for each login attempt; both the success and the failure callbacks
     * dismiss it.
     */
    public Dialog loding_dialog = null;
    public String fragTag = "";


    TextView tvTitle;
    CheckBox log_cb;


    public void showLoginDialog(final Context context, boolean isShowTouristBtn) {
        // The context must be a LoginAndRegActivity, otherwise this cast throws ClassCastException
        // before any dialog appears.
        this.mActivity = (LoginAndRegActivity) context;
        login_dialog = new AlertDialog.Builder(context).create();
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.login_pop, null);
        login_dialog.setView(layout);
        login_dialog.show();

        Window window = login_dialog.getWindow();

        // Because the content is set after show(), the findViewById calls below search the
        // login_pop layout installed on the window.
        window.setContentView(R.layout.login_pop);

        login_dialog.getWindow().setContentView(R.layout.login_pop);

        final EditText mobileEd = (EditText) login_dialog.findViewById(R.id.login_mobile);
        final EditText passwordEd = (EditText) login_dialog.findViewById(R.id.login_password);
        Button touristBtn = (Button) login_dialog.findViewById(R.id.tourist_btn);
        log_cb = (CheckBox) login_dialog.findViewById(R.id.log_cb);
        // The tourist button is only made visible when asked for; otherwise it keeps whatever
        // visibility the layout gives it.
        if (isShowTouristBtn){
            touristBtn.setVisibility(View.VISIBLE);
        }
        login_dialog.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mobileEd.getText().toString();
                String password = passwordEd.getText().toString();
                // Only emptiness and length are checked: "123" with any password gives the
                // phone-number toast, while any 11 or more characters go on to inputLogin.
                if (!Tools.isEmpty(phone) && !Tools.isEmpty(password)) {
                    if (phone.length() <11){
                        Toast.makeText(mActivity,"手机号码输入有误", Toast.LENGTH_SHORT).show();
                    }else {
                        inputLogin(phone,password);
                    }
                } else {
                    Toast.makeText(mActivity,"用户名，密码不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 游客模式
        login_dialog.findViewById(R.id.tourist_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tourist mode just closes the dialog, with no request and no stored login data.
                login_dialog.dismiss();
            }
        });


        login_dialog.findViewById(R.id.reg_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new screen is started from the stored activity before the dialog closes.
                mActivity.startActivity(new Intent(mActivity,RegisterActivity.class));
                login_dialog.dismiss();
            }
        });

        login_dialog.findViewById(R.id.log_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
                login_dialog.dismiss();
            }
        });
    }

    /**
     * 登陆接口
     *  @param phone 电话
     * @param password 密码
     */
    private void inputLogin(final String phone, final String password) {

        // The progress dialog is created before the finishing check, so a finishing activity gets
        // neither a visible spinner nor a request.
        loding_dialog = com.tsy.sdk.myokhttp.Tools.showProgress(mActivity);

        if (!Tools.isActivityFinishing(mActivity)) {
            loding_dialog.show();

            // Only the hash goes over the network; the plain password stays in this method and is
            // what gets saved when the checkbox is ticked.
            String pw_value = MD5Util.MD5(password);
                MyHttpUtils.doLogin(phone,pw_value, LoginBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        loding_dialog.dismiss();
                        LoginBean data = (LoginBean) o;
                        // Any status other than 200 shows the server's msg and leaves the login
                        // dialog open so the user can try again.
                        if(data.getStatus() != 200){
                            Toast.makeText(mActivity,data.getMsg(), Toast.LENGTH_SHORT).show();
                        }else {
                            // A ticked box saves the typed phone and password; an unticked box
                            // overwrites them with empty strings, which clears earlier remembered
                            // values.
                            if (log_cb.isChecked()){
                                UserSaveUtils.savePwAndPhone(mActivity,phone,password);
                            }else {
                                UserSaveUtils.savePwAndPhone(mActivity,"","");
                            }

                            UserSaveUtils.loginData = data.getData();

                            Intent intent = new Intent();
                            // Receivers have to match the action "UserLogin" and the extra key
                            // "resfresh" exactly as spelled here.
                            intent.setAction("UserLogin");
                            intent.putExtra("resfresh","yes");
                            mActivity.sendBroadcast(intent);

                            if (login_dialog != null)
                                login_dialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // On a network or parse failure the login dialog stays open, and only the
                        // progress dialog is closed.
                        Toast.makeText(mActivity,"网络或数据问题", Toast.LENGTH_SHORT).show();
                        loding_dialog.dismiss();
                    }
                });

        }
    }



}
