/*
 * Wraps an Android PopupWindow that, at construction, is made focusable, touchable and
 * outside-touchable with a transparent background. Each method checks for a missing window before
 * forwarding to it. The context, or the content view's context, must be an Activity, since both
 * constructors cast to one.
 */
package com.melroro.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 自定义PopupWindow
 */
public class BasePopupWindow {
    protected PopupWindow popupWindow;
    protected Activity activity;

    public BasePopupWindow(Context context) {
        // popupWindow is always null here, so only a null context skips creation; the window then
        // stays null and every method does nothing.
        if (popupWindow == null && context != null) {
            popupWindow = new PopupWindow(context);
            activity = (Activity) context;
        }
        init();
    }

    public BasePopupWindow(View contentView, int width, int height) {
        popupWindow = new PopupWindow(contentView, width, height);
        activity = (Activity) contentView.getContext();
        init();
    }

    /**
     * 初始化参数
     */
    private void init() {
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(true);//设置外部是否可以触摸
            popupWindow.setFocusable(true);//设置是否可以获取焦点
            popupWindow.setTouchable(true);//设置是否可以点击
            // ColorDrawable(0) is a fully transparent background.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));//设置背景
        }
    }

    public void setContentView(View contentView) {
        if (popupWindow != null)
            popupWindow.setContentView(contentView);
    }

    public boolean isShowing() {
        return (popupWindow != null && popupWindow.isShowing());
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public void show(View parent, int gravity, int x, int y) {
        if (popupWindow != null)
            popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
