/*
 * Plays decrypted audio through one static MediaPlayer that activities reach through MyBinder, and
 * keeps App's music status flag and MusicControllActivity.musicInfo in step with playback. The
 * expected order is decodeVoiceFile, which writes a decrypted copy into voiceDecodePath, then
 * initPlayerState, which prepares that copy asynchronously. When preparation finishes, the
 * registered listener's play() runs and the duration and voice name are stored in musicInfo.
 * pause() saves the current position in musicInfo so that seekToPlay() can resume from it. A
 * receiver for the "lagout" action pauses playback when its "stopmusic" extra is true.
 */
package com.melroro.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.activity.MusicControllActivity;
import com.melroro.base.App;
import com.melroro.utils.AESCipher;
import com.melroro.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Description: music service 用于控制播放暂停
 */
public class MusicService extends Service {

    /**
     * Static so that other classes can reach the player; each construction of the service replaces
     * it, and onDestroy releases it and sets it to null.
     */
    public static MediaPlayer mp = null;

    public MusicService() {
        mp = new MediaPlayer();
    }

    public final IBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        public MusicService getMusicService() {
            return MusicService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        if (logoutReceiver == null) {
            logoutReceiver = new LogoutReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("lagout");
        registerReceiver(logoutReceiver, filter);

    }

    private LogoutReceiver logoutReceiver;

    public class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isStopMusic = intent.getBooleanExtra("stopmusic", false);
            if (isStopMusic) {
                pause();
            }
        }
    }

    /**
     * Creates the decode directory and an empty target file, then has AESCipher decode the file
     * from voicePath into voiceDecodePath. An IOException is swallowed, so the caller cannot tell
     * whether decoding worked.
     */
    public void decodeVoiceFile(String voiceName) {
        try {
            File decodeFiledir = new File(LoginAndRegActivity.voiceDecodePath);
            decodeFiledir.mkdirs();
            File decodeFile = new File(LoginAndRegActivity.voiceDecodePath + voiceName);
            decodeFile.createNewFile();
            AESCipher.decode(LoginAndRegActivity.voicePath + voiceName, LoginAndRegActivity.voiceDecodePath);
        } catch (IOException e) {
        }
    }


    public void initPlayerState(String voiceName) {
        try {
            mp.reset();
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放类型
            mp.setDataSource(LoginAndRegActivity.voiceDecodePath + voiceName);
            // prepareAsync returns at once; the prepared listener set below runs later, once the
            // player is ready.
            mp.prepareAsync();
            mp.seekTo(0);

            // Sets the duration in musicInfo, hands the decode directory to FileUtils.clearCash,
            // and copies newVoiceName into musicInfo, in that order.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (listener != null) {
                        listener.play();
                    }
                    MusicControllActivity.musicInfo.setDuration(mediaPlayer.getDuration());
                    FileUtils.clearCash(LoginAndRegActivity.voiceDecodePath);
                    MusicControllActivity.musicInfo.setVoiceName(MusicControllActivity.newVoiceName);
                }
            });

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });

            // Set before preparation completes, so the flag reflects a requested play and not
            // audio that is already sounding.
            App.getInstance().setMusic_statis(true);
        } catch (IOException e) {

        }
    }

    private void createPhoneListener() {
        TelephonyManager telManager = (TelephonyManager) getApplicationContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        telManager.listen(new OnePhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Only a playing player saves its position and pauses, but the status flag is cleared in
     * either case.
     */
    public void pause() {
        if (mp.isPlaying()) {
            MusicControllActivity.musicInfo.setProgress(mp.getCurrentPosition());
            mp.pause();
        }
        App.getInstance().setMusic_statis(false);
    }

    public void stop() {
        if (mp.isPlaying()) {
            mp.stop();
        }
    }

    /**
     * Resumes from the position that pause() saved in musicInfo; called before any pause, it seeks
     * to whatever progress musicInfo already holds.
     */
    public void seekToPlay() {
        mp.seekTo(MusicControllActivity.musicInfo.getProgress());
        mp.start();
        App.getInstance().setMusic_statis(true);
    }

    public void play() {
        if (!mp.isPlaying()) {
            mp.start();
        }
        App.getInstance().setMusic_statis(true);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    class OnePhoneStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Every call state pauses playback, including the return to idle when a call ends.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    pause();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    pause();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    pause();
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Set through setListener; onPrepared calls play() when a listener is present.
     */
    public interface OnPlayCountListener {
        void play();
        void complete();
    }

    private OnPlayCountListener listener;

    public void setListener(OnPlayCountListener listener) {
        this.listener = listener;
    }
}
