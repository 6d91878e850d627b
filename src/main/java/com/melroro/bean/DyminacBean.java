package com.melroro.bean;

import java.util.List;

/**
 * 论坛帖子列表
 */
public class DyminacBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private long updateTime;
        private int commentsCount;
        private int lookCount;

        public String getTitle() {
            return title;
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
