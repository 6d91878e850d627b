package com.melroro.bean;

/**
 * 下载统计返回
 */
public class AppVersionBean {
}
