/*
 * Shows year, month and day wheels set from the given date. On confirm it builds a Date from the
 * wheels, passes it to the listener and closes the dialog.
 */
package cc.gartarix.rys.picker;

import android.content.Context;
import android.widget.NumberPicker;

import butterknife.OnClick;

import cc.gartarix.rys.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择（年、月、日）
 */
public class DatePickerDialog extends BaseDataPickerDialog {
    private NumberPicker mYearPicker, mMonthPicker, mDayPicker;
    private OnDateSelectListener mListener;

    public DatePickerDialog(Context context, Date date, OnDateSelectListener listener) {
        super(context);
        mListener = listener;
        Calendar calendar = Calendar.getInstance();
        // thisYear is read before setTime, so the year wheel's upper end is the current year, not
        // the given date's year.
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        mYearPicker = addPicker(1900, thisYear, calendar.get(Calendar.YEAR));
        // Calendar months count from 0, so the wheel shows MONTH + 1.
        mMonthPicker = addPicker(1, 12, calendar.get(Calendar.MONTH) + 1);
        mDayPicker = addPicker(1, 31, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @OnClick(R.id.confirmBtn)
    void onConfirmClick() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the resulting date falls at local midnight.
        calendar.clear();
        // The day is first set to 1 so that getActualMaximum reports the length of the chosen
        // month.
        calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        // The day wheel always offers 31 days, so the value is capped. For example, 31 with
        // February 2023 becomes 28, and with February 2024 becomes 29.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(mDayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mListener.onDateSelect(calendar.getTime());
        dismiss();
    }

    public interface OnDateSelectListener {
        void onDateSelect(Date date);
    }
}
