package com.melroro.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.melroro.views.CustomToast;

public class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        initTopAndNullView();
        ButterKnife.bind(this);
        init();
        loadDatas();
    }

    /**
     * 设置布局（子类在这里 setContentView）
     */
    protected void initTopAndNullView() {

    }

    protected void init() {

    }

    protected void loadDatas() {

    }

    /**
     * 点击返回
     */
    public void setBackListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showToast(String content) {
        CustomToast.showToast(this, content);
    }

    /**
     * 在 fl_resid 中显示 fclass 的新实例
     */
    public void fragmentManager(int fl_resid, Class<? extends BaseFragment> fclass) {
        getSupportFragmentManager().beginTransaction()
                .replace(fl_resid, BaseFragment.getInstance(fclass))
                .commitAllowingStateLoss();
    }
}
