package com.melroro.bean;

/**
 * COS 上传签名
 */
public class SignBean {

    private String data;

    public String getData() {
        return data;
    }
}
