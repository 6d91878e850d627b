/*
 * Runs the app's main three-tab screen and, on the first init of the process, logs in using saved
 * credentials, stored tourist credentials, or a freshly generated tourist password. init picks a
 * forum URL from the launching intent, prepares the voice cache directory, then calls login. A
 * successful login compares the version prefix of the returned address with the installed version,
 * and either shows an update popup or builds the tabs on the forum tab through initView. initView
 * also starts a single process-wide thread that posts to the handler each minute, and the handler
 * polls two tip queries. Static fields such as isAppStart, curPosition, voicePath and isUerTip
 * outlive any one instance.
 */
package com.melroro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.vallavel.myhttputils.bean.CommCallback;
import com.melroro.R;
import com.melroro.base.App;
import com.melroro.base.BaseAppCompatActivity;
import com.melroro.bean.AppVersionBean;
import com.melroro.bean.DataObjectBean;
import com.melroro.bean.LoginBean;
import com.melroro.bean.MyClientInfoBean;
import com.melroro.fragment.ForumFrag;
import com.melroro.fragment.HomeFrag;
import com.melroro.fragment.MyFrag;
import com.melroro.listener.MyHttpUtils;
import com.melroro.utils.AESCipher;
import com.melroro.utils.Constant;
import com.melroro.utils.FileUtils;
import com.melroro.utils.MD5Util;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;
import com.melroro.views.CustomToast;
import com.melroro.views.YesOrNoPopupWindow;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class LoginAndRegActivity extends BaseAppCompatActivity implements BottomNavigationBar.OnTabSelectedListener {

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    /**
     * Value of the launching intent's "type" extra. Any non-null value makes init build the tabs
     * on position 1, even if it matches none of the three forum types.
     */
    String type;

    /**
     * Created lazily and reused by onTabSelected, so switching tabs keeps one instance per tab for
     * this activity.
     */
    private HomeFrag home_frag;
    private ForumFrag forum_frag;
    private MyFrag my_frag;
    /**
     * Fresh instances from getFragMents, indexed by tab position. Only onTabUnselected reads this
     * list.
     */
    private List<Fragment> fragments;
    private Dialog loding_dialog = null;
    /**
     * Passed to ForumFrag by gotoForumFrag. It is set either from the intent in init or after a
     * login whose version matched.
     */
    String forumUrl = "";
    /**
     * Both are set only by isAppNew when the server version differs from the installed one. Once
     * isNewVersion is true, the back key exits the app.
     */
    public String strAppDownUrl = null;
    public boolean isNewVersion = false;
    /**
     * Static, so login runs once per process. onFailed sets it back to true so that a later init
     * retries.
     */
    private static boolean isAppStart = true;
    /**
     * Static index of the last selected tab (0 to 2). onKeyDown reads it to choose between
     * switching to tab 2 and asking for a second press.
     */
    private static int curPosition = 0;

    private static final String TAG = "LoginAndRegActivity";
    /**
     * Static copy of handler, assigned in initView, so the static thread can post to it.
     */
    private static Handler staticHandler;

    final LoginAndRegActivity activity = this;

    /**
     * Static directory for voice files, chosen in init. voiceDecodePath is its "try/" subfolder.
     */
    public static String voicePath;
    public static String voiceDecodePath;
    public static String imgCacheDir;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 2000 ms later.
     */
    private long mExitTime;

    public int status;


    @BindView(R.id.linear_layout_start)
    public LinearLayout linearLayoutStart;

    /**
     * Created once per process in initView and never replaced, because the null check stays false
     * after the first start.
     */
    private static FingTipThread fingTipThread;
    /**
     * Static flag set after the first tip sound. While it is true, the handler's callbacks skip
     * playback.
     */
    public static boolean isUerTip = false;

    @Override
    protected void initTopAndNullView() {
        super.initTopAndNullView();
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            if (type != null) {
                // These three checks are independent ifs, and only one can match. For "goForum", a
                // missing "forum_url" extra leaves forumUrl null.
                if (type.equals("goForum2")) {
                    forumUrl = Constant.URL.ZHUTIE_IP + "userId=" + UserSaveUtils.getUserId() + "&audio#" + "/audio";
                }
                if (type.equals("goForum1")) {
                    forumUrl = Constant.URL.ZHUTIE_IP + "userId=" + UserSaveUtils.getUserId() + "#";
                }
                if (type.equals("goForum")) {
                    forumUrl = intent.getStringExtra("forum_url");
                }
                initView(1);
            }
        }

        if (isAppStart) {
            // getExternalCacheDir returns null when shared storage is unavailable, so the internal
            // cache directory is used instead.
            voicePath = getExternalCacheDir() == null ? getCacheDir() + "/under/" : getExternalCacheDir().getAbsolutePath() + "/under/";
            File voiceFiledir = new File(voicePath);
            voiceFiledir.mkdirs();
            // Probe write. If creating the file throws, the external location is treated as
            // unusable and voicePath switches to the internal cache.
            File testFile = new File(voicePath+"ceshi");
            try {
                testFile.createNewFile();
            } catch (IOException e) {
                voicePath = getCacheDir() + "/under/";
                File voiceFiledir1 = new File(voicePath);
                voiceFiledir1.mkdirs();
            }
            // Derived from whichever voicePath was kept. For example, ".../cache/under/" gives
            // ".../cache/under/try/".
            voiceDecodePath = voicePath + "try/";
            // login only starts an asynchronous request, so isAppStart becomes false before the
            // result arrives. onFailed can still reset it.
            login();
            isAppStart = false;
        }
    }

    public void login() {
        SharedPreferences sp = getSharedPreferences("app_record", MODE_PRIVATE);
        String phone = sp.getString("phone", "");
        String password = sp.getString("password", "");
        // If either value is missing, the whole app record is cleared and the tourist preferences
        // are tried instead.
        if (Tools.isEmpty(phone) || Tools.isEmpty(password)) {
            UserSaveUtils.clearAppRecord(this);
            SharedPreferences tourist_sp = getSharedPreferences("tourist", MODE_PRIVATE);
            phone = tourist_sp.getString("phone", "");
            password = tourist_sp.getString("password", "");
        }
        // Reached when both stores lack a complete phone and password pair.
        if (Tools.isEmpty(phone) || Tools.isEmpty(password)) {
            // no saved account: log in as a tourist with a random six-digit password
            SecureRandom ran = new SecureRandom();
            // nextInt(9) returns 0 to 8, so each digit is in that range.
            int first = ran.nextInt(9);
            int second = ran.nextInt(9);
            int third = ran.nextInt(9);
            int fourth = ran.nextInt(9);
            int fifth = ran.nextInt(9);
            int sixth = ran.nextInt(9);

            String one = first + "";
            String two = second + "";
            String three = third + "";
            String four = fourth + "";
            String five = fifth + "";
            String six = sixth + "";

            // The digits are concatenated as text. For example, 3,0,7,1,8,2 gives "307182".
            password = one + two + three + four + five + six;
            // An empty phone is sent with the generated password. For role 6, the server's
            // response supplies the mobile number that gets saved.
            phone = "";
        }
        // The plain password is kept for saving tourist credentials, while only its MD5 value is
        // sent in the request.
        final String savepassword = password;
        String pw_value = MD5Util.MD5(password);
        MyHttpUtils.doLogin(phone, pw_value, LoginBean.class, new CommCallback() {
            @Override
            public void onSucceed(Object o) {
                LoginBean data = (LoginBean) o;
                if (data.getStatus() == 200) {
                    UserSaveUtils.loginData = data.getData();
                    // Role 6 accounts have their returned mobile number and plain password stored
                    // as tourist credentials, so the next start reuses the same account.
                    if (UserSaveUtils.loginData.getRoleId() == 6) {
                        UserSaveUtils.saveTouristPwAndPhone(activity, data.getData().getMobile(), savepassword);
                    }
                    // isAppNew may swap the layout and show the update popup. The tabs are built,
                    // on the forum tab with the audio URL, only when the versions match.
                    if (!isAppNew(data)) {
                        forumUrl = Constant.URL.ZHUTIE_IP + "userId=" + UserSaveUtils.getUserId() + "&audio#" + "/audio";
                        LoginAndRegActivity.this.initView(1);
                    }

                } else {
                    // Any status other than 200 wipes all stored user data.
                    UserSaveUtils.clearAppAll(activity);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                showToast("网络或数据问题");
                isAppStart = true;
            }
        });
    }

    private boolean isAppNew(LoginBean data) {
        boolean isNew = false;
        // The address string packs the version into its first five characters and the download URL
        // into the rest. For example, "2.0.1 xyz" gives version "2.0.1" and URL "xyz". A string
        // shorter than five characters throws.
        String strAppInfo = data.getData().getAddress().toString();
        String url = strAppInfo.substring(5).trim();
        String version = strAppInfo.substring(0, 5).trim();
        String nowVersiion = Tools.getAppVersionName(this);
        // Any difference counts as new, whether the server version is higher or lower.
        if (!(nowVersiion.equals(version))) {
            setContentView(R.layout.layout_title);
            isNew = true;
            isNewVersion = true;
            strAppDownUrl = url;
            getAppDownload(url);
        }
        return isNew;
    }

    /**
     * Both popup choices end with the app exiting. Upgrading first opens the URL in a browser,
     * reports the download, clears the voice cache and wipes user data.
     */
    public void getAppDownload(String url) {
        final String download = url;
        final LoginAndRegActivity activity = this;
        new YesOrNoPopupWindow(this).setTitle(R.string.app_name)
                .setContent(R.string.shi_fou_geng_xi).setRight(R.string.shengji, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.openBrowser(activity, download);
                MyHttpUtils.doGetAppDownload(activity, 1, AppVersionBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object o) {

                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
                FileUtils.clearCash(voicePath);
                UserSaveUtils.clearAppAll(activity);
                App.getInstance().exit();
            }
        }).setLeft(R.string.bushenji, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().exit();
            }
        }).show(linearLayoutStart);
    }


    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Fetches an encrypted key, decrypts it with AESCipher, and stores the result in the
        // static CustomToast.key.
        MyHttpUtils.getHalf(DataObjectBean.class, new CommCallback() {
            @Override
            public void onSucceed(Object o) {
                DataObjectBean bean = (DataObjectBean) o;
                String halfKey = (String) bean.getData();
                try {
                    String mykey =  AESCipher.aesDecryptString(halfKey);
                    CustomToast.key = mykey;
                } catch (InvalidKeyException e) {
                    showToast("数据问题");
                } catch (NoSuchAlgorithmException e) {
                    showToast("数据问题");
                } catch (NoSuchPaddingException e) {
                    showToast("数据问题");
                } catch (InvalidAlgorithmParameterException e) {
                    showToast("数据问题");
                } catch (IllegalBlockSizeException e) {
                    showToast("数据问题");
                } catch (BadPaddingException e) {
                    showToast("数据问题");
                } catch (UnsupportedEncodingException e) {
                    showToast("数据问题");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                Toast.makeText(activity, "网络或数据问题", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initView(int position) {
        // clearAll lets initView be called repeatedly, for example from login and from the back
        // key, without duplicating items.
        bottomNavigationBar.clearAll();
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setActiveColor(R.color.themeColor);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // A new list is built on every call, replacing the one onTabUnselected reads.
        fragments = getFragMents();

        // The three branches add the same items and differ only in the selected position and the
        // fragment shown. Any position other than 0 or 1 selects tab 2.
        if (position == 0) {
            bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.icon_home, "播放"))
                    .addItem(new BottomNavigationItem(R.mipmap.tabbar_icon_luntan_default_tabbar_icon_home_default_, "论坛"))
                    .addItem(new BottomNavigationItem(R.mipmap.tabbar_icon_luntan_pressed_tabbar_icon_home_default_, "我的"))
                    .setFirstSelectedPosition(0)
                    .initialise();
            // The gotoX methods add a new fragment instance each time, separate from the lazily
            // created fields used by onTabSelected.
            gotoHomeFrag();
        } else if (position == 1) {
            bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.icon_home, "播放"))
                    .addItem(new BottomNavigationItem(R.mipmap.tabbar_icon_luntan_default_tabbar_icon_home_default_, "论坛"))
                    .addItem(new BottomNavigationItem(R.mipmap.tabbar_icon_luntan_pressed_tabbar_icon_home_default_, "我的"))
                    .setFirstSelectedPosition(1)
                    .initialise();
            gotoForumFrag();
        } else {
            bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.icon_home, "播放"))
                    .addItem(new BottomNavigationItem(R.mipmap.tabbar_icon_luntan_default_tabbar_icon_home_default_, "论坛"))
                    .addItem(new BottomNavigationItem(R.mipmap.tabbar_icon_luntan_pressed_tabbar_icon_home_default_, "我的"))
                    .setFirstSelectedPosition(2)
                    .initialise();
            gotoMyFrag();
        }

        bottomNavigationBar.setTabSelectedListener(this);
        // staticHandler must be assigned before the thread starts, because the thread dereferences
        // it without a null check.
        staticHandler = handler;
        if (fingTipThread == null) {
            fingTipThread = new FingTipThread();
            fingTipThread.start();
        }
    }

    /**
     * Polls once a minute for as long as isRunning stays true. stopProgressThread leaves the flag
     * untouched.
     */
    public class FingTipThread extends Thread {
        private boolean isRunning = true;

        @Override
        public void run() {
            super.run();
            while (isRunning) {
                // The first check runs immediately, then after each 60000 ms sleep. A message is
                // posted only when the logged-in user's id is 1.
                if (UserSaveUtils.loginData != null && UserSaveUtils.loginData.getId() == 1) {
                    // The message carries no data. handleMessage ignores its contents and only
                    // uses it as a trigger.
                    Message msg = staticHandler.obtainMessage();
                    staticHandler.sendMessage(msg);
                }
                SystemClock.sleep(60000);
            }
        }

        public void stopProgressThread() {

        }
    }

    /**
     * Releases each notification player after playback, since every tip creates a new MediaPlayer.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Created with the no-argument constructor during field initialisation, so it is tied to the
     * looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Issues two tip queries, with type 1 and type 2. Either one returning a non-empty
            // list can play the sound, but only while isUerTip is still false.
            MyHttpUtils.getClientInfoByTipbomb("0", 1, MyClientInfoBean.class, new CommCallback() {
                @Override
                public void onSucceed(Object o) {
                    MyClientInfoBean bean = (MyClientInfoBean) o;
                    List<LoginBean.DataBean> myclientinfo_list = bean.getData();
                    if (myclientinfo_list != null && myclientinfo_list.size() > 0 && !isUerTip) {
                        MediaPlayer mp = new MediaPlayer();
                        mp.reset();
                        try {
                            mp.setOnCompletionListener(releaseOnCompletion);
                            // Plays the device's default notification sound. prepare is
                            // synchronous.
                            mp.setDataSource(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            mp.prepare();
                            mp.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The player is released here because the completion listener never
                            // fires when setup fails.
                            mp.release();
                        }
                        // The flag is set even if playback failed, so no further tips sound for
                        // the rest of the process.
                        isUerTip = true;
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });


            MyHttpUtils.getClientInfoByTipbomb("0", 2, MyClientInfoBean.class, new CommCallback() {
                @Override
                public void onSucceed(Object o) {
                    MyClientInfoBean bean = (MyClientInfoBean) o;
                    List<LoginBean.DataBean> myclientinfo_list = bean.getData();
                    if (myclientinfo_list != null && myclientinfo_list.size() > 0 && !isUerTip) {
                        MediaPlayer mp = new MediaPlayer();
                        mp.reset();
                        try {
                            mp.setOnCompletionListener(releaseOnCompletion);
                            mp.setDataSource(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            mp.prepare();
                            mp.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            mp.release();
                        }
                        isUerTip = true;
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    };


    private ArrayList<Fragment> getFragMents() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFrag());
        fragments.add(new ForumFrag());
        fragments.add(new MyFrag());
        return fragments;
    }

    private void gotoHomeFrag() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_layout, new HomeFrag());
        transaction.commitAllowingStateLoss();
    }

    private void gotoMyFrag() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_layout, new MyFrag());
        transaction.commitAllowingStateLoss();
    }


    /**
     * 跳转到论坛
     */
    public void gotoForumFrag() {
        // setUrl is called before commit so the fragment receives forumUrl as it stood when this
        // method ran.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ForumFrag forumFrag = new ForumFrag();
        forumFrag.setUrl(forumUrl);
        transaction.replace(R.id.frame_layout, forumFrag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // Recorded before the switch. A position outside 0 to 2 still updates curPosition and
        // commits an empty transaction.
        curPosition = position;

        switch (position) {
            case 0:
                if (null == home_frag) {
                    home_frag = new HomeFrag();
                }
                beginTransaction.replace(R.id.frame_layout, home_frag);
                break;
            case 1:
                if (null == forum_frag) {
                    forum_frag = new ForumFrag();
                }
                beginTransaction.replace(R.id.frame_layout, forum_frag);
                break;
            case 2:
                if (null == my_frag) {
                    my_frag = new MyFrag();
                }
                beginTransaction.replace(R.id.frame_layout, my_frag);
                break;
        }
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabUnselected(int position) {
        // Removes the list entry at the unselected position, guarded for a null list and an
        // out-of-range index.
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an update is pending or no one is logged in, back exits the whole app instead of
        // going through the two-press logic.
        if ((isNewVersion || UserSaveUtils.loginData == null) && keyCode == KeyEvent.KEYCODE_BACK) {
            App.getInstance().exit();
            return false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 判断时间间隔（2秒）
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    // From tab 0 or 1 with a logged-in user, the first back press moves to tab 2
                    // instead of warning, and mExitTime stays unchanged.
                    if (curPosition < 2 && UserSaveUtils.loginData != null) {
                        curPosition = 2;
                        initView(2);
                    } else {
                        showToast(getString(R.string.zai_an_yi_ci_tui_chu));
                        mExitTime = System.currentTimeMillis();
                    }
                } else {
                    // 返回桌面
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                }
                return true;
            }

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills bottomNavigationBar and linearLayoutStart. Until this runs, both are null.
        ButterKnife.bind(this);
    }
}
