package com.vallavel.myhttputils.bean;

/**
 * 返回String类型的回调。
 */
public abstract class StringCallBack extends CommCallback<String> {
}
