/*
 * Builds a full-width popup from the share_pop layout, with three TextViews and a Button, and
 * forwards every click and the dismissal to one optional OnItemClickListener. The constructor
 * inflates and wires the views first, then configures the window, so popView exists before
 * setContentView uses it. A caller sets the listener and shows the popup, then tells the tapped
 * item apart by the view passed to setOnItemClick.
 */
package com.melroro.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melroro.R;

public class CustomPopView extends PopupWindow implements View.OnClickListener{
	private View popView;
	private TextView qq_btn,weixin_btn,circle_friend_btn;
	private Button cancle_btn;
	private OnItemClickListener mListener;

	public CustomPopView(Context context) {
		super(context);
		// init must run before setPopupWindow; in the other order, setContentView would receive a
		// null popView.
		init(context);
		setPopupWindow();
	}
	
	private void init(Context context) {
		popView=LayoutInflater.from(context).inflate(R.layout.share_pop, null);
		qq_btn=(TextView) popView.findViewById(R.id.share_qq);
		weixin_btn=(TextView) popView.findViewById(R.id.share_weixin);
		circle_friend_btn=(TextView) popView.findViewById(R.id.share_circle_friend);
		cancle_btn=(Button) popView.findViewById(R.id.share_circle_cancle);
		// All four views share this popup as their click handler, so onClick receives whichever
		// one was tapped and passes it on unchanged.
		qq_btn.setOnClickListener(this);
		weixin_btn.setOnClickListener(this);
		circle_friend_btn.setOnClickListener(this);
		cancle_btn.setOnClickListener(this);
	}
	
	private void setPopupWindow(){
		// 设置显示的视图
		this.setContentView(popView);
		// 设置弹框的宽度
		this.setWidth(LayoutParams.MATCH_PARENT);

		// 设置弹框的高度
		this.setHeight(LayoutParams.WRAP_CONTENT);

		// 设置弹框可获取焦点
		this.setFocusable(true);
		
		this.setAnimationStyle(R.style.dialog_anim);

		// 设置弹框的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				if(mListener!=null){
					mListener.onDismiss();
				}
			}
		});
	}
	
	public void setOnItemClickListener(OnItemClickListener mListener) {
		this.mListener = mListener;
	}

	public interface OnItemClickListener{
		void setOnItemClick(View v);
		void onDismiss();
		
	}

	@Override
	public void onClick(View v) {
		if(mListener!=null){
			mListener.setOnItemClick(v);
		}
	}
	
}
