/*
 * Wires IntelligenceFragment to its layout. The constructor finds two TextViews and a
 * NoScrollViewPager in source and stores them in the fragment's fields, and it routes clicks on
 * both TextViews to target.onViewClicked. The clickable views are also kept here so unbind() can
 * detach their listeners after clearing the fragment's fields. unbind() works once only.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;
import cc.gartarix.rys.weight.NoScrollViewPager;

public class IntelligenceFragment_ViewBinding<T extends IntelligenceFragment> implements Unbinder {
  protected T target;
  private View personalCookTvView;
  private View familyCookTvView;

  @UiThread
  public IntelligenceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed id fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.personal_cook_tv, "field 'personalCookTv' and method 'onViewClicked'");
    target.personalCookTv = Utils.castView(view, R.id.personal_cook_tv, "field 'personalCookTv'", TextView.class);
    personalCookTvView = view;
    // The debouncing listener ignores a repeat click until the main thread has run the task that
    // re-enables clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_cook_tv, "field 'familyCookTv' and method 'onViewClicked'");
    target.familyCookTv = Utils.castView(view, R.id.family_cook_tv, "field 'familyCookTv'", TextView.class);
    familyCookTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of touching views whose listeners were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalCookTv = null;
    target.familyCookTv = null;
    target.viewPager = null;

    personalCookTvView.setOnClickListener(null);
    personalCookTvView = null;
    familyCookTvView.setOnClickListener(null);
    familyCookTvView = null;
  }
}
