/*
 * While the service runs, it sends a statistics request every five minutes for the user and
 * session taken from the start intent. onStartCommand stores the two ids and posts runnable 300000
 * ms ahead. Each run calls MyHttpUtils.StatisticsNumber and reposts itself, and onDestroy removes
 * any pending posts.
 */
package com.melroro.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.vallavel.myhttputils.bean.CommCallback;
import com.melroro.bean.DataObjectBean;
import com.melroro.listener.MyHttpUtils;

public class StatisticsService extends Service {

    private String userid;
    private String sessionId;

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
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            userid = intent.getExtras().getString("userId");
            sessionId = intent.getExtras().getString("sessionId");
        }
        // 300000 ms is five minutes, so the first report goes out five minutes after start, not
        // immediately.
        handler.postDelayed(runnable, 300000);
        return START_REDELIVER_INTENT;
    }

    Handler handler = new Handler();
    
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The fields are read when each run happens, so a later start with new ids changes
            // what the following reports send.
            MyHttpUtils.StatisticsNumber(getApplicationContext(), userid, sessionId, DataObjectBean.class, new CommCallback() {
                @Override
                public void onSucceed(Object data) {
                }

                @Override
                public void onFailed(Throwable tr) {
                    tr.printStackTrace();
                }
            });
            handler.postDelayed(this, 300000);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacks drops every pending post of this runnable, so no report runs after the
        // service is gone.
        handler.removeCallbacks(runnable);
    }

}
