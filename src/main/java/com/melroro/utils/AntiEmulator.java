package com.melroro.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 模拟器检测
 */
public class AntiEmulator {

    private static final String[] PIPES = {"/dev/socket/qemud", "/dev/qemu_pipe"};
    private static final String[] EMULATOR_FILES = {"/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props"};

    /**
     * 是否存在模拟器的管道
     */
    public static boolean checkPipes(Context context) {
        return anyExists(PIPES);
    }

    /**
     * 驱动文件中是否有 goldfish（模拟器的驱动）
     */
    public static boolean checkQEmuDriverFile(Context context) {
        File drivers = new File("/proc/tty/drivers");
        if (!drivers.canRead()) {
            return false;
        }
        byte[] data = new byte[1024];
        try (FileInputStream in = new FileInputStream(drivers)) {
            int len = in.read(data);
            return len > 0 && new String(data, 0, len).contains("goldfish");
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 是否存在模拟器上通用的文件
     */
    public static boolean CheckEmulatorFiles(Context context) {
        return anyExists(EMULATOR_FILES);
    }

    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
