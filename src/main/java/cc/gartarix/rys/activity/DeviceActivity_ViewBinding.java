/*
 * Connects a DeviceActivity layout to the activity. It finds twenty-two views by id, casts each to
 * the type of its field (Button, TextView, ClearEditText, NoScrollViewPager, SmartRefreshLayout,
 * RecyclerView, RelativeLayout, ImageView) and stores it in the activity. Eleven of those views
 * forward clicks to the activity's single onViewClicked method, which gets the clicked view and
 * has to switch on its id. unbind reverses all of this: it nulls the activity's fields, then uses
 * the eleven views kept here to remove their listeners.
 */
package cc.gartarix.rys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;
import cc.gartarix.rys.view.ClearEditText;
import cc.gartarix.rys.weight.NoScrollViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceActivity_ViewBinding<T extends DeviceActivity> implements Unbinder {
  protected T target;
  /**
   * One entry per view that gets a click listener, eleven in all, each set once in the constructor
   * and used only by unbind.
   */
  private View titleLeftView;
  private View btnReadView;
  private View btnRecordView;
  private View btnAddView;
  private View tvReadView;
  private View tvReadXtView;
  private View tvReadXyView;
  private View tvBanddingView;
  private View tvBanddingXtView;
  private View tvBanddingXyView;
  private View btnBuyView;

  @UiThread
  public DeviceActivity_ViewBinding(T target) {
    // Uses the decor view as the search root, so the activity's layout must be set before this
    // runs, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, then cast to its field type,
    // kept for unbind and given a listener. The description names both uses, so a missing id
    // reports each.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick passes the view on. The
    // constructor's target parameter is final so this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler use findRequiredViewAsType, which does the lookup and the cast in
    // one step and throws IllegalStateException if the id is missing or the type differs.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClicked'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", Button.class);
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // These three ids must hold the project's ClearEditText class. Any other view type there fails
    // the cast at bind time.
    target.etXt = Utils.findRequiredViewAsType(source, R.id.et_xt, "field 'etXt'", ClearEditText.class);
    target.etXy = Utils.findRequiredViewAsType(source, R.id.et_xy, "field 'etXy'", ClearEditText.class);
    target.etTz = Utils.findRequiredViewAsType(source, R.id.et_tz, "field 'etTz'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTz = Utils.findRequiredViewAsType(source, R.id.tv_tz, "field 'tvTz'", TextView.class);
    target.tvXt = Utils.findRequiredViewAsType(source, R.id.tv_xt, "field 'tvXt'", TextView.class);
    target.tvXy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tvXy'", TextView.class);
    // From here to btnBuy every view is both a field and a click target, so each follows the same
    // find, cast, keep, listen order.
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_xt, "field 'tvReadXt' and method 'onViewClicked'");
    target.tvReadXt = Utils.castView(view, R.id.tv_read_xt, "field 'tvReadXt'", TextView.class);
    tvReadXtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_xy, "field 'tvReadXy' and method 'onViewClicked'");
    target.tvReadXy = Utils.castView(view, R.id.tv_read_xy, "field 'tvReadXy'", TextView.class);
    tvReadXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bandding, "field 'tvBandding' and method 'onViewClicked'");
    target.tvBandding = Utils.castView(view, R.id.tv_bandding, "field 'tvBandding'", TextView.class);
    tvBanddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bandding_xt, "field 'tvBanddingXt' and method 'onViewClicked'");
    target.tvBanddingXt = Utils.castView(view, R.id.tv_bandding_xt, "field 'tvBanddingXt'", TextView.class);
    tvBanddingXtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bandding_xy, "field 'tvBanddingXy' and method 'onViewClicked'");
    target.tvBanddingXy = Utils.castView(view, R.id.tv_bandding_xy, "field 'tvBanddingXy'", TextView.class);
    tvBanddingXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any lookup before this throws, the constructor fails and no instance reaches a caller.
    // Fields and listeners set before the failure stay on the activity.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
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
    // A null target means unbind already ran. Throwing here reports a double unbind instead of
    // failing with a NullPointerException on the cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two activity fields are cleared, so code that reads them after unbind sees null.
    target.titleLeft = null;
    target.viewPager = null;
    target.btnRead = null;
    target.btnRecord = null;
    target.rlRead = null;
    target.rlRecord = null;
    target.rv = null;
    target.refreshLayout = null;
    target.etXt = null;
    target.etXy = null;
    target.etTz = null;
    target.btnAdd = null;
    target.tvTz = null;
    target.tvXt = null;
    target.tvXy = null;
    target.tvRead = null;
    target.tvReadXt = null;
    target.tvReadXy = null;
    target.tvBandding = null;
    target.tvBanddingXt = null;
    target.tvBanddingXy = null;
    target.btnBuy = null;

    // Each anonymous listener holds the activity, so it is removed from its view before the kept
    // reference is dropped.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    tvReadXtView.setOnClickListener(null);
    tvReadXtView = null;
    tvReadXyView.setOnClickListener(null);
    tvReadXyView = null;
    tvBanddingView.setOnClickListener(null);
    tvBanddingView = null;
    tvBanddingXtView.setOnClickListener(null);
    tvBanddingXtView = null;
    tvBanddingXyView.setOnClickListener(null);
    tvBanddingXyView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
