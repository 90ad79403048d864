/*
 * Binds FamilySystemSelectFragment's recycler and refreshLayout fields to views under a root view
 * and releases them later. Each lookup needs both the id and the declared class to match,
 * otherwise construction fails. unbind clears the target reference first and then the fields, so
 * calling it twice throws IllegalStateException.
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

public class FamilySystemSelectFragment_ViewBinding<T extends FamilySystemSelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FamilySystemSelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when this required view cannot
    // be found.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.family_system_recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.family_system_refresh_rl, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled ahead of the fields so that the check above rejects a second unbind.
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
