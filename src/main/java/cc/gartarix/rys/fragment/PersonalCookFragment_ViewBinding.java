/*
 * Connects PersonalCookFragment's tabLayout and viewPager fields to the views with matching ids
 * under a given root view, and nulls them again on unbind.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;
import cc.gartarix.rys.view.FinalNoScrollViewPager;
import cc.gartarix.rys.view.tab.SlidingTabLayout;

public class PersonalCookFragment_ViewBinding<T extends PersonalCookFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalCookFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view found is of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'viewPager'", FinalNoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
