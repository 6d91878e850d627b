/*
 * Wraps each server endpoint the app calls in a static method. Private builders join
 * Constant.URL.BY_IP, a group path such as "user/", and an endpoint name chosen by an int code.
 * Public methods put their arguments into a map and hand the URL, map, response class and callback
 * to the myhttputils builder, which runs the request. No state is kept between calls, so the
 * methods can be called in any order. A few of them read the current user id from UserSaveUtils
 * instead of taking it as a parameter.
 */
package com.melroro.listener;

import android.content.Context;

import com.vallavel.myhttputils.bean.CommCallback;
import com.melroro.utils.Constant;
import com.melroro.utils.UserSaveUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求
 */
public class MyHttpUtils {
    /**
     * Each group segment ends with "/" so the builders can append an endpoint name directly, e.g.
     * BY_IP + "user/" + "pModify".
     */
    private static final String HOME = "home/";
    private static final String USER = "user/";
    private static final String VOIDCE = "voice/";
    private static final String APPVERSION = "appDownload/";
    private static final String COS = "cos/";
    private static final String DYMANIC = "dynamic/";

    /**
     * dynamic接口
     *
     * @param type
     * @return
     */
    private static String doDymanic(int type) {
        // Only code 0 is mapped; any other code returns just BY_IP + "dynamic/".
        String baseUrl = Constant.URL.BY_IP + DYMANIC;
        switch (type) {
            case 0:
                baseUrl += "getForumList";
                break;
        }
        return baseUrl;
    }

    /**
     * COS接口
     *
     * @param type
     * @return
     */
    private static String doCos(int type) {
        // Same pattern: code 0 gives "cos/signedUrl" and any other code gives the bare "cos/"
        // path.
        String baseUrl = Constant.URL.BY_IP + COS;
        switch (type) {
            case 0:
                baseUrl += "signedUrl";
                break;
        }
        return baseUrl;
    }


    /**
     * USER接口
     *
     * @param type
     * @return
     */
    private static String doUser(int type) {
        // Codes run from 0 to 13. There is no default, so an unmapped code such as 14 or -1 yields
        // BY_IP + "user/" with no endpoint. Code 1 is shared by several public methods.
        String baseUrl = Constant.URL.BY_IP + USER;
        switch (type) {
            case 0:
                baseUrl += "pModify";
                break;
            case 1:
                baseUrl += "userModify";
                break;
            case 2:
                baseUrl += "userDetail";
                break;
            case 3:
                baseUrl += "mobileModify";
                break;
            case 4:
                baseUrl += "getMyForumAll";
                break;
            case 5:
                baseUrl += "getMyForumReplyAll";
                break;
            case 6:
                baseUrl += "tipBomb";
                break;
            case 7:
                baseUrl += "userStatistics";
                break;
            case 8:
                baseUrl += "getMyClientInfoAll";
                break;
            case 9:
                baseUrl += "addClientCredit";
                break;
            case 10:
                baseUrl += "subClientCredit";
                break;
            case 11:
                baseUrl += "applyCreditForNewone";
                break;
            case 12:
                baseUrl += "setClientApplyCredit";
                break;
            case 13:
                baseUrl += "getAllOfUserByTipbomb";
                break;
        }
        return baseUrl;
    }

    /**
     * HOME接口
     *
     * @param type
     * @return
     */
    private static String doHome(int type) {
        // Codes 0 to 3 map to login, theThirdLogin, sendCode and register. Unlike HttpUrlUtils,
        // these URLs carry no trailing "?" because the data goes in the params map.
        String baseUrl = Constant.URL.BY_IP + HOME;
        switch (type) {
            case 0:
                baseUrl += "login";
                break;
            case 1:
                baseUrl += "theThirdLogin";
                break;
            case 2:
                baseUrl += "sendCode";
                break;
            case 3:
                baseUrl += "register";
                break;
        }
        return baseUrl;
    }

    /**
     * 更新版本接口
     *
     * @param type
     * @return
     */
    private static String doAppVersion(int type) {
        // The code comes straight from doGetAppDownload's caller, so that caller's type chooses
        // the endpoint.
        String baseUrl = Constant.URL.BY_IP + APPVERSION;
        switch (type) {
            case 0:
                baseUrl += "getAppDownloadVersion";
                break;
            case 1:
                baseUrl += "getAppDownload";
                break;
        }
        return baseUrl;
    }

