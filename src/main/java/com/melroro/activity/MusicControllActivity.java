/*
 * Plays one audio track: it reads the track from the launch intent, starts a download service for
 * the audio file, reacts to that service's broadcast results and controls playback through a
 * started-and-bound MusicService. A ProgressThread wakes every 100 ms; while the player's loaded
 * name differs from newVoiceName it asks the service to prepare the cached file, and once they
 * match it posts to staticHandler. That handler advances a tick counter, mirrors the player
 * position into the seek bar, enforces the sleep timer and moves the status in musicInfo (0 start
 * requested, 1 playing, 2 paused, 3 stopped), which the play button, seek bar and timer popup also
 * write. A second Handler repeats a runnable every 180000 ms to report listening to the server.
 * The service, playback state, thread and handler reference are static, so a later instance for
 * the same track picks up where the last one was.
 */
package com.melroro.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallavel.myhttputils.bean.CommCallback;
import com.melroro.R;
import com.melroro.base.BaseAppCompatActivity;
import com.melroro.bean.DataObjectBean;
import com.melroro.bean.DyminacBean;
import com.melroro.bean.HomeMusicBean;
import com.melroro.bean.MusicInfo;
import com.melroro.bean.StatusBean;
import com.melroro.bean.VoiceDetailView;
import com.melroro.fragment.HomeFrag;
import com.melroro.listener.MyHttpUtils;
import com.melroro.service.MusicDownloadService;
import com.melroro.service.MusicService;
import com.melroro.utils.DateUtils;
import com.melroro.utils.MD5Util;
import com.melroro.utils.ShakeUtils;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;
import com.melroro.views.CustomPopView;
import com.melroro.views.PayDialog;
import com.melroro.views.TimingPopView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TimeZone;

public class MusicControllActivity extends BaseAppCompatActivity  {

    private static final String TAG = "MusicControllActivity";
    /**
     * The what value of the messages ProgressThread posts; the handler does not check it, so every
     * message triggers the same update.
     */
    private static final int UPDATE_MUSIC_INFO = 0;
    /**
     * init constructs an instance directly when this is null so calls have a target before
     * binding; onServiceConnected then replaces it with the bound service's own instance.
     */
    public static MusicService musicService = null;
    /**
     * The track this screen wants played. ProgressThread compares it with musicInfo.getVoiceName()
     * to tell whether the player has loaded it yet.
     */
    public static String newVoiceName = "";
    /**
     * Shared playback state: status code, progress and duration in ms, countDownTime in 100 ms
     * ticks, and orgTimingTime (the sleep timer) in ms.
     */
    public static MusicInfo musicInfo = null;
    /**
     * Flipped by the play mode label and reset to 0 whenever a different track is opened.
     */
    private static int playMode = 0;//0代表断续播放 1代表连续播放


