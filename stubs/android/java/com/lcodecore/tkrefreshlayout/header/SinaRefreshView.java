package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.R;

/**
 * Stand-in for the TwinklingRefreshLayout library: the refresh header, an arrow image and a
 * text (id R.id.tv) in a row.
 */
public class SinaRefreshView extends LinearLayout {
    private final ImageView mArrow;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mArrow = new ImageView(context);
        addView(mArrow);
        TextView tv = new TextView(context);
        tv.setId(R.id.tv);
        // The text stays fixed, unlike the library's header, which changes its text and turns the
        // arrow as the pull goes on.
        tv.setText("正在刷新...");
        addView(tv);
    }

    public void setArrowResource(int resId) {
        mArrow.setImageResource(resId);
    }
}
