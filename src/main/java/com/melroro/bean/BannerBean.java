package com.melroro.bean;

import java.util.List;

/**
 * 首页轮播
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String icon;

        public String getIcon() {
            return icon;
        }
    }
}
