/*
 * Extends the base picker binding: clicks on confirmBtn go to the dialog's onConfirmClick, and
 * unbind removes that listener again.
 */
package cc.gartarix.rys.picker;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class DatePickerDialog_ViewBinding<T extends DatePickerDialog> extends BaseDataPickerDialog_ViewBinding<T> {
  private View confirmBtnView;

  @UiThread
  public DatePickerDialog_ViewBinding(final T target, View source) {
    // The base binding runs first and already assigns the field confirmBtn; only the click
    // handler is added here.
    super(target, source);

    View view;
    // The lookup uses the same source and id, so it finds the button the base binding stored in
    // confirmBtn, and the handler attaches to that button.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The base unbind runs first, so a repeated call throws before confirmBtnView is touched.
    super.unbind();
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
