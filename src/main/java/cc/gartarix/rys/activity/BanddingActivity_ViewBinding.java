/*
 * Finds the phone, code and password inputs and the send and commit buttons of a BanddingActivity
 * layout and stores them in the activity's fields. Clicks on the two buttons and on
 * bind_see_pwd_iv all go to the one onViewClicked method, which receives the clicked view and so
 * must tell the three apart by id. The three clicked views are also kept here, so unbind can
 * detach their listeners after clearing the activity's fields. The constructor runs first, and
 * unbind runs once.
 */
package cc.gartarix.rys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class BanddingActivity_ViewBinding<T extends BanddingActivity> implements Unbinder {
  protected T target;
  private View btnSendView;
  private View btnCommitView;
  private View bindSeePwdIvView;

  @UiThread
  public BanddingActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanddingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // A missing id or a view of the wrong type makes the lookup throw an IllegalStateException
    // whose message names the field. A layout change therefore fails at bind time, not later.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets only a listener and no field, so the reference kept here is the only handle
    // unbind has for detaching it.
    view = Utils.findRequiredView(source, R.id.bind_see_pwd_iv, "method 'onViewClicked'");
    bindSeePwdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is copied to a local and this.target is nulled first, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnSend = null;
    target.etPassword = null;
    target.btnCommit = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    bindSeePwdIvView.setOnClickListener(null);
    bindSeePwdIvView = null;
  }
}