    @BindView(R.id.music_controll_image)
    ImageView mc_image;
    @BindView(R.id.music_controll_play_btn)
    ImageView mc_play_btn;
    @BindView(R.id.music_controll_timing_linear)
    TextView mc_timing_linear;
    @BindView(R.id.music_controll_timing_time)
    TextView mc_timing_time;
    @BindView(R.id.music_controll_user_toKnow)
    TextView mc_use_toknow;
    @BindView(R.id.music_controll_seebar)
    SeekBar mc_seebar;
    @BindView(R.id.music_controll_stat_time)
    TextView mc_start_time;
    @BindView(R.id.music_controll_stop_time)
    TextView mc_stop_time;
    @BindView(R.id.music_controll_dashang)
    ImageView mc_dashang;
    @BindView(R.id.music_controll_fenxiang)
    ImageView mc_fenxiang;
    @BindView(R.id.dyminac_title)
    TextView dyminacTitle;
    @BindView(R.id.dyminac_time)
    TextView dyminacTime;
    @BindView(R.id.dyminac_commons)
    TextView dyminac_commons_count;
    @BindView(R.id.dyminac_apply)
    TextView dyminacApplyCount;
    @BindView(R.id.music_controll_dyminac)
    LinearLayout dyminac_layout;
    @BindView(R.id.top_left_iv)
    TextView topLeftIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.play_mode)
    TextView tvPlayMode;
    @BindView(R.id.all_layout)
    LinearLayout all_layout;
    /**
     * Both are copied from the intent's track bean; voiceId is sent with the online report and the
     * play-count reports.
     */
    private String music_address;
    private int voiceId;


    StatusBean statusBean;


    /**
     * Created once per instance, registered for the "MusicDownloadService" action in loadDatas and
     * unregistered in onDestroy.
     */
    private MyReceiver receiver = null;
    private String result;

    private HomeMusicBean.DataBean.DataListBean.VoiceListBean bean;
    private VoiceDetailView.DataBean dataBean;
    private AlertDialog dialog;
    private TimingPopView timePopWindow = null;
    private int calmPlayChangeCount = 0;

    /**
     * Static and created only while null, so a later instance reuses the thread already running;
     * it reaches the current screen through staticHandler, which init reassigns.
     */
    private static ProgressThread thread;
    /**
     * Connecting swaps musicService to the service object handed out by the binder; a disconnect
     * pauses whatever musicService holds at that time.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MyBinder) service).getMusicService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService.pause();
        }
    };
    private Dialog loding_dialog = null;

    /**
     * 绑定音乐播放控制Service
     */
    private void bindServiceConnection() {
        Intent service_intent = new Intent(this, MusicService.class);
        // Starting before binding keeps the service running after unbindService in onDestroy, so
        // playback outlives this screen.
        startService(service_intent);
        bindService(service_intent, connection, BIND_AUTO_CREATE);
    }

    private boolean isLongClick = false;
    /**
     * Runs on the main thread once per ProgressThread message, that is about every 100 ms, and
     * only while the player holds newVoiceName.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            // Status 0 is a one-shot request: flipping it to 1 first makes seekToPlay run once,
            // resuming from musicInfo's saved progress.
            if (musicInfo.getStatus() == 0) {
                musicInfo.setStatus(1);
                musicService.seekToPlay();
            }


            //得到初始定时器时间
            long orgTimingTime = musicInfo.getOrgTimingTime();
            //得到当前系统倒计时时间
            long countDownTime = musicInfo.getCountDownTime();


            //开始递增播放时间
            if (musicInfo.getStatus() == 1) {
                // Status says playing but the player is not. Between 4 and 8 ticks (about 0.4–0.9
                // s) the name is cleared, which sends ProgressThread back to initPlayStatus, and
                // status 0 asks for playback again.
                if (!musicService.mp.isPlaying()) {
                    if (countDownTime > 3 && countDownTime < 9) {
                        musicInfo.setVoiceName("");
                        musicInfo.setCountDownTime(0);
                        musicInfo.setProgress(0);
                        musicInfo.setStatus(0);
                        showToast("正在缓冲数据");
                    }

                    // After 30 ticks (3 s), a track shorter than 300000 ms (5 minutes) that has
                    // stopped is restarted from 0; a longer one is marked stopped, and return
                    // skips the rest of the update.
                    if (countDownTime > 30 && (musicInfo.getDuration() < 300000)) {
                        musicInfo.setProgress(0);
                        musicService.play();
                    }

                    if (countDownTime > 30 && (musicInfo.getDuration() > 300000)) {
                        musicInfo.setStatus(3);
                        musicInfo.setCountDownTime(0);
                        musicInfo.setProgress(0);
                        mc_seebar.setProgress(0);
                        return;
                    }
                }

                // One tick per message; progress comes straight from the player position in ms.
                countDownTime += 1;
                musicInfo.setCountDownTime(countDownTime);
                musicInfo.setProgress(musicService.mp.getCurrentPosition());

                // Equality fires once per counting run: after 5 s of playing status the online
                // report is scheduled for 180000 ms later; countDownTime is reset to 0 whenever
                // playback is started again.
                if (countDownTime == 50) {
                    musicstatusHandler.postDelayed(runnable, 180000);
                }
            }
            //显示播放的现在时间
            mc_start_time.setText(DateUtils.changSecondsToTime(musicInfo.getProgress() / 1000));
            //显示播放进度
            if (!isLongClick)
                mc_seebar.setProgress(musicInfo.getProgress());

            // Sleep timer, applied only to tracks under 5 minutes. Remaining = orgTimingTime −
            // ticks × 100 ms; e.g. the 45-minute default 2,700,000 ms after 600 ticks leaves
            // 2,640,000 ms, shown as 44:00. Once elapsed reaches the timer the track is paused and
            // marked stopped.
            if ((musicInfo.getDuration() < (300 * 1000))) {
                if (orgTimingTime > (countDownTime * (1000 / 10))) {
                    setTimingtext(orgTimingTime - (countDownTime * (1000 / 10)));
                } else {
                    musicInfo.setStatus(3);
                    musicService.pause();
                }
            }

            setPlayBtnstate();

            // Paused or stopped playback cancels the pending online report and reopens the
            // reporting window.
            if (musicInfo.getStatus() == 2) {
                musicstatusHandler.removeCallbacks(runnable);
                count = 0;
            }
            if (musicInfo.getStatus() == 3) {
                musicstatusHandler.removeCallbacks(runnable);
                count = 0;
            }

        }
    };
    /**
     * 0 means no online report has been sent in the current 180000 ms window; initRunnable resets
     * it each window and runnable's callbacks raise it.
     */
    private int count = 0;
    /**
     * Reopens the reporting window every 180000 ms, independent of playback.
     */
    Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            count = 0;
            musicstatusHandler.postDelayed(this, 180000);
        }
    };


    /***
     * 用于监听当前播放的状态
     */
    private Handler musicstatusHandler = new Handler();
    /**
     * Sends a report only while count is 0; both callbacks increment count, so a failed request is
     * not retried until initRunnable clears it. It reposts itself every 180000 ms until removed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count == 0) {
                MyHttpUtils.OnlineVoiceUser(UserSaveUtils.getUserId() + "", String.valueOf(voiceId), new CommCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        Log.e(TAG, "返回成功");
                        count++;
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        throwable.printStackTrace();
                        Log.e(TAG, "返回失败");
                        count++;
                    }
                });
            }
            musicstatusHandler.postDelayed(this, 180000);
        }
    };

    @Override
    protected void initTopAndNullView() {
        super.initTopAndNullView();
        setContentView(R.layout.activity_music_controll);
    }

    @Override
    protected void init() {
        super.init();
        if (musicService == null)
            musicService = new MusicService();

        if (musicInfo == null) {
            musicInfo = new MusicInfo();
        }
        // Points the shared thread at this instance's handler, replacing any earlier screen's.
        staticHandler = handler;
        bindServiceConnection();


        topLeftIv.setBackgroundResource(R.mipmap.fanhui);

        setBackListener(topLeftIv);
        initMusicInfo();

        initSeekBar();


        initTimeOfZero();

        HomeFrag.setAnimation(mc_dashang);

        if (thread == null) {
            thread = new ProgressThread();
            thread.start();
        }
    }

    /**
     * Requires the "data" extra; voiceTime must be "MM:SS", with minutes at chars 0–2 and seconds
     * at 3–5, or substring/valueOf throw. Example "03:25" → (3×60+25)×1000 = 205000 ms.
     */
    private void initMusicInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            bean = (HomeMusicBean.DataBean.DataListBean.VoiceListBean) intent.getSerializableExtra("data");
            int duration = (Integer.valueOf(bean.getVoiceTime().substring(0, 2).trim()) * 60 + Integer.valueOf(bean.getVoiceTime().substring(3, 5).trim())) * 1000;//转换为毫秒

            musicInfo.setDuration(duration);//总时间
            mc_seebar.setMax(musicInfo.getDuration());//设置进度的最大事件

            // Opening a different track: pause and poll every 50 ms on the main thread until the
            // player really stops, then reset all counters to a stopped state.
            if (!musicInfo.getVoiceName().equals(bean.getVoiceName())) {
                musicService.pause();
                while (true) {
                    if (musicService.mp.isPlaying()) {
                        SystemClock.sleep(50);
                        musicService.pause();
                        continue;
                    }
                    break;
                }

                playMode = 0;
                musicInfo.setCountDownTime(0);
                musicInfo.setOrgTimingTime(0);
                musicInfo.setProgress(0);
                musicInfo.setStatus(3);

                // Runs after orgTimingTime was cleared above, so the default rule is applied for
                // the new track's duration.
                setDefaultTimer();//设置初始定时器
                // Changing this is what makes ProgressThread switch to initPlayStatus and load the
                // new file.
                newVoiceName = bean.getVoiceName();//设置当前播放
            }

            // For the same track nothing is reset, so the saved status and progress carry over and
            // only the views are refreshed.
            setPlayBtnstate();

            if (!Tools.isEmpty(newVoiceName)) {
                tvTitle.setText(newVoiceName);
            }

            mc_stop_time.setText(bean.getVoiceTime());

            music_address = bean.getVoiceAddress();//获取music文件的下载路径地址
            voiceId = bean.getId();//获取记录的voiceID
        }
    }

    private ShakeUtils mShakeUtils;

    /**
     * mShakeUtils is only set here; while it is null, onResume and onPause skip the forwarding.
     */
    private void initShakeUtils() {
        mShakeUtils = new ShakeUtils(this);
        mShakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
            @Override
            public void onShake() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShakeUtils != null) {
            mShakeUtils.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShakeUtils != null) {
            mShakeUtils.onPause();
        }
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();

        if (UserSaveUtils.loginData == null) {
            musicService.pause();
            finish();
            return;
        }

        MyHttpUtils.getDyminacDetail(3, DyminacBean.class, new CommCallback() {
            @Override
            public void onSucceed(Object o) {

                DyminacBean bean = (DyminacBean) o;
                if (bean.getData() == null || bean.getData().isEmpty()) {
                    return;
                }

                Random ran = new Random();

                // Picks one item at random from a non-empty list, index in [0, size).
                int i = ran.nextInt(bean.getData().size());
                String title = bean.getData().get(i).getTitle();
                if (!Tools.isEmpty(title)) {
                    dyminacTitle.setText(title);
                } else {
                    dyminacTitle.setText("-");
                }
                long time = bean.getData().get(i).getUpdateTime();
                dyminacTime.setText(Tools.getTime(String.valueOf(time)));

                int common_count = bean.getData().get(i).getCommentsCount();
                dyminac_commons_count.setText(common_count+"");

                int apply_count = bean.getData().get(i).getLookCount();
                dyminacApplyCount.setText(apply_count+"");

            }

            @Override
            public void onFailed(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        // An empty newVoiceName or a missing download address also closes the screen.
        if (!Tools.isEmpty(newVoiceName)) {
            if (Tools.isEmpty(music_address)) {
                showToast("暂无下载地址");
                finish();
            } else {
                // The cache file name is the MD5 of the track name; the progress dialog is shown
                // only when that file is not there yet, i.e. a real download is expected.
                String nowPath = LoginAndRegActivity.voicePath + "/" + MD5Util.MD5(newVoiceName);
                File oldFile = new File(nowPath);
                if (!oldFile.exists()) {
                    loding_dialog = com.tsy.sdk.myokhttp.Tools.showProgress(MusicControllActivity.this);
                    // Showing a dialog on a finishing activity's window fails, so the method stops
                    // here instead.
                    if (Tools.isActivityFinishing(this)) {
                        return;
                    }
                    loding_dialog.show();
                    Toast.makeText(MusicControllActivity.this, "第一次播放,正在加速下载,请稍等片刻.", Toast.LENGTH_LONG).show();
                }


                // The download service is started whether or not the file is cached; the receiver
                // handles the outcomes it broadcasts, including "exists".
                Bundle bundle = new Bundle();
                bundle.putString("music_address", music_address);
                bundle.putString("voiceName", newVoiceName);
                Intent downloadIntent = new Intent().setClass(this, MusicDownloadService.class).putExtras(bundle);
                startService(downloadIntent);

                if (receiver == null) {
                    receiver = new MyReceiver();
                }
                //注册广播
                IntentFilter filter = new IntentFilter();
                filter.addAction("MusicDownloadService");
                registerReceiver(receiver, filter);
            }
        } else {
            finish();
        }
    }

    private void initSeekBar() {
        // On release the bar's value becomes the new progress. Dropping it at the max resets it to
        // 0 first, so progress becomes 0. While playing the seek is immediate; otherwise status 0
        // lets the next tick seek and play, and a stopped track also restarts its tick count.
        mc_seebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isLongClick = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getMax() == seekBar.getProgress()) {
                    mc_seebar.setProgress(0);
                    showToast("手速非常人所及，一下到尽头了");
                }

                musicInfo.setProgress(seekBar.getProgress());
                if (musicService.mp.isPlaying()) {
                    musicService.seekToPlay();
                } else {
                    if (!newVoiceName.equals(musicInfo.getVoiceName())) {
                        showToast("正在缓冲数据");
                    }
                    if (musicInfo.getStatus() == 3) {
                        musicInfo.setCountDownTime(0);
                    }
                    musicInfo.setStatus(0);
                }
                isLongClick = false;
            }
        });
    }

    private void initTimeOfZero() {
        // Starts the 180000 ms reopen loop for online reports.
        musicstatusHandler.postDelayed(initRunnable, 180000);
    }

    @Override
    protected void onDestroy() {
        stopService(new Intent(MusicControllActivity.this, MusicDownloadService.class));
        if (receiver != null)
            unregisterReceiver(receiver);

        unbindService(connection);

        musicstatusHandler.removeCallbacks(initRunnable);
        musicstatusHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    public class ProgressThread extends Thread {
        private boolean isRunning = true;

        public void stopProgressThread() {
        }

        @Override
        public void run() {
            super.run();
            while (isRunning) {
                if (!newVoiceName.equals(musicInfo.getVoiceName())) {//将当前播放器的状态进行更新，如果不是正在播放的音乐，则进行一次状态的更新
                    initPlayStatus();
                    SystemClock.sleep(100);
                } else {
                    Message msg = staticHandler.obtainMessage();
                    msg.what = UPDATE_MUSIC_INFO;
                    staticHandler.sendMessage(msg);
                    SystemClock.sleep(100);
                }
            }
        }

        /**
         * Does nothing while the cached file is absent, so the loop simply retries every 100 ms
         * until the download lands; once present, it decodes the file and initialises the player,
         * both keyed by the MD5 of the name.
         */
        protected void initPlayStatus() {
            //利用Util来计算，是否有该歌曲文件
            String nowPath = LoginAndRegActivity.voicePath + MD5Util.MD5(newVoiceName);
            File oldFile = new File(nowPath);
            if (oldFile.exists()) {//如果存在该音频文件
                musicService.decodeVoiceFile(MD5Util.MD5(newVoiceName));//解码音频文件
                musicService.initPlayerState(MD5Util.MD5(newVoiceName));//初始化文件
            }
        }
    }

    private static Handler staticHandler;

    @OnClick({R.id.music_controll_timing_linear, R.id.music_controll_user_toKnow, R.id.play_mode,
            R.id.music_controll_fenxiang, R.id.music_controll_dashang, R.id.tv_item, R.id.music_controll_dyminac})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.music_controll_fenxiang:
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.6f;
                getWindow().setAttributes(params);
                showSharePopWindow();
                break;
            case R.id.music_controll_dyminac:
            case R.id.music_controll_user_toKnow:
                startActivity(new Intent(MusicControllActivity.this, LoginAndRegActivity.class).putExtra("type", "goForum2"));
                break;
            case R.id.music_controll_dashang:
                //设置动画的展示
                HomeFrag.setSclaAnimation(mc_dashang);
                PayDialog payDialog = new PayDialog(MusicControllActivity.this, MusicControllActivity.this, 5, 0);
                payDialog.show();
                break;
            case R.id.music_controll_timing_linear:
                //设置蒙版
                WindowManager.LayoutParams params2 = getWindow().getAttributes();
                params2.alpha = 0.6f;
                getWindow().setAttributes(params2);
                showTimingPop();
                break;
            case R.id.play_mode:
                // Only toggles the stored mode and its label; the current playback is not touched.
                if (playMode == 0) {
                    playMode = 1;
                    tvPlayMode.setText("连续播放");
                } else if (playMode == 1) {
                    playMode = 0;
                    tvPlayMode.setText("断续播放");
                }
                break;
        }
    }

    /**
     * Choosing an option sets a new timer in ms, restarts the tick count and sets status 0, so the
     * next tick resumes playback. The custom option converts izidingyi minutes, e.g. 20 →
     * 1,200,000 ms; at 0 it shows a hint and returns with the popup still open.
     */
    private void showTimingPop() {
        timePopWindow = new TimingPopView(this);
        timePopWindow.showAtLocation(findViewById(R.id.music_controll_timing_linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        timePopWindow.setListener(new TimingPopView.onTimingItemClickListener() {
            @Override
            public void onclick(View v) {
                long popsettime = 0;
                switch (v.getId()) {
                    case R.id.mc_timing_zidingyi:
                        if (timePopWindow.izidingyi > 0) {
                            popsettime = timePopWindow.izidingyi * 60 * 1000;
                            break;
                        } else {
                            showToast("请滑动左侧设定时间");
                        }
                        return;
                    case R.id.mc_timing_15:
                        popsettime = 1000 * 60 * 15;
                        break;
                    case R.id.mc_timing_30:
                        popsettime = 1000 * 60 * 30;
                        break;
                    case R.id.mc_timing_40:
                        popsettime = 1000 * 60 * 40;
                        break;
                    case R.id.mc_timing_60:
                        popsettime = 1000 * 60 * 60;
                        break;
                    case R.id.mc_timing_90:
                        popsettime = 1000 * 60 * 90;
                        break;
                }
                timePopWindow.dismiss();
                setTimingtext(popsettime);
                musicInfo.setOrgTimingTime(popsettime);
                musicInfo.setCountDownTime(0);
                musicInfo.setStatus(0);
                setPlayBtnstate();
            }

            @Override
            public void onDismiss() {
                setBackAlphaHight();
            }
        });
    }


    /**
     * Stopped or paused shows icon_bofang; otherwise icon_xunhuang if a timer is set, else
     * icon_tingzhi.
     */
    public void setPlayBtnstate() {
        long time = musicInfo.getOrgTimingTime();
        if (musicInfo.getStatus() == 3 || musicInfo.getStatus() == 2) {
            mc_play_btn.setBackgroundResource(R.mipmap.icon_bofang);
        } else if (time > 0) {
            mc_play_btn.setBackgroundResource(R.mipmap.icon_xunhuang);
        } else {
            mc_play_btn.setBackgroundResource(R.mipmap.icon_tingzhi);
        }
    }

    /**
     * Applies only when no timer is set: tracks under 180000 ms (3 minutes) get a 45-minute timer;
     * longer tracks keep 0, which the label shows as 00:00.
     */
    public void setDefaultTimer() {
        long org_timing_time = musicInfo.getOrgTimingTime();
        if (org_timing_time == 0) {
            if (musicInfo.getDuration() < (180000)) {
                org_timing_time = 1000 * 60 * 45;
                musicInfo.setOrgTimingTime(org_timing_time);
            }
            setTimingtext(org_timing_time);
        }
    }

    /**
     * Exactly one hour is written directly; shorter values use mm:ss and longer ones hh:mm:ss. The
     * formatter's zone is GMT so the ms count, read as time since the epoch, is not shifted by the
     * device zone: 2,640,000 ms → "44:00".
     */
    public void setTimingtext(long millisUntilFinished) {
        if (millisUntilFinished == (60 * 60 * 1000)) {
            mc_timing_time.setText("01:00:00");
        } else if (millisUntilFinished < (60 * 60 * 1000)) {
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            String hms = formatter.format(millisUntilFinished);
            mc_timing_time.setText(hms);
        } else if (millisUntilFinished > (60 * 60 * 1000)) {
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00:00"));
            String hms = formatter.format(millisUntilFinished);
            mc_timing_time.setText(hms);
        } else if (millisUntilFinished == 0) {
            mc_timing_time.setText("00:00");
        } else {
            mc_timing_time.setText("--:--");
        }
    }

    /**
     * 分享按钮 点击事件 弹出popWindow
     */
    public void showSharePopWindow() {


        final CustomPopView sharePopWindow = new CustomPopView(this);
        sharePopWindow.showAtLocation(findViewById(R.id.music_controll_fenxiang), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        sharePopWindow.setOnItemClickListener(new CustomPopView.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()) {
                    case R.id.share_qq:
                        if (Tools.hasApp(getBaseContext(), "com.tencent.mobileqq")) {
                            Tools.sendToOtherApp(getBaseContext());
                        } else {
                            showToast("请先安装QQ");
                            return;
                        }
                        break;
                    case R.id.share_weixin:
                        if (Tools.hasApp(getBaseContext(), "com.tencent.mm")) {
                            Tools.sendToOtherApp(getBaseContext());
                        } else {
                            showToast("请先安装微信");
                            return;
                        }
                        break;
                    case R.id.share_circle_friend:
                        if (Tools.hasApp(getBaseContext(), "com.tencent.mm")) {
                            Tools.sendToOtherApp(getBaseContext());
                        } else {
                            showToast("请先安装微信");
                            return;
                        }
                        break;
                    case R.id.share_circle_cancle:
                        setBackAlphaHight();
                        sharePopWindow.dismiss();
                        break;
                }
            }

            @Override
            public void onDismiss() {
                setBackAlphaHight();
            }
        });

    }


    /**
     * Undoes the 0.6 dimming applied before a popup is shown.
     */
    public void setBackAlphaHight() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * 设置动画旋转
     *
     * @param type 0：旋转 1：停止
     */
    public void startRotateAnimation(int type) {
        Animation circle_anim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        if (circle_anim != null) {
            if (type == 0) {
                mc_image.startAnimation(circle_anim);
            } else {
                mc_image.clearAnimation();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife resolves the @BindView fields against the content view, so every bound field
        // is null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Reacts to the download service's "isSuccess" value: stopMusic, success, exists, writeFaile,
     * or anything else, which closes the screen. It also serves as the play button's click
     * listener, attached only once a file path has arrived.
     */
    public class MyReceiver extends BroadcastReceiver implements View.OnClickListener {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            // The broadcast must carry extras with "isSuccess"; a missing bundle or value throws
            // here or at equals.
            result = bundle.getString("isSuccess");

            intent.putExtra("isSuccess", "");

            if (result.equals("stopMusic")) {
                musicService.stop();
                setPlayBtnstate();
                mc_seebar.setProgress(0);
            } else if (result.equals("success")) {
                String filePath = bundle.getString("filepath");
                if (!Tools.isEmpty(filePath)) {

                    mc_play_btn.setClickable(true);
                    mc_play_btn.setOnClickListener(this);
                    setPlayBtnstate();

                    if (loding_dialog != null)
                        loding_dialog.dismiss();

                    musicService.setListener(new MusicService.OnPlayCountListener() {
                        @Override
                        public void play() {
                            MyHttpUtils.addPlayCount(1, MusicControllActivity.this, voiceId + "", DataObjectBean.class, new CommCallback() {
                                @Override
                                public void onSucceed(Object o) {
                                    Log.e(TAG, ((DataObjectBean) o).getMsg());
                                }

                                @Override
                                public void onFailed(Throwable throwable) {
                                    throwable.printStackTrace();
                                    Log.e(TAG, "回馈后台失败了");
                                }
                            });
                        }

                        @Override
                        public void complete() {
                            MyHttpUtils.addPlayCount(0, MusicControllActivity.this, voiceId + "", DataObjectBean.class, new CommCallback() {
                                @Override
                                public void onSucceed(Object o) {
                                    Log.e(TAG, ((DataObjectBean) o).getMsg());
                                }

                                @Override
                                public void onFailed(Throwable throwable) {
                                    throwable.printStackTrace();
                                    Log.e(TAG, "回馈后台失败了");
                                }
                            });
                        }
                    });

                    startRotateAnimation(0);
                } else {
                    Tools.showInfoDialog(context, "数据错误，请返回仔试一次.");
                }
            } else if (result.equals("exists")) {
                String nowPath = bundle.getString("filepath");
                if (!Tools.isEmpty(nowPath)) {
                    setPlayBtnstate();
                    mc_play_btn.setClickable(true);
                    mc_play_btn.setOnClickListener(this);
                    musicService.setListener(new MusicService.OnPlayCountListener() {
                        @Override
                        public void play() {
                            MyHttpUtils.addPlayCount(1, MusicControllActivity.this, voiceId + "", DataObjectBean.class, new CommCallback() {
                                @Override
                                public void onSucceed(Object o) {
                                    Log.e(TAG, ((DataObjectBean) o).getMsg());
                                }

                                @Override
                                public void onFailed(Throwable throwable) {
                                    throwable.printStackTrace();
                                    Log.e(TAG, "回馈后台失败了");
                                }
                            });
                        }

                        @Override
                        public void complete() {
                            MyHttpUtils.addPlayCount(0, MusicControllActivity.this, voiceId + "", DataObjectBean.class, new CommCallback() {
                                @Override
                                public void onSucceed(Object o) {
                                    Log.e(TAG, ((DataObjectBean) o).getMsg());
                                }

                                @Override
                                public void onFailed(Throwable throwable) {
                                    throwable.printStackTrace();
                                    Log.e(TAG, "回馈后台失败了");
                                }
                            });
                        }
                    });
                    startRotateAnimation(0);
                }
            } else if (result.equals("writeFaile")) {
                if (loding_dialog != null)
                    loding_dialog.dismiss();
                Tools.showInfoDialog(context, "-" + newVoiceName + "-音频获取失败，需要手机设置存储权限，请查看论坛相关置顶帖说明。");
            } else {
                if (loding_dialog != null)
                    loding_dialog.dismiss();
                showToast("网路或数据问题,请再试一次.");
                finish();
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.music_controll_play_btn) {

                // Status 0, 1 or 4 pauses and marks it paused. Paused returns to 0 so the next
                // tick seeks back to the saved progress. Stopped also clears the tick count so the
                // sleep timer starts over.
                switch (musicInfo.getStatus()) {
                    case 0:
                    case 1:
                    case 4:
                        startRotateAnimation(1);
                        musicService.pause();
                        musicInfo.setStatus(2);
                        break;
                    case 2:
                        musicInfo.setStatus(0);
                        startRotateAnimation(0);
                        break;
                    case 3:
                        if (!newVoiceName.equals(musicInfo.getVoiceName())) {
                            showToast("正在缓冲数据");
                        }
                        musicInfo.setCountDownTime(0);
                        musicInfo.setStatus(0);
                        startRotateAnimation(0);
                        break;
                }
                setPlayBtnstate();
            }
        }
    }


}
