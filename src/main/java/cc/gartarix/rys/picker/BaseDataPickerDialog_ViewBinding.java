/*
 * Wires a picker dialog's views to its fields and its cancel button to onCancelClick, and undoes
 * both in unbind. The constructor looks up each view by id in source and fails if one is missing.
 * unbind clears the fields and the listener and may run only once. The date and height dialog
 * bindings extend it to add a confirm handler.
 */
package cc.gartarix.rys.picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class BaseDataPickerDialog_ViewBinding<T extends BaseDataPickerDialog> implements Unbinder {
  protected T target;
  private View cancelBtnView;

  @UiThread
  public BaseDataPickerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.pickerContainer = Utils.findRequiredViewAsType(source, R.id.pickerContainer, "field 'pickerContainer'", LinearLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    target.buttonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", ViewGroup.class);
    View view;
    // The cancel view is kept in a field so unbind can remove its listener; the debouncing
    // listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCancelClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerContainer = null;
    target.confirmBtn = null;
    target.dialogContainer = null;
    target.buttonBar = null;

    // Removing the listener stops the view from holding the dialog through the anonymous listener.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
