/*
 * Groups the app's shared constants: activity request codes, package identifiers of two other
 * apps, bundle and storage keys, and server base URLs. Callers use nested names such as
 * Constant.BundleKey.FILEPATH, the path extra that MusicDownloadService puts in its broadcasts.
 */
package com.melroro.utils;

public interface Constant {



    /**
     * Fields of an interface are implicitly public static final ints; the five values here are all
     * different, so a result handler can tell them apart.
     */
    interface RequestCode {

        /**
         * 打开照相机的requestCode
         */
        int OPEN_CAMERA = 170;
        int OPEN_ABLE = 0;

        /**
         * 裁剪图片的requestCode
         */
        int CROP_SMALL_PICTURE = 2;
        /**
         * 请求个人资料编辑的requestCode
         */
        int TOEDIT = 3;
        /**
         * 请求个人资料编辑的requestCode
         */
        int TOEDIT_RESULT = 4;
    }

    /**
     * Package identifiers of two other apps, kept as plain strings.
     */
    interface Other_App_Package {

        String WEI_XIN = "com.tencent.mm";
        String QQ = "com.tencent.mobileqq";
    }

    String HTTP = "http";

    interface BundleKey {
        String USER_HEAD = "user_head";

        String INTRODUCERPHONE = "introducerPhone";




        String REMENBER = "remenber";
        String QINGCHUHUANCHUN = "qingchuhuanchuan";
        String MUSIC_ADDRESS = "music_address";
        String FIRSTLOGIN = "firstlogin";
        String MOBILE = "mobile";
        String PASSWORD = "password";
        String CROPATH = "croPath";
      /**
       * The explicit public static adds nothing, because interface fields are public static final
       * anyway, so these are constants like their neighbours.
       */
      public   static String OPENDID="openId";
      public  static String THETHIRDID="theThirdID";

        String ANTIEMULATOR = "antiEmulator";


        String MUSICTIMETEXT="MUSICTIMETEXT";

        String INDEX = "index";
        String DATA = "data";
        String GIVING = "giving";
        String COUNTDOWNTIME = "countdowntime";
        String TIMINGSTOP = "timingstop";
        String TIMINGTIME = "timingtime";
        String STOPMUSIC = "stopmusic";
        String SHIYONGXUZHI = "shiyongxuzhi";
        String NEWMOBILE = "newmobile";
        String OLDPAWWWORD = "oldPassword";
        String FORUMURL = "forum_url";
        String ICON = "icon";
        String STATUS = "status";
        String PAGESIZE = "pageSize";
        /**
         * Several keys share one string: TOURIST_PHONE, REMEMBER_PHONE and PHONE are all "phone";
         * TOURIST_PW, REMEMBER_PW and PASSWORD are all "password"; ID and USER_ID are both "id";
         * USERNICK and USER_NICK are both "userNick". Writing under one of them in a store
         * overwrites the others.
         */
        String TOURIST_PHONE = "phone";
        String TOURIST_PW = "password";
        String REMEMBER_PHONE = "phone";
        String REMEMBER_PW = "password";
        String ID = "id";
        String ROLEID = "roleId";
        String UPDATE_TIME = "updateTime";
        String CREATE_TIME = "createTime";
        String PLATFORM = "platform";
        String VOICEPATH = "voicePath";
        String PARENTID = "parentId";
        String USERNICK = "userNick";//用户昵称
        String USER_ID = "id";
        String SEX = "sex";
        String PHONE = "phone";
        String USER_CREDIT = "userCredit";//个人积分
        String PROXY_CREDIT = "proxyCredit";//代理积分
        String USER_ID_DAXIE = "userId";
        String SESSIONID = "sessionId";
        String TYPE = "type";
        String VOICEID = "voiceId";
        String CLASSIFYID = "classifyId";
        String USER_NAME = "userName";
        String USER_NICK = "userNick";
        String CONTENTTYPE = "contentType";
        String REMARK = "remark";
        String FILEPATH = "filepath";
        String CODE = "code";
        String VOICENAME = "voiceName";
        String VOICENUM = "voiceNum";
        String ADDRESS = "address";

        String DEVICE_NUMBER = "deviceNumber";

        String SYSINTRODUCERPHONE = "12345678909";
}
    /**
     * A nested class and not an interface, so these fields are ordinary mutable statics that can
     * be reassigned while the app runs.
     */
    class  URL{
                                public static String IP = "http://app-server.example:8080/api/";
                                  public static String IMAGE_HOST = "http://app-server.example/";

        // 服务器地址可由系统属性 melroro.host 指定，例如 http://127.0.0.1:8080/
        public static String BY_IP = System.getProperty("melroro.host", "http://203.0.113.10/") + "api/";
        /**
         * Both host-based URLs read the system property once, when URL is first initialised, so
         * changing the property later does not change them.
         */
        public static String ZHUTIE_IP = System.getProperty("melroro.host", "http://203.0.113.10/") + "publicForum/index.html?";

    }
}
