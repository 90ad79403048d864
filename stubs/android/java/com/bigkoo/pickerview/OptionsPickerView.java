package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android-PickerView library's options picker: a dialog with one wheel per
 * non-null list (labels from toString), starting on the given selection; confirm calls the
 * listener with the chosen indexes and closes the dialog.
 */
public class OptionsPickerView {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final boolean mOutSideCancelable;
    private final String mTitle;
    private final List<?>[] mLists = new List<?>[3];
    private final int[] mSelect = new int[3];
    private Dialog mDialog;

    private OptionsPickerView(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
        mOutSideCancelable = builder.mOutSideCancelable;
        mTitle = builder.mTitle;
    }

    public void setNPicker(List options1, List options2, List options3) {
        mLists[0] = options1;
        mLists[1] = options2;
        mLists[2] = options3;
    }

    public void setSelectOptions(int option1, int option2) {
        mSelect[0] = option1;
        mSelect[1] = option2;
    }

    /**
     * Shows a plain dialog with NumberPicker wheels, unlike the library, which shows its own wheel
     * views in a panel that slides up from the bottom of the screen.
     */
    public void show() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(mContext);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        top.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button ok = new Button(mContext);
        ok.setText("确定");
        top.addView(ok);
        root.addView(top);
        LinearLayout wheels = new LinearLayout(mContext);
        final NumberPicker[] pickers = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            if (mLists[i] == null || mLists[i].isEmpty()) {
                continue;
            }
            List<String> labels = new ArrayList<>();
            for (Object o : mLists[i]) {
                // Labels always come from String.valueOf in this stub; the library uses
                // getPickerViewText for items that implement IPickerViewData.
                labels.add(String.valueOf(o));
            }
            NumberPicker picker = new NumberPicker(mContext);
            picker.setMinValue(0);
            picker.setDisplayedValues(labels.toArray(new String[0]));
            picker.setMaxValue(labels.size() - 1);
            picker.setValue(Math.max(0, Math.min(mSelect[i], labels.size() - 1)));
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        root.addView(wheels);
        mDialog = new Dialog(mContext);
        mDialog.setCanceledOnTouchOutside(mOutSideCancelable);
        mDialog.setContentView(root);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] index = new int[3];
                for (int i = 0; i < 3; i++) {
                    index[i] = pickers[i] == null ? 0 : pickers[i].getValue();
                }
                mListener.onOptionsSelect(index[0], index[1], index[2], v);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private boolean mOutSideCancelable = true;
        private String mTitle;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
