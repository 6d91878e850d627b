package com.melroro.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melroro.R;

public class BaseDialog extends Dialog {

    private int hasParams = 0;
    protected Context context;
    protected View view;
    private int width;
    private int height;

    /**
     * 一个 需要设置 宽高比 的 dialog（将 宽和高 按 指定比例 设置成全屏 后缩小）
     *
     * @param context           上下文对象
     * @param Widthratio        宽 的比例（0为不设置）
     * @param HeightRatio      高 的比例
     */
    public BaseDialog(Context context, int Widthratio, int HeightRatio,int ResId) {
        super(context, R.style.dialog);

        view = LayoutInflater.from(context).inflate(ResId, null);
        this.context = context;
        this.setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();//获取对话框当前的参值
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);

        width = size.x;
        height = size.y;

        if (Widthratio != hasParams) {
            // 宽度 按比例 缩小
            params.width = width - (width / Widthratio);
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        //判断 是否 需要设置 高度
        if (HeightRatio != hasParams) {
            params.height = height - height / HeightRatio;
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        //设置 对象 居中
        params.gravity = Gravity.CENTER;

        //设置对话框入场动画
        window.setWindowAnimations(R.style.dialog_anim);
        window.setAttributes(params);

    }

    public void showlog(String message){
        Log.e("lfl",message);
    }

}
