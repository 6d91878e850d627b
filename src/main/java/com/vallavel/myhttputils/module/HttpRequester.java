package com.vallavel.myhttputils.module;

/**
 * 真正发起请求的对象
 */
public interface HttpRequester {

    void request();
}
