/*
 * Drives a resend button for a verification code. While the timer runs, the button cannot be
 * clicked and shows the seconds left, with the leading characters in red; onFinish restores its
 * label and makes it clickable again. An optional second TextView is made visible once the
 * remaining time falls below a fixed threshold.
 */
package com.melroro.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Countdown extends CountDownTimer {

    private Button mTextView;
    TextView mRegRemark;

    public Countdown(Button textView, TextView regRemark, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        mTextView = textView;
        mRegRemark = regRemark;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);

        // Integer division truncates, so 59800 ms left shows "59秒重发".
        mTextView.setText(millisUntilFinished / 1000 + "秒重发");
        // For a countdown longer than 1780 s, the remark appears once fewer than 1780 whole
        // seconds remain; for a shorter countdown it appears on the first tick.
        if (millisUntilFinished / 1000 < 1780) {
            if (mRegRemark != null) {
                mRegRemark.setVisibility(View.VISIBLE);
            }
        }
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // Colours the first two characters, which are exactly the digits for counts such as "59".
        // With one digit, as in "9秒重发", the "秒" is red as well, and with three digits the last
        // digit stays uncoloured.
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);

    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }
}
