package com.melroro.bean;

/**
 * 当前播放的状态
 * status 0:待播放 1:播放中 2:暂停 3:停止
 */
public class MusicInfo {

    private String voiceName = "";
    private int status;
    private int progress;
    private int duration;
    private long countDownTime;
    private long orgTimingTime;

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public long getOrgTimingTime() {
        return orgTimingTime;
    }

    public void setOrgTimingTime(long orgTimingTime) {
        this.orgTimingTime = orgTimingTime;
    }
}
