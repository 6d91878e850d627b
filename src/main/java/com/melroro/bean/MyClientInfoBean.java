package com.melroro.bean;

import java.util.List;

/**
 * 我的客户列表
 */
public class MyClientInfoBean {

    private List<LoginBean.DataBean> data;

    public List<LoginBean.DataBean> getData() {
        return data;
    }
}
