/*
 * Builds a dialog with a cancel, title and submit bar, an optional line and one NumberPicker;
 * submit passes the wheel's index and item to the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Stand-in for the AndroidPicker library's option picker: a dialog with a top bar (cancel, title,
 * submit) and one wheel over the items; submit reports the chosen index and item and closes it.
 */
public class OptionPicker {
    private final Activity mActivity;
    private final String[] mItems;
    private String mTitle;
    private int mTopBackgroundColor = Color.WHITE;
    private boolean mLineVisible = true;
    private int mTopLineColor = Color.LTGRAY;
    private int mCancelTextColor = Color.BLACK;
    private int mSubmitTextColor = Color.BLACK;
    private int mTextColor = Color.BLACK;
    private OnOptionPickListener mListener;
    private Dialog mDialog;

    public OptionPicker(Activity activity, String[] items) {
        mActivity = activity;
        mItems = items;
    }

    public void setTitleText(String title) {
        mTitle = title;
    }

    public void setTopBackgroundColor(int color) {
        mTopBackgroundColor = color;
    }

    public void setLineVisible(boolean visible) {
        mLineVisible = visible;
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    /**
     * Only the selected colour is kept, and show() applies it only on API 29 and up, whereas the
     * library's picker uses both colours.
     */
    public void setTextColor(int selectedColor, int normalColor) {
        mTextColor = selectedColor;
    }

    /**
     * Does nothing here, while the library's picker colours its divider lines with it.
     */
    public void setLineColor(int color) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog = new Dialog(mActivity);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(mActivity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(mTopBackgroundColor);
        Button cancel = new Button(mActivity);
        cancel.setText("取消");
        cancel.setTextColor(mCancelTextColor);
        top.addView(cancel);
        TextView title = new TextView(mActivity);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        top.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button submit = new Button(mActivity);
        submit.setText("确定");
        submit.setTextColor(mSubmitTextColor);
        top.addView(submit);
        root.addView(top);
        if (mLineVisible) {
            View line = new View(mActivity);
            line.setBackgroundColor(mTopLineColor);
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        final NumberPicker picker = new NumberPicker(mActivity);
        picker.setMinValue(0);
        picker.setDisplayedValues(mItems);
        picker.setMaxValue(Math.max(0, mItems.length - 1));
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(mTextColor);
        }
        root.addView(picker);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mItems.length > 0) {
                    mListener.onOptionPicked(picker.getValue(), mItems[picker.getValue()]);
                }
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(root);
        mDialog.show();
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
