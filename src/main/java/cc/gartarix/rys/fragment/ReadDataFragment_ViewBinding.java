/*
 * Binds ReadDataFragment's views from source. Three TextViews, two Buttons and three EditTexts get
 * listeners that forward clicks to target.onViewClicked. Three other TextViews, two
 * RelativeLayouts, a RecyclerView and a SmartRefreshLayout are plain lookups. The eight clickable
 * views are kept in private fields so unbind() can detach their listeners after nulling the
 * fragment's fifteen fields; unbind() throws on a second call.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReadDataFragment_ViewBinding<T extends ReadDataFragment> implements Unbinder {
  /**
   * Null after unbind(); the guard in unbind() checks it.
   */
  protected T target;
  /**
   * Eight views that carry listeners, kept only for removal in unbind().
   */
  private View tvReadView;
  private View btnBuyView;
  private View tvReadXyView;
  private View etXyView;
  private View etTzView;
  private View etXtView;
  private View tvReadXtView;
  private View btnAddView;

  @UiThread
  public ReadDataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when tv_read is missing, so layout ids and
    // these descriptions must agree.
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    // Debounced forwarding: a second tap before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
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
    target.tvXy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tvXy'", TextView.class);
    // This EditText gets the same forwarding click listener as the buttons, so onViewClicked
    // receives its clicks along with the others.
    view = Utils.findRequiredView(source, R.id.et_xy, "field 'etXy' and method 'onViewClicked'");
    target.etXy = Utils.castView(view, R.id.et_xy, "field 'etXy'", EditText.class);
    etXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv and refreshLayout are looked up without listeners; the lookup also checks that each view
    // has the stated class.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    target.tvTz = Utils.findRequiredViewAsType(source, R.id.tv_tz, "field 'tvTz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_tz, "field 'etTz' and method 'onViewClicked'");
    target.etTz = Utils.castView(view, R.id.et_tz, "field 'etTz'", EditText.class);
    etTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlRecord and tvXt are plain lookups, stored for the fragment with no listener.
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.tvXt = Utils.findRequiredViewAsType(source, R.id.tv_xt, "field 'tvXt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_xt, "field 'etXt' and method 'onViewClicked'");
    target.etXt = Utils.castView(view, R.id.et_xt, "field 'etXt'", EditText.class);
    etXtView = view;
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
    // Last clickable view; a new one needs a private field here and matching lines in unbind().
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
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
    // Target is cleared before anything else, so the guard sees null on any later call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first, so the fragment holds no views after unbind().
    target.tvRead = null;
    target.btnBuy = null;
    target.tvReadXy = null;
    target.tvXy = null;
    target.etXy = null;
    target.rv = null;
    target.refreshLayout = null;
    target.rlRead = null;
    target.tvTz = null;
    target.etTz = null;
    target.rlRecord = null;
    target.tvXt = null;
    target.etXt = null;
    target.tvReadXt = null;
    target.btnAdd = null;

    // Each listener captured target, so it is removed from its kept view before that reference is
    // dropped.
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    tvReadXyView.setOnClickListener(null);
    tvReadXyView = null;
    etXyView.setOnClickListener(null);
    etXyView = null;
    etTzView.setOnClickListener(null);
    etTzView = null;
    etXtView.setOnClickListener(null);
    etXtView = null;
    tvReadXtView.setOnClickListener(null);
    tvReadXtView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
