package com.melroro.base;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import com.umeng.socialize.UMShareAPI;
import com.melroro.utils.AntiEmulator;
import com.melroro.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {

    BluetoothManager bluetoothManager;

    private static App instance;

    private List<Activity> activities = new ArrayList<>();

    
    public  boolean music_statis ;

    public boolean isMusic_statis() {
        return music_statis;
    }

    public void setMusic_statis(boolean music_statis) {
        this.music_statis = music_statis;
    }

    public static App getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        // 关闭进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UMShareAPI.get(this);
    }

    /**
     * 初始化 防模拟器检测
     */
    private void initAntiEmulator() {
        //设备信息
        AntiEmulator.checkPipes(getApplicationContext());
        //用于检测模拟器上的驱动文件
        AntiEmulator.checkQEmuDriverFile(getApplicationContext());
        //用于检测通用的模拟器上的文件
        AntiEmulator.CheckEmulatorFiles(getApplicationContext());
    }

    private void initBluetoothAdapter() {
        bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                System.exit(0);
            } else {
                String Address = mBluetoothAdapter.getAddress();
                String Name = mBluetoothAdapter.getName();
                if (Tools.isEmpty(Address) || Tools.isEmpty(Name)) {
                    System.exit(0);
                }else {
                    if (Address.equals("22:22:BF:A9:F9:F6")){
                        System.exit(0);
                    }
                }
            }
        }
    }
}
