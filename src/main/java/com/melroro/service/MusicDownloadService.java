/*
 * Fetches one audio file into the shared voice directory unless a copy is already there, and
 * reports each outcome as a broadcast with action "MusicDownloadService", carrying a status under
 * the "isSuccess" extra and a path under the FILEPATH extra. onStartCommand reads the URL and
 * voice name from the start intent and names the cached file by the MD5 of the voice name. If that
 * file exists it broadcasts "exists" with its path; otherwise DownLoadFile checks that the
 * directory can be written and downloads through OkHttpUtils. The download callbacks broadcast
 * "faile", "stopMusic" or "success".
 */
package com.melroro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.melroro.activity.LoginAndRegActivity;
import com.melroro.utils.Constant;
import com.melroro.utils.MD5Util;
import com.melroro.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class MusicDownloadService extends Service {
    private static final String TAG = "MusicDownloadService";

    /**
     * Kept from the last start intent; a later start with a null intent leaves the previous values
     * in place and acts on them again.
     */
    private String music_address;
    private String voiceName;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            music_address = intent.getExtras().getString("music_address");
            voiceName = intent.getExtras().getString("voiceName");
        }

        // An empty voice name ends the command without any broadcast, so receivers waiting for a
        // reply get nothing.
        if (!Tools.isEmpty(voiceName)){

            // The name hashed here must match the name given to FileCallBack below, so that a
            // finished download is found by the exists check on the next request for the same
            // voice.
            String nowPath =LoginAndRegActivity.voicePath+"/"+MD5Util.MD5(voiceName);
            File oldFile = new File(nowPath);

            if(oldFile.exists()){
                Intent exitsts_intent = new Intent();
                exitsts_intent.putExtra("isSuccess","exists");
                exitsts_intent.putExtra(Constant.BundleKey.FILEPATH,nowPath);
                exitsts_intent.setAction("MusicDownloadService");
                sendBroadcast(exitsts_intent);
            }else{
                DownLoadFile(music_address);
            }

        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which repeats the exists check and the download decision.
        return START_REDELIVER_INTENT;
    }

    private void DownLoadFile(String music_address) {

        File voiceFiledir = new File(LoginAndRegActivity.voicePath);
        voiceFiledir.mkdirs();
        // Creating and then deleting a throwaway file tests that the directory can be written
        // before any network work starts; if creation throws, the service broadcasts "writeFaile"
        // with an empty path and returns.
        File testFile = new File(LoginAndRegActivity.voicePath+ "downtest");
        try {
            testFile.createNewFile();
        } catch (IOException e1) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess","writeFaile");
            intent.putExtra(Constant.BundleKey.FILEPATH,"");
            intent.setAction("MusicDownloadService");
            sendBroadcast(intent);
            return;
        }
        testFile.delete();

        OkHttpUtils
                .get()
                .url(music_address)
                .build()
                .execute(new FileCallBack(LoginAndRegActivity.voicePath, MD5Util.MD5(voiceName))
                {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG,"文件下载失败");
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess","faile");
                        intent.putExtra(Constant.BundleKey.FILEPATH,"");
                        intent.setAction("MusicDownloadService");
                        sendBroadcast(intent);
                    }

                    // Runs on every progress update, so receivers get a "stopMusic" broadcast with
                    // an empty path over and over while the download is in progress.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess","stopMusic");
                        intent.putExtra(Constant.BundleKey.FILEPATH,"");
                        intent.setAction("MusicDownloadService");
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        Log.e(TAG,"文件下载成功");
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess","success");
                        // The file is the one FileCallBack wrote into voicePath under the hashed
                        // name, so this path is the same one a later "exists" broadcast reports.
                        intent.putExtra(Constant.BundleKey.FILEPATH,file.getAbsolutePath());
                        intent.setAction("MusicDownloadService");
                        sendBroadcast(intent);
                    }

                });
    }
}
