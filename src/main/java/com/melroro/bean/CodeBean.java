package com.melroro.bean;

/**
 * 发送验证码返回
 */
public class CodeBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
