/*
 * Holds a timer end time and static string key names used to save playback and timer state.
 */
package com.melroro.bean;

/**
 * 要保存的状态bean
 *
 */
public class StatusBean {


    /**
     * Also read and written through the getter and setter.
     */
    public long timing_time;//定时的最终时间

    public static String CurrentVoiceName = "currentVoiceName";//当前播放的语音名称
    public static String PlayStatus = "playStatus";//保存当前播放状态
    public static String OrignTime = "orignTime";
    public static String NewvoiceName = "newvoiceName";//最新生成的mp3语音名称
    public static String CurrentCountTime = "currentCountTime";//将要保存的当前定时的进度

    public long getTiming_time() {
        return timing_time;
    }

    public void setTiming_time(long timing_time) {
        this.timing_time = timing_time;
    }
}
