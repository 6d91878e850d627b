package com.melroro.bean;

import java.util.List;

/**
 * 公告(21)与积分规则(22)
 */
public class VoiceBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
