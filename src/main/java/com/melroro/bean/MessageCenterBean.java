package com.melroro.bean;

import java.util.List;

/**
 * 消息中心：我的帖子
 */
public class MessageCenterBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String icon;
        private String title;
        private long createTime;
        private long updateTime;
        private int commentsCount;
        private int lookCount;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public int getLookCount() {
            return lookCount;
        }
    }
}
