package com.melroro.bean;

import java.util.List;

/**
 * 消息中心：回复我的
 */
public class ReplyMyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String icon;
        private String userNick;
        private Long createTime;
        private String content;
        private String replyContent;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getUserNick() {
            return userNick;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
