package com.vallavel.myhttputils.bean;

/**
 * 请求结果的回调
 */
public abstract class ICommCallback<T> {

    /**
     * 成功的回调
     *
     * @param t 返回值：设置了JavaBean时为解析后的对象，否则为返回的字符串
     */
    public abstract void onSucceed(T t);

    /**
     * 失败的回调
     */
    public abstract void onFailed(Throwable throwable);
}
