package com.melroro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页分类及其音频
 */
public class HomeMusicBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String classifyName;
            private List<VoiceListBean> voiceList;

            public String getClassifyName() {
                return classifyName;
            }

            public List<VoiceListBean> getVoiceList() {
                return voiceList;
            }

            public static class VoiceListBean implements Serializable {
                private int id;
                private String voiceName;
                private String voiceTime;//mm:ss
                private String voiceAddress;
                private int playCredit;
                private int classifyId;
                private String remark;

                public int getId() {
                    return id;
                }

                public String getVoiceName() {
                    return voiceName;
                }

                public String getVoiceTime() {
                    return voiceTime;
                }

                public String getVoiceAddress() {
                    return voiceAddress;
                }

                public int getPlayCredit() {
                    return playCredit;
                }

                public int getClassifyId() {
                    return classifyId;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }
    }
}
