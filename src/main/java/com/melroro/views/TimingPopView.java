package com.melroro.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melroro.R;

/**
 * 定时播放：预设时间或滑动自定义分钟数
 */
public class TimingPopView extends PopupWindow implements View.OnClickListener {
	private View popView;
	private TextView tv_zidingyi;
	public int izidingyi = 0;//自定义的分钟数
	private onTimingItemClickListener listener;

	public TimingPopView(Context context) {
		super(context);
		init(context);
		setPopupWindow();
	}

	private void init(Context context) {
		popView = LayoutInflater.from(context).inflate(R.layout.timing_pop, null);
		int[] ids = {R.id.mc_timing_15, R.id.mc_timing_30, R.id.mc_timing_40, R.id.mc_timing_60,
				R.id.mc_timing_90, R.id.mc_timing_zidingyi};
		for (int id : ids) {
			popView.findViewById(id).setOnClickListener(this);
		}
		tv_zidingyi = (TextView) popView.findViewById(R.id.tv_item);
		((SeekBar) popView.findViewById(R.id.mc_timing_seekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				izidingyi = progress;
				tv_zidingyi.setText(progress + "分钟");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	private void setPopupWindow() {
		this.setContentView(popView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.dialog_anim);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (listener != null) {
					listener.onDismiss();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onclick(v);
		}
	}

	public void setListener(onTimingItemClickListener listener) {
		this.listener = listener;
	}

	public interface onTimingItemClickListener {
		void onclick(View v);

		void onDismiss();
	}
}
