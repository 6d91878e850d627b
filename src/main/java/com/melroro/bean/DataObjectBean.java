package com.melroro.bean;

/**
 * 通用返回：data 为任意对象
 */
public class DataObjectBean {

    private int status;
    private String msg;
    private Object data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
