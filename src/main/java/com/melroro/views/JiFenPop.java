/*
 * Full-width popup built from reg_reward_pop whose single callback, close(), is raised both by
 * tapping integral_back and by any dismissal of the window. The constructor inflates and wires the
 * views in init before setPopupWindow sets popView as the content.
 */
package com.melroro.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melroro.R;

public class JiFenPop extends PopupWindow {
	private View popView;
	private TextView integral_tv,integral_message_tv,integral_back;
	public onDissmissClick listener;

	public JiFenPop(Context context) {
		super(context);
		init(context);
		setPopupWindow();
	}

	private void setPopupWindow() {
		// 设置显示的视图
		this.setContentView(popView);
		// 设置弹框的宽度
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹框的高度
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹框可获取焦点
		this.setFocusable(true);
		this.setAnimationStyle(R.style.dialog_anim);
		// 设置弹框的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	private void init(Context context) {
		popView = LayoutInflater.from(context).inflate(R.layout.reg_reward_pop,
				null);
		integral_tv=(TextView) popView.findViewById(R.id.integral_tv);
		integral_back=(TextView) popView.findViewById(R.id.integral_back);
		// Tapping integral_back does not dismiss the popup here; it only calls close(), so the
		// listener decides whether to dismiss, and a dismissal then calls close() again.
		integral_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.close();
				}
			}
			
		});
		// Registered in init rather than setPopupWindow; the order does not matter, because the
		// listener is read only when a dismissal happens.
		this.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				if(listener!=null){
					listener.close();
				}
			}
		});
	}

	public onDissmissClick getListener() {
		return listener;
	}

	public void setListener(onDissmissClick listener) {
		this.listener = listener;
	}

	public static interface onDissmissClick{
	  void close();
	}


}
