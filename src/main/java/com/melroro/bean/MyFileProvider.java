/*
 * Empty FileProvider subclass that inherits all behavior unchanged.
 */
package com.melroro.bean;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider{
}
