package com.melroro.bean;

/**
 * 音频详情
 */
public class VoiceDetailView {

    public static class DataBean {
    }
}