    /**
     * 声音接口
     *
     * @param type
     * @return
     */
    private static String doVoice(int type) {
        // Codes 0 to 6. Code 0 serves doJiFenGuiZeOrGongGao and code 5 serves OnlineVoiceUser.
        String baseUrl = Constant.URL.BY_IP + VOIDCE;
        switch (type) {
            case 0:
                baseUrl += "announcementList";
                break;
            case 1:
                baseUrl += "adBanner";
                break;
            case 2:
                baseUrl += "voiceListHome";
                break;
            case 3:
                baseUrl += "voiceList";
                break;
            case 4:
                baseUrl += "addPlayCount";
                break;
            case 5:
                baseUrl += "onlineVoiceUser";
                break;
            case 6:
                baseUrl += "getHalf";
                break;
        }
        return baseUrl;
    }

    /**
     * 更新在线声音
     *
     * @param callback
     */
    public static void OnlineVoiceUser(String userId, String voiceId, CommCallback callback) {
        // This is the only request here that does not call setJavaBean; the callback goes straight
        // to onExecute.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("voiceId", voiceId);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doVoice(5))
                .addParams(params)
                .onExecute(callback);
    }

    /**
     * home接口 *******************************
     */


    /**
     * 登录接口
     *
     * @param mobile
     * @param password
     * @param cls
     * @param callback
     */
    public static void doLogin(String mobile, String password, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // The builder chain is url, addParams, setJavaBean(cls), then onExecute(callback). Most
        // methods below follow this pattern, and the exceptions are noted where they occur.
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doHome(0))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param password
     * @param code
     * @param userNick        昵称
     * @param introducerPhone 推荐人手机号
     * @param cls
     * @param callback
     */
    public static void doRegister(String mobile, String password, String code, String userNick, String introducerPhone, Class cls, CommCallback callback) {
        // Sends the same five fields as HttpUrlUtils.doRegister, but through the myhttputils
        // builder to doHome(3), which has no "?" suffix.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        params.put("userNick", userNick);
        params.put("introducerPhone", introducerPhone);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doHome(3))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);

    }

    /**
     * 第三方登录
     *
     * @param theThirdID
     * @param userNick
     * @param sex
     * @param icon
     * @param type
     * @param cls
     * @param callback
     */
    public static void doThirdLogin(String theThirdID, String userNick, String sex,
                                    String icon, int type, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("theThirdID", theThirdID);
        params.put("userNick", userNick);
        params.put("sex", sex);
        params.put("icon", icon);
        // type goes in as an int here, whereas doSendCode and doForgetPw convert theirs to text
        // with type + "".
        params.put("type", type);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doHome(1))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @param type
     * @param callback
     */
    public static void doSendCode(String mobile, int type, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // Converted to text, e.g. 2 becomes "2".
        params.put("type", type + "");
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doHome(2))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 忘记密码
     *
     * @param mobile
     * @param oldPassword
     * @param password
     * @param code
     * @param type
     * @param cla
     * @param callback
     */
    public static void doForgetPw(String mobile, String oldPassword, String password,
                                  String code, int type, Class cla, CommCallback callback) {
        // Reuses the pModify endpoint (code 0). All five fields are sent whatever type is given.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("oldPassword", oldPassword);
        params.put("password", password);
        params.put("code", code);
        params.put("type", type + "");
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(0))
                .addParams(params)
                .setJavaBean(cla)
                .onExecute(callback);
    }

    /**
     * user接口 ********************************
     */

    /**
     * 更改用户名称
     *
     * @param userNick
     * @param userId
     * @param cls
     * @param callback
     */
    public static void doChangeName(String userNick, String userId, Class cls, CommCallback callback) {
        // userModify (code 1) is shared with doSetIntroducerPhone, doSetProxyRoleId and
        // doUpdateImage. Each sends userId plus only the field it changes.
        Map<String, Object> params = new HashMap<>();
        params.put("userNick", userNick);
        params.put("userId", userId);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(1))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 设置推荐人手机号
     *
     * @param userId
     * @param introducerphone
     * @param cls
     * @param callback
     */
    public static void doSetIntroducerPhone(String userId, String introducerphone, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The key is spelled "introducerPhone", with a capital P, even though the parameter name
        // is lower-case.
        params.put("introducerPhone", introducerphone);
        params.put("userId", userId);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(1))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 设置代理人
     *
     * @param userId
     * @param roleId
     * @param cls
     * @param callback
     */
    public static void doSetProxyRoleId(String userId, int roleId, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // roleId is sent as text, e.g. 3 becomes "3".
        params.put("roleId", roleId + "");
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(1))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 用户更新头像
     *
     * @param userid
     * @param imageUrl
     * @param cls
     * @param callback
     */
    public static void doUpdateImage(String userid, String imageUrl, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userid);
        // The image URL is sent under the key "icon".
        params.put("icon", imageUrl);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(1))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * customerCenter ***********************************
     */
    /**
     * 添加客户积分
     *
     * @param myMobile
     * @param clientMobile
     * @param addCredit
     * @param cls
     * @param callback
     */
    public static void doAddClientCredit(String myMobile, String clientMobile, String addCredit, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("myMobile", myMobile);
        params.put("clientMobile", clientMobile);
        // addCredit arrives as a string and is sent unchanged.
        params.put("addCredit", addCredit);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(9))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 审核认证通过
     *
     * @param clientMobile
     * @param cls
     * @param callback
     */
    public static void doSetClientApplyCredit(String clientMobile, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Only clientMobile is sent; no user id is included.
        params.put("clientMobile", clientMobile);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(12))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 单次加星
     *
     * @param creditTtype
     * @param mobile
     * @param cls
     * @param callback
     */
    public static void doApplyCreditForNewone(int creditTtype, String mobile, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The key is "creditTtype", exactly as the parameter is spelled, and the int goes in
        // without conversion.
        params.put("creditTtype", creditTtype);
        params.put("mobile", mobile);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(11))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 线下加星
     *
     * @param clientMobile
     * @param subCredit
     * @param remark
     * @param cls
     * @param callback
     */
    public static void doSubClientCredit(String clientMobile, String subCredit, String remark, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // HashMap keeps no insertion order, so the order of these puts does not fix the order of
        // the fields.
        params.put("remark", remark);
        params.put("clientMobile", clientMobile);
        params.put("subCredit", subCredit);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(10))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 获取用户信息
     *
     * @param userid
     * @param mobile
     * @param callback
     */
    public static void doGetUserBasic(String userid, String mobile, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Both keys are always put. HashMap accepts null values, so a null userId or mobile is
        // stored as null rather than left out.
        params.put("userId", userid);
        params.put("mobile", mobile);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(2))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * appDownload ***********************************************************
     **/

    /**
     * 获取更新接口
     *
     * @param context
     * @param cls
     * @param callback
     */
    public static void doGetAppDownload(Context context, int type, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // userId is read from UserSaveUtils at call time rather than passed in; platform is fixed
        // to "0" and deviceNumber to an empty string.
        params.put("userId", UserSaveUtils.getUserId());
        params.put("deviceNumber", "");
        params.put("platform", "0");
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doAppVersion(type))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 修改手机号
     *
     * @param newmobile
     * @param mobile
     * @param code
     * @param type
     * @param cls
     * @param callback
     */
    public static void doUpdatePhone(String newmobile, String mobile, String code, int type, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("type", type);
        // newmobile is added only for type 2. For example, type 1 sends mobile, code and type
        // alone, so a newmobile passed with any other type is dropped.
        if (type == 2) {
            params.put("newmobile", newmobile);
        }
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(3))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 获取积分规则或者公告
     *
     * @param type
     * @param cls
     * @param callback
     */
    public static void doJiFenGuiZeOrGongGao(int type, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // type is sent as text to the announcementList endpoint (doVoice(0)).
        params.put("type", type + "");
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doVoice(0))
                .setConnTimeOut(30 * 1000)
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 获取签名
     *
     * @param cosPath
     * @param cls
     * @param callback
     */
    public static void getSign(String cosPath, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("croPath", cosPath);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doCos(0))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 消息中心接口，获取帖子
     *
     * @param callback
     */
    public static void getMsgCenterZhuTie(String userid, long updateTime, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userid);
        // A zero updateTime is sent as an empty string rather than the number 0. Any other value
        // is stored as a long, e.g. 1500 stays 1500L.
        if (updateTime == 0) {
            params.put("updateTime", "");
        } else {
            params.put("updateTime", updateTime);
        }
        // contentType is always the int 1 for this request.
        params.put("contentType", 1);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(4))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 消息中心接口，获取哟我的
     *
     * @param callback
     */
    public static void getMsgCenterCallME(String userid, long createTime, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userid);
        // Same zero-to-empty-string rule as getMsgCenterZhuTie, applied to createTime.
        if (createTime == 0) {
            params.put("createTime", "");
        } else {
            params.put("createTime", createTime);
        }
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(5))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 获取我的客户管理信息
     *
     * @param userid
     * @param introducerPhone
     * @param cls
     * @param callback
     */
    public static void getMyClientInfo(String userid, String introducerPhone, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userid);
        params.put("introducerPhone", introducerPhone);
        // The page size is fixed at 40 and sent as text.
        params.put("pageSize", "40");
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(8))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 根据加星状态获取对应的客户
     *
     * @param userid
     * @param cls
     * @param callback
     */
    public static void getClientInfoByTipbomb(String userid, Integer tipBomb, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userid);
        // The page size is fixed at 20 as text. tipBomb is made into text with + "", so a null
        // Integer becomes "null" instead of throwing.
        params.put("pageSize", "20");
        params.put("tipBomb", tipBomb + "");
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(13))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }


    /*******
     * voice ***************************************************************
     *************/
    /**
     * 获取banner
     *
     * @param callback
     */
    public static void getBanner(Class cls, CommCallback callback) {
        // No params map is added; the request carries only the URL and the response class.
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doVoice(1))
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 播客接口
     *
     * @param userId
     * @param parentId
     * @param voiceNum
     * @param cls
     * @param callback
     */
    public static void getHomeMusic(String userId, int parentId, int voiceNum, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // parentId and voiceNum go in as ints without conversion.
        params.put("userId", userId);
        params.put("parentId", parentId);
        params.put("voiceNum", voiceNum);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doVoice(2))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 播音更多中的
     *
     * @param userId
     * @param classifyId
     * @param createTime
     * @param cls
     * @param callback
     */
    public static void getMoreMusic(String userId, int classifyId, String createTime, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("classifyId", classifyId);
        // createTime is a string passed through as given, unlike the long timestamps above that
        // are blanked at zero.
        params.put("createTime", createTime);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doVoice(3))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }


    /**
     * 论坛二级页面
     *
     * @param classifyId
     * @param cls
     * @param callback
     */
    public static void getDyminacDetail(int classifyId, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("classifyId", classifyId);
        // pageSize is the int 10 here, while getMyClientInfo and getClientInfoByTipbomb send their
        // page sizes as text.
        params.put("pageSize", 10);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doDymanic(0))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 播放次数的统计
     *
     * @param context
     * @param voiceId
     */
    public static void addPlayCount(int type, Context context, String voiceId, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // userId comes from UserSaveUtils, not from the context argument; type goes in as an int.
        params.put("userId", UserSaveUtils.getUserId());
        params.put("type", type);
        params.put("voiceId", voiceId);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doVoice(4))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }


    /**
     * 加星数量
     *
     * @param context
     */
    public static void tipBomb(Context context, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Only the stored user id from UserSaveUtils is sent.
        params.put("userId", UserSaveUtils.getUserId());
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(6))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * 统计在线时长
     *
     * @param context
     */
    public static void StatisticsNumber(Context context, String userId, String sessionId, Class cls, CommCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Here userId and sessionId both come from the caller rather than from UserSaveUtils.
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doUser(7))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /************* 会员规则 *************************************************************/
    public static void getHalf(Class cls, CommCallback callback) {
        // An empty map is added, so no fields are sent with the getHalf request.
        HashMap<String, Object> params = new HashMap<>();
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url(doVoice(6))
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }

    /**
     * Uses a fixed absolute URL instead of Constant.URL.BY_IP, so changing that base address
     * leaves this request's target unchanged. An empty map is sent, as in getHalf.
     */
    public static void getJiFen(Class cls, CommCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        com.vallavel.myhttputils.MyHttpUtils.build()
                .url("http://203.0.113.50/api/credit/creditRuleList")
                .addParams(params)
                .setJavaBean(cls)
                .onExecute(callback);
    }
}
