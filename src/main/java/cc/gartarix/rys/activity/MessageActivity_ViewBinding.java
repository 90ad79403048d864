/*
 * Binds the tv_ask and tv_system TextViews, the NoScrollViewPager and the iv_back view of a
 * MessageActivity layout. Both TextViews and iv_back forward clicks to onViewClicked, which gets
 * the clicked view and must tell them apart by id. iv_back has no field in the activity. unbind
 * clears the three fields and removes the three listeners.
 */
package cc.gartarix.rys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;
import cc.gartarix.rys.weight.NoScrollViewPager;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;
  private View tvAskView;
  private View tvSystemView;
  private View ivBackView;

  @UiThread
  public MessageActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The activity's fields keep their underscores, so the description strings say tv_ask and
    // tv_system, matching target.tv_ask and target.tv_system.
    view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tv_ask' and method 'onViewClicked'");
    target.tv_ask = Utils.castView(view, R.id.tv_ask, "field 'tv_ask'", TextView.class);
    tvAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system, "field 'tv_system' and method 'onViewClicked'");
    target.tv_system = Utils.castView(view, R.id.tv_system, "field 'tv_system'", TextView.class);
    tvSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // Found only for its listener; ivBackView is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    // A null this.target here means unbind already ran once, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ask = null;
    target.tv_system = null;
    target.viewPager = null;

    tvAskView.setOnClickListener(null);
    tvAskView = null;
    tvSystemView.setOnClickListener(null);
    tvSystemView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
