package com.melroro.bean;

import java.io.Serializable;

/**
 * 登录、注册、用户信息接口返回的用户数据
 */
public class LoginBean {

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

    public static class DataBean implements Serializable {
        private int id;
        private String mobile;
        private String userNick;
        private int roleId;//1 用户 6 游客 7 推广代理 8 服务代理
        private String icon;
        private String introducerPhone;
        private Integer userCredit;//个人积分
        private int proxyCredit;//代理积分
        private boolean isTip;//是否领取过新人积分
        private int tipBomb;//积分礼包申请类型
        private Object remark;//可播放的频道
        private Object address;//版本号(5位) + 下载地址
        private String sessionId;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserNick() {
            return userNick;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroducerPhone() {
            return introducerPhone;
        }

        public Integer getUserCredit() {
            return userCredit;
        }

        public int getProxyCredit() {
            return proxyCredit;
        }

        public boolean getIsTip() {
            return isTip;
        }

        public int getTipBomb() {
            return tipBomb;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getAddress() {
            return address;
        }

        public String getSessionId() {
            return sessionId;
        }
    }
}
