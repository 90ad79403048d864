/*
 * Same pattern as the date picker binding: the base binding sets up the fields and cancel, and
 * this class adds onConfirmClick on confirmBtn.
 */
package cc.gartarix.rys.picker;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class HeightPickerDialog_ViewBinding<T extends HeightPickerDialog> extends BaseDataPickerDialog_ViewBinding<T> {
  private View confirmBtnView;

  @UiThread
  public HeightPickerDialog_ViewBinding(final T target, View source) {
    // The base constructor assigns confirmBtn and the other fields before the confirm handler is
    // attached.
    super(target, source);

    View view;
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
    // Calling the base first makes a repeated unbind throw before confirmBtnView, already null, is
    // used.
    super.unbind();
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
