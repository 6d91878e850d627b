/*
 * Wraps a PopupWindow so that callers configure and show it through delegating methods, most of
 * them guarded against null. Every constructor creates the window and then calls init, which makes
 * the popup touchable, focusable, dismissable by an outside touch, and gives it a transparent
 * background. The Activity is taken from the given Context or from the content view's context, so
 * a constructor throws ClassCastException when that context is not an Activity. Subclasses get
 * context and popupWindow as protected fields, plus the isEmpty string helper.
 */
package com.melroro.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 对PopupWindow的封装,方便扩展
 */
public class MyPopupWindow {
    protected Activity context;

    protected PopupWindow popupWindow;

    public MyPopupWindow(View contentView) {
        // Delegates with both sizes set to WRAP_CONTENT, so the popup fits its content.
        this(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MyPopupWindow(Context context) {
        if (popupWindow == null)
            this.popupWindow = new PopupWindow(context);
        // Cast after the window is created; a non-Activity context throws here.
        this.context = (Activity) context;
        init();
    }

    public MyPopupWindow(View contentView, int width, int height) {
        if (popupWindow == null)
            this.popupWindow = new PopupWindow(contentView, width, height);
        context = (Activity) contentView.getContext();
        init();
    }

    private void init() {
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            // Color 0 is fully transparent ARGB, so nothing is painted behind the content view.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * @param contentView View
     */
    public void setContentView(View contentView) {
        if (popupWindow != null) {
            popupWindow.setContentView(contentView);
        }
    }

    /**
     * @param height 高
     */
    public void setHeight(int height) {

        if (popupWindow != null)
            popupWindow.setHeight(height);
    }

    /**
     * @param width 宽
     */
    public void setWidth(int width) {

        if (popupWindow != null)
            popupWindow.setWidth(width);
    }

    /**
     * @param focusable 能否获取焦点
     */
    public void setFocusable(boolean focusable) {

        if (popupWindow != null)
            popupWindow.setFocusable(focusable);
    }

    /**
     * 设置背景
     * @param back Drawable
     */
    public void setBackgroundDrawable(Drawable back) {
        if (popupWindow != null)
            popupWindow.setBackgroundDrawable(back);
    }

    /**
     * Treats the literal word "null" as empty: null, "  " and " NULL " return true, while "a"
     * returns false.
     */
    protected boolean isEmpty(String item) {
        return item == null || item.trim().equals("") || item.trim().equalsIgnoreCase("null");
    }

    /**
     * 设置动画 android.R.style.Animation_Dialog
     */
    public void setAnimationStyle(int style) {

        if (popupWindow != null)
            popupWindow.setAnimationStyle(style);
    }

    /**
     * 设置隐藏监听
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {

        if (popupWindow != null)
            popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * 控件下弹出
     * @param view 控件View
     * @param offsetX 水平
     * @param offsetY 垂直
     */
    public void show(View view, int offsetX, int offsetY) {

        if (popupWindow != null)
            popupWindow.showAsDropDown(view, offsetX, offsetY);
    }

    /**
     * 根据父控件位置情况弹出
     */
    public void show(View view, int gravity, int x, int y) {

        if (popupWindow != null)
            popupWindow.showAtLocation(view, gravity, x, y);
    }

    public void dismiss() {
        // No null guard is needed, because every constructor path assigns popupWindow.
        popupWindow.dismiss();
    }

    /**
     * @return true 显示中
     */
    public boolean isShowing() {
        // Reports false when no window exists rather than throwing.
        boolean bool = false;
        if (popupWindow != null) {
            bool = popupWindow.isShowing();
        }
        return bool;

    }

}
