/*
 * Builds a popup with an optional title, body and left and right buttons, configured through
 * chainable setters that each return the same window. The constructor builds the inner layout,
 * which assigns the four TextView fields, so setters work right after construction. Each setter
 * raises a show flag; show then makes the flagged views visible, calls Tools.MakeActivityDark and
 * opens the popup, while the dismiss listener set in the constructor calls
 * Tools.MakeActivityHight.
 */
package com.melroro.views;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melroro.R;
import com.melroro.utils.Tools;

/**
 *  一个包含Title 正文 左右两个按钮的popupwindow
 *  功能说明：1.标题 正文 左右按钮的布局
 *           2.标题、正文、按钮仅在设置后显示
 *           3.直接实现左右两个按钮的点击回调
 */

public class YesOrNoPopupWindow extends MyPopupWindow{


    /**
     * Set by the matching setters and read only by sefLayout; nothing resets them, so a part once
     * set stays visible on later shows.
     */
    private boolean showTitle = false;
    private boolean showContent = false;
    private boolean showLeft = false;
    private boolean showRight = false;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_left;
    private TextView tv_right;

    private View.OnClickListener listener_left;
    private View.OnClickListener listener_right;

    public YesOrNoPopupWindow(Context context) {
        super(context);
        setContentView(new YesOrNo_Pop(context));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            /**
             * Called when this popup window is dismissed.
             */
            @Override
            public void onDismiss() {
                // Runs on every dismiss, whether from a button click or elsewhere, pairing with
                // the MakeActivityDark call made in show.
                Tools.MakeActivityHight(YesOrNoPopupWindow.this.context);
            }
        });
    }



    /**
     * An inner, non-static view, so its init can write the outer window's TextView fields while
     * inflating yes_or_no_window into itself.
     */
    private class YesOrNo_Pop extends LinearLayout{
        public YesOrNo_Pop(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context){
            LayoutInflater.from(context).inflate(R.layout.yes_or_no_window, this, true);
//------------------popupWindow布局---------------------------
//------------------标题Title---------------------------------
            tv_title = (TextView) findViewById(R.id.tv_title);
//------------------内容Content-------------------------------
            tv_content = (TextView) findViewById(R.id.tv_content);
//------------------底部按钮Button左右两个-------------------------
            tv_left = (TextView) findViewById(R.id.tv_left);
            tv_right = (TextView) findViewById(R.id.tv_right);
        }
    }

    /**
     * 设置title
     */
    public YesOrNoPopupWindow setTitle(final String title){
        showTitle = true;
        // Empty input still counts as setting the title: the flag is raised and a placeholder text
        // is shown instead.
        if (isEmpty(title)){
            tv_title.setText("标题");
        }else {
            tv_title.setText(title);
        }
        return YesOrNoPopupWindow.this;
    }
    /**
     * 设置title
     */
    public YesOrNoPopupWindow setTitle(@StringRes int str_id){
        // Without a context the resource cannot be resolved, so the error is logged and the window
        // is returned unchanged.
        if(context == null){
            Log.e("YesOrNoPopupWindow", "setTitle error context=null");
        }else{
            return setTitle(context.getString(str_id));
        }
        return YesOrNoPopupWindow.this;

    }
    /**
     * 设置content
     */
    public YesOrNoPopupWindow setContent(final String content){

        return setContent(content, false);

    }
    /**
     * 设置content
     */
    public YesOrNoPopupWindow setContent(final String content, boolean isKongGe){
        // As in setTitle, empty content still raises the flag and shows a placeholder text.
        showContent = true;
        String show_content = "";
        if (isEmpty(content)){
            show_content = "内容";
        }else {
            show_content = content;
        }
        tv_content.setText(show_content);
        return YesOrNoPopupWindow.this;

    }
    /**
     * 设置content
     */
    public YesOrNoPopupWindow setContent(@StringRes int str_id){
        if(context == null){
            Log.e("YesOrNoPopupWindow", "setContent error context=null");
        }else{
            return setContent(context.getString(str_id));
        }
        return YesOrNoPopupWindow.this;

    }
    /**
     * 设置content
     */
    public YesOrNoPopupWindow setContent(@StringRes int str_id, boolean isKongGe){
        if(context == null){
            Log.e("YesOrNoPopupWindow", "setContent error context=null");
        }else{
            return setContent(context.getString(str_id), isKongGe);
        }
        return YesOrNoPopupWindow.this;

    }

    /**
     * 设置左侧按钮文字与监听器
     */
    public YesOrNoPopupWindow setLeft(@StringRes int str_id, View.OnClickListener listener) {
        if(context == null){
            Log.e("YesOrNoPopupWindow", "setLeft error context=null");
        }else{
            return  setLeft(context.getString(str_id), listener);
        }
        return YesOrNoPopupWindow.this;
    }

    /**
     * 设置左侧按钮文字
     */
    public YesOrNoPopupWindow setLeft(@StringRes int str_id) {
        // A null listener means a click only dismisses the window.
        return  setLeft(str_id,null);
    }

    /**
     * 设置左侧按钮文字 为空时默认文字为"取消"
     */
    public YesOrNoPopupWindow setLeft(final String text) {
        return  setLeft(text,null);
    }

    /**
     * 设置左侧按钮文字与监听器
     */
    public YesOrNoPopupWindow setLeft(final String text, View.OnClickListener listener) {
        // Kept in a field and read at click time, so calling setLeft again replaces the listener
        // that runs.
        this.listener_left = listener;
        showLeft = true;
        // Empty text falls back to the platform's own cancel string.
        if (isEmpty(text)){
            tv_left.setText(android.R.string.cancel);
        }else {
            tv_left.setText(text);
        }
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener_left !=null){
                    listener_left.onClick(v);
                }
                // The caller's listener runs first; the isShowing check skips dismiss when that
                // listener has already closed the window.
                if (YesOrNoPopupWindow.this.isShowing()){
                    YesOrNoPopupWindow.this.dismiss();
                }
            }
        });
        return YesOrNoPopupWindow.this;
    }

    /**
     * 设置右侧按钮文字与监听器
     */
    public YesOrNoPopupWindow setRight(@StringRes int str_id, View.OnClickListener listener) {
        if(context==null){
            Log.e("YesOrNoPopupWindow", "setRight error context=null");
        }else{
            return setRight(context.getString(str_id),listener);
        }
        return YesOrNoPopupWindow.this;
    }

    /**
     * 设置右侧按钮文字
     */
    public YesOrNoPopupWindow setRight(@StringRes int str_id) {
        return setRight(str_id,null);
    }

    /**
     * 设置右侧按钮文字 为空时默认文字为"确定"
     */
    public YesOrNoPopupWindow setRight(final String text) {
        return setRight(text,null);
    }

    /**
     * 设置右侧按钮文字与监听器
     */
    public YesOrNoPopupWindow setRight(final String text, View.OnClickListener listener) {
        // Same pattern as setLeft, with the platform ok string as the fallback label.
        this.listener_right = listener;
        showRight = true;
        if (isEmpty(text)) {
            tv_right.setText(android.R.string.ok);
        } else {
            tv_right.setText(text);
        }
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener_right !=null){
                    listener_right.onClick(v);
                }
                if (YesOrNoPopupWindow.this.isShowing()){
                    YesOrNoPopupWindow.this.dismiss();
                }
            }
        });
        return YesOrNoPopupWindow.this;
    }


    public void show(View parent){
        // Visibility is applied before the dim and the show, so the popup opens with its final set
        // of parts; it is shown with Gravity.CENTER and no offset.
        sefLayout();
        Tools.MakeActivityDark(context);
        super.show(parent,Gravity.CENTER,0,0);
    }



    /**
     * Only turns views on; a view whose setter was never called keeps whatever visibility the
     * layout gave it.
     */
    private void sefLayout(){
        if (showRight){
            setViewVisible(tv_right);
        }

        if (showLeft){
            setViewVisible(tv_left);
        }

        if (showTitle){
            setViewVisible(tv_title);
        }

        if (showContent){
            setViewVisible(tv_content);
        }
    }

    private void setViewVisible(View v){
        // Guards against a field left null when findViewById did not find its id in the inflated
        // layout.
        if (v != null){
            if (v.getVisibility() != View.VISIBLE){
                v.setVisibility(View.VISIBLE);
            }
        }
    }

}
