/*
 * Binds three clickable LinearLayouts (ll_gn, ll_cx, ll_rq), each stored next to a TextView
 * (tv_gn, tv_cx, tv_rq), plus the SmartRefreshLayout and the RecyclerView rv of a RecipesActivity
 * layout. Only the three layouts get click listeners, and all of them call onViewClicked with the
 * clicked layout. unbind nulls all eight activity fields, then detaches the three listeners
 * through the layouts kept here.
 */
package cc.gartarix.rys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecipesActivity_ViewBinding<T extends RecipesActivity> implements Unbinder {
  protected T target;
  private View llGnView;
  private View llCxView;
  private View llRqView;

  @UiThread
  public RecipesActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvGn = Utils.findRequiredViewAsType(source, R.id.tv_gn, "field 'tvGn'", TextView.class);
    // The layout is found with findRequiredView and then cast with castView, because the same
    // found view also needs a listener. castView throws if the view at ll_gn is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_gn, "field 'llGn' and method 'onViewClicked'");
    target.llGn = Utils.castView(view, R.id.ll_gn, "field 'llGn'", LinearLayout.class);
    llGnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tvCx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cx, "field 'llCx' and method 'onViewClicked'");
    target.llCx = Utils.castView(view, R.id.ll_cx, "field 'llCx'", LinearLayout.class);
    llCxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tvRq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rq, "field 'llRq' and method 'onViewClicked'");
    target.llRq = Utils.castView(view, R.id.ll_rq, "field 'llRq'", LinearLayout.class);
    llRqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshLayout and rv are only stored, with no listener from this class, so unbind just nulls
    // them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable while its fields are cleared after this.target
    // is nulled. A second call finds null and throws.
    this.target = null;

    target.tvGn = null;
    target.llGn = null;
    target.tvCx = null;
    target.llCx = null;
    target.tvRq = null;
    target.llRq = null;
    target.refreshLayout = null;
    target.rv = null;

    // Removing the listeners drops the references from the layouts to the activity that each
    // anonymous listener holds.
    llGnView.setOnClickListener(null);
    llGnView = null;
    llCxView.setOnClickListener(null);
    llCxView = null;
    llRqView.setOnClickListener(null);
    llRqView = null;
  }
}
