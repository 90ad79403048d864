/*
 * Connects a LoginActivity layout. etPhone and etPassword are stored in the activity. Five views
 * (btn_login, login_see_pwd_iv, tv_register, tv_forget_pwd, tv_wechat_login) only get click
 * listeners, and all of them call onViewClicked with the clicked view. The only constructor takes
 * an explicit source view to search. unbind nulls the two fields and then removes the five
 * listeners through the references kept here.
 */
package cc.gartarix.rys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;
  private View btnLoginView;
  private View loginSeePwdIvView;
  private View tvRegisterView;
  private View tvForgetPwdView;
  private View tvWechatLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The description names only the method, since this view has no field in the activity.
    // btnLoginView is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    // The listener captures target, so this view keeps the activity reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_see_pwd_iv, "method 'onViewClicked'");
    loginSeePwdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onViewClicked'");
    tvWechatLoginView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields are cleared makes a repeated unbind throw.
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    loginSeePwdIvView.setOnClickListener(null);
    loginSeePwdIvView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
  }
}
