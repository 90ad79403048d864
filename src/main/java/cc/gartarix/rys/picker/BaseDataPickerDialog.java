/*
 * A dialog shell whose layout holds the picker row, a confirm button and a cancel button. A
 * subclass constructor calls addPicker for each wheel after super has inflated and bound the
 * views. The subclass puts its own @OnClick on the confirm button to read the wheels and report.
 */
package cc.gartarix.rys.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.R;

/**
 * 滚轮选择对话框：子类向 pickerContainer 加滚轮，确定时回调选中值。
 */
public abstract class BaseDataPickerDialog extends Dialog {
    @BindView(R.id.pickerContainer)
    LinearLayout pickerContainer;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    @BindView(R.id.buttonBar)
    ViewGroup buttonBar;

    public BaseDataPickerDialog(Context context) {
        super(context);
        // setContentView must come before ButterKnife.bind, because bind looks the annotated ids
        // up in the inflated layout. addPicker needs pickerContainer already bound.
        setContentView(R.layout.dialog_data_picker);
        ButterKnife.bind(this);
    }

    /**
     * Each wheel gets width 0 and weight 1, so the wheels share the row width equally. value is
     * the starting selection within min..max.
     */
    protected NumberPicker addPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        pickerContainer.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @OnClick(R.id.cancelBtn)
    void onCancelClick() {
        dismiss();
    }
}
