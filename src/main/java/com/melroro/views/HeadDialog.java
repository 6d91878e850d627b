/*
 * Dialog offering three choices from head_choose_dialog, sized by BaseDialog from the width and
 * height ratios, and reporting two of the choices to an optional OnclickListener.
 */
package com.melroro.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melroro.R;
import com.melroro.base.BaseDialog;

/**
 * 头像选择
 * 
 * 
 */
public class HeadDialog extends BaseDialog implements View.OnClickListener {
	private Activity activity;
	private OnclickListener listener;

	public HeadDialog(Context context, int Widthratio, int HeightRatio) {
		super(context, Widthratio, HeightRatio, R.layout.head_choose_dialog);
		view.findViewById(R.id.head_choose_images).setOnClickListener(this);
		view.findViewById(R.id.head_choose_tackphoto).setOnClickListener(this);
		view.findViewById(R.id.head_choose_cancle).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_choose_images:
			// Dismisses before calling photoClick, whereas the take-photo branch calls
			// tackPhotoClick first and dismisses afterwards; with no listener set, both branches
			// just close the dialog.
			this.dismiss();
			if (listener != null) {
				listener.photoClick();
			}
			break;
		case R.id.head_choose_tackphoto:
			if (listener != null) {
				listener.tackPhotoClick();
			}
			this.dismiss();
			break;
		// Cancel only dismisses and notifies no listener.
		case R.id.head_choose_cancle:
			this.dismiss();
			break;

		default:
			break;
		}
	}

	public void setActivity(Activity ac) {
		this.activity = ac;
	}

	public interface OnclickListener {
		public void photoClick();

		public void tackPhotoClick();
	}

	public void setListener(OnclickListener listener) {
		this.listener = listener;
	}

}
