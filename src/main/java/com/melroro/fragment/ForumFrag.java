package com.melroro.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melroro.base.BaseFragment;
import com.melroro.utils.Constant;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;

/**
 * 论坛：在WebView中显示论坛页面
 */
public class ForumFrag extends BaseFragment {

    private String url;
    private WebView webView;

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getmActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        if (Tools.isEmpty(url)) {
            url = Constant.URL.ZHUTIE_IP + "userId=" + UserSaveUtils.getUserId();
        }
        webView.loadUrl(url);
    }
}
