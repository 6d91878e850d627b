package com.melroro.bean;

/**
 * 修改用户信息返回
 */
public class UpdateUserBean {

    private int status;
    private String msg;
    private LoginBean.DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public LoginBean.DataBean getData() {
        return data;
    }
}
