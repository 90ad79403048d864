/*
 * Connects FamilySelectFragment's two @BindView fields to views found under a root view, and
 * clears them again. The constructor looks up each view by id and expected class and fails if
 * either is missing or of the wrong type. unbind nulls the fields and its own target reference, so
 * a second unbind throws IllegalStateException.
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

public class FamilySelectFragment_ViewBinding<T extends FamilySelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FamilySelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the lookup fails.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.family_select_recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.family_select_refresh_rl, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the null check above catches any repeated call.
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
