/*
 * Shows text through one cached static Toast. The first call creates it, and later calls only
 * change its duration and text and show it again. onDestroy cancels and drops it, so the next call
 * builds a fresh one.
 */
package com.melroro.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.melroro.utils.Tools;

/**
 * Toast
 * 
 * 定义一个静态的Toast, 在下面的重载的showToast方法里, 只要改变该Toast的文本就可以不用重复创建新的对象,
 * 因为只要不是第一次弹出Toast的话(默认)的话, 第一次弹出后创建的对象就存在了. 只要改变该Toast的显示内容即可
 * 
 */
public class CustomToast {

	/** 全局变量 */
	private static Toast mToast = null;

	public static String FUCK_CODE;
	public static String IMAGE_HEARD = "http://img0.imgtn.bdimg.com/it/u=79910207,1680442656&fm=214&gp=0.jpg";
	public static int NUMBER_HEARD_IMAGE = 0;
	public static int NUMBER_ZIXUAN = 0;
	public static int INTENT_JINGLI = 0;
	public static String key;
	public static String TIME_START;
	public static String TIME_END;

	/**
	 * 禁止new
	 */
	private CustomToast() {

	}

	public static Toast showToast(Context mContext, int resId) {
		return showToast(mContext, resId, Toast.LENGTH_SHORT);
	}

	public static Toast showToast(Context mContext, String content) {
		return showToast(mContext, content, Toast.LENGTH_SHORT);
	}

	/**
	 * Resource overloads resolve the id to a string through the context, and the shorter forms
	 * default to LENGTH_SHORT.
	 */
	public static Toast showToast(Context mContext, int resId, int duration) {
		return showToast(mContext, mContext.getResources().getString(resId), duration);
	}

	/**
	 * @param context
	 *            上下文环境
	 * @param content
	 *            要显示的内容
	 * @param duration
	 *            显示时间长短
	 * @return返回Toast对象
	 */
	
	public static Toast showToast(Context context, String content, int duration) {
		// When mToast already exists, the context argument is not used, and the Toast keeps the
		// context of the call that created it.
		if (mToast == null) {
			mToast = Toast.makeText(context, content, duration);

			// Gravity is applied only at creation, so every reuse keeps it; the 60 dp bottom
			// offset is converted through Tools.dip2px.
			mToast.setGravity(Gravity.BOTTOM, 0, Tools.dip2px(context, 60));
		}
		mToast.setDuration(duration);

		mToast.setText(content);

		
		mToast.show();
		return mToast;
	}
	public static void onDestroy() {
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
	}
}
