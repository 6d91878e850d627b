package com.melroro.utils;

import java.io.File;

public class FileUtils {

    /**
     * 清除目录下的文件
     */
    public static void clearCash(String dirPath) {
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
