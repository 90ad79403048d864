/*
 * Looks up PersonalSelectFragment's refresh layout by id under a given root view, assigns it to
 * the fragment, and nulls it again on unbind.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PersonalSelectFragment_ViewBinding<T extends PersonalSelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalSelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming refreshLayout if the id is absent from source or the view is not
    // a TwinklingRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.personal_select_refresh_rl, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared by an earlier unbind, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;

    this.target = null;
  }
}
