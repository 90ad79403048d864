/*
 * Binds MeFragment's views from source. Two header ImageViews and nine LinearLayout rows are
 * clickable and report to target.onViewClicked, while four TextViews are plain lookups. Each
 * clickable view is also held in a private field so unbind() can detach its listener after nulling
 * all fifteen fragment fields. unbind() throws on a second call.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null marks bindings already released.
   */
  protected T target;
  /**
   * Eleven views that carry listeners, one per clickable id, kept only for removal in unbind().
   */
  private View ivLogoView;
  private View ivSettingView;
  private View llSbglView;
  private View llJkdaView;
  private View llYsbgView;
  private View llFbView;
  private View llScView;
  private View llPlView;
  private View llSwhmdView;
  private View llWdhyView;
  private View llYqhyView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    // The listeners below read the final parameter rather than this field, so they keep calling
    // the same fragment until unbind() removes them.
    this.target = target;

    View view;
    // A missing id throws with this description, naming both the field and the click method tied
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // Debounced: a repeat click before the main thread re-enables clicks is ignored, so one tap
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four TextViews bound without listeners, so no private field is kept for them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFb = Utils.findRequiredViewAsType(source, R.id.tv_fb, "field 'tvFb'", TextView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    target.tvPl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tvPl'", TextView.class);
    // Each row from here repeats three steps: find the view, cast it to LinearLayout and attach
    // the forwarding listener; castView throws if the layout holds a different view type under
    // this id.
    view = Utils.findRequiredView(source, R.id.ll_sbgl, "field 'llSbgl' and method 'onViewClicked'");
    target.llSbgl = Utils.castView(view, R.id.ll_sbgl, "field 'llSbgl'", LinearLayout.class);
    llSbglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jkda, "field 'llJkda' and method 'onViewClicked'");
    target.llJkda = Utils.castView(view, R.id.ll_jkda, "field 'llJkda'", LinearLayout.class);
    llJkdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ysbg, "field 'llYsbg' and method 'onViewClicked'");
    target.llYsbg = Utils.castView(view, R.id.ll_ysbg, "field 'llYsbg'", LinearLayout.class);
    llYsbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fb, "field 'llFb' and method 'onViewClicked'");
    target.llFb = Utils.castView(view, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    llFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc, "field 'llSc' and method 'onViewClicked'");
    target.llSc = Utils.castView(view, R.id.ll_sc, "field 'llSc'", LinearLayout.class);
    llScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pl, "field 'llPl' and method 'onViewClicked'");
    target.llPl = Utils.castView(view, R.id.ll_pl, "field 'llPl'", LinearLayout.class);
    llPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_swhmd, "field 'llSwhmd' and method 'onViewClicked'");
    target.llSwhmd = Utils.castView(view, R.id.ll_swhmd, "field 'llSwhmd'", LinearLayout.class);
    llSwhmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdhy, "field 'llWdhy' and method 'onViewClicked'");
    target.llWdhy = Utils.castView(view, R.id.ll_wdhy, "field 'llWdhy'", LinearLayout.class);
    llWdhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable row; any row added later needs its own private field here and a matching
    // detach step in unbind().
    view = Utils.findRequiredView(source, R.id.ll_yqhy, "field 'llYqhy' and method 'onViewClicked'");
    target.llYqhy = Utils.castView(view, R.id.ll_yqhy, "field 'llYqhy'", LinearLayout.class);
    llYqhyView = view;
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
    // The guard makes a second unbind() fail loudly instead of repeating work on cleared fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifteen fragment fields bound above, the clickable ones included.
    target.ivLogo = null;
    target.ivSetting = null;
    target.tvName = null;
    target.tvFb = null;
    target.tvSc = null;
    target.tvPl = null;
    target.llSbgl = null;
    target.llJkda = null;
    target.llYsbg = null;
    target.llFb = null;
    target.llSc = null;
    target.llPl = null;
    target.llSwhmd = null;
    target.llWdhy = null;
    target.llYqhy = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped,
    // since the view may outlive this binding.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llSbglView.setOnClickListener(null);
    llSbglView = null;
    llJkdaView.setOnClickListener(null);
    llJkdaView = null;
    llYsbgView.setOnClickListener(null);
    llYsbgView = null;
    llFbView.setOnClickListener(null);
    llFbView = null;
    llScView.setOnClickListener(null);
    llScView = null;
    llPlView.setOnClickListener(null);
    llPlView = null;
    llSwhmdView.setOnClickListener(null);
    llSwhmdView = null;
    llWdhyView.setOnClickListener(null);
    llWdhyView = null;
    llYqhyView.setOnClickListener(null);
    llYqhyView = null;
  }
}
