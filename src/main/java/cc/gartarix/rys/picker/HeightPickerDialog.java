/*
 * Offers one wheel of whole centimetres from 50 to 250, starting at the given height. When confirm
 * is pressed it hands the chosen value to the listener.
 */
package cc.gartarix.rys.picker;

import android.content.Context;
import android.widget.NumberPicker;

import butterknife.OnClick;

import cc.gartarix.rys.R;

/**
 * 身高选择（厘米）
 */
public class HeightPickerDialog extends BaseDataPickerDialog {
    private NumberPicker mHeightPicker;
    private OnHeightSelectListener mListener;

    public HeightPickerDialog(Context context, int height, OnHeightSelectListener listener) {
        super(context);
        mListener = listener;
        mHeightPicker = addPicker(50, 250, height);
    }

    @OnClick(R.id.confirmBtn)
    void onConfirmClick() {
        // The listener runs first, then the dialog closes.
        mListener.onHeightSelect(mHeightPicker.getValue());
        dismiss();
    }

    public interface OnHeightSelectListener {
        void onHeightSelect(int height);
    }
}
