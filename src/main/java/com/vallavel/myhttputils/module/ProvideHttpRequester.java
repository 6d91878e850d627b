/*
 * Holds an HttpRequester given at construction and forwards startRequest to its request method; a
 * null requester fails only when startRequest is called.
 */
package com.vallavel.myhttputils.module;

/**
 * 对象的提供者，持有一个HttpRequester，由它发起请求
 */
public class ProvideHttpRequester {
    private HttpRequester mHttpRequester;

    public ProvideHttpRequester(HttpRequester hr){
        this.mHttpRequester=hr;
    }

    /**
     * 调用这个方法。真正开始发起请求
     */
    public void startRequest(){
        mHttpRequester.request();
    }
}
