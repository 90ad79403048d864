/*
 * Binds FamilyCookFragment's tab layout and view pager by id, with no click handling, and clears
 * both on unbind.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;
import cc.gartarix.rys.view.tab.SlidingTabLayout;

public class FamilyCookFragment_ViewBinding<T extends FamilyCookFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FamilyCookFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target was nulled on the first.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
