/*
 * Binds PersonalSystemSelectFragment's recycler and refreshLayout by id under a given root view
 * and clears both on unbind. The fragment's initData uses recycler right after this binding.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PersonalSystemSelectFragment_ViewBinding<T extends PersonalSystemSelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalSystemSelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if either id is missing from source or its view has a
    // different type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.personal_system_recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.personal_system_refresh_rl, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled only after both fields are cleared, so a second unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
