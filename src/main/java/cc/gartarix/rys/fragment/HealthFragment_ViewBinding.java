/*
 * Binds HealthFragment's views by id. Three value labels, a heart image, a list and its refresh
 * layout are only stored. The message and search icons, four LinearLayout entries and the rl
 * container send debounced clicks to one onViewClicked(View). rl has no fragment field, so only
 * its private reference lets unbind detach it. unbind must run exactly once, after the
 * constructor.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HealthFragment_ViewBinding<T extends HealthFragment> implements Unbinder {
  /**
   * Null once unbound; unbind uses this to refuse a second call.
   */
  protected T target;
  /**
   * Seven raw references, one per clickable view, held only to remove listeners on unbind.
   */
  private View ivMessageView;
  private View llShttView;
  private View llYsbdView;
  private View llZyslView;
  private View llSsznView;
  private View ivSearchView;
  private View rlView;

  @UiThread
  public HealthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display labels are found and cast in one call, throwing with the quoted field name if a view
    // is missing or of the wrong type.
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
    target.tvSugar = Utils.findRequiredViewAsType(source, R.id.tv_sugar, "field 'tvSugar'", TextView.class);
    // Clickable views are found untyped first so the same View can be cast into the field, stored
    // privately and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    // Debouncing drops a click that follows another too closely, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the tapped view, which has to switch on
        // its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shtt, "field 'llShtt' and method 'onViewClicked'");
    target.llShtt = Utils.castView(view, R.id.ll_shtt, "field 'llShtt'", LinearLayout.class);
    llShttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ysbd, "field 'llYsbd' and method 'onViewClicked'");
    target.llYsbd = Utils.castView(view, R.id.ll_ysbd, "field 'llYsbd'", LinearLayout.class);
    llYsbdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zysl, "field 'llZysl' and method 'onViewClicked'");
    target.llZysl = Utils.castView(view, R.id.ll_zysl, "field 'llZysl'", LinearLayout.class);
    llZyslView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sszn, "field 'llSszn' and method 'onViewClicked'");
    target.llSszn = Utils.castView(view, R.id.ll_sszn, "field 'llSszn'", LinearLayout.class);
    llSsznView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh layout are bound in the middle of the sequence but take no clicks here.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_heart is only stored, with no listener.
    target.iv_heart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'iv_heart'", ImageView.class);
    // rl is bound for its click alone; the message names only the method because there is no field
    // to fill.
    view = Utils.findRequiredView(source, R.id.rl, "method 'onViewClicked'");
    rlView = view;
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
    // target is nulled before the fields so a repeat call throws at the check above rather than
    // running again.
    this.target = null;

    // All twelve fields set by the constructor are nulled, so the fragment keeps no view from the
    // old layout.
    target.tvWeight = null;
    target.tvPressure = null;
    target.tvSugar = null;
    target.ivMessage = null;
    target.llShtt = null;
    target.llYsbd = null;
    target.llZysl = null;
    target.llSszn = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.ivSearch = null;
    target.iv_heart = null;

    // Detaching listeners through the private references covers rl too, and stops the views from
    // holding the fragment through their listeners.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llShttView.setOnClickListener(null);
    llShttView = null;
    llYsbdView.setOnClickListener(null);
    llYsbdView = null;
    llZyslView.setOnClickListener(null);
    llZyslView = null;
    llSsznView.setOnClickListener(null);
    llSsznView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlView.setOnClickListener(null);
    rlView = null;
  }
}
