/*
 * Stand-in for sunfusheng's MarqueeView (not served by any registry here): a ViewFlipper that
 * shows one TextView per string of the list it is started with.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<String> notices) {
        removeAllViews();
        for (String notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setText(notice);
            addView(textView);
        }
    }
}
