/*
 * Binds six RelativeLayout rows of DietaryFragment by id and makes each one clickable, all sending
 * clicks to the same onViewClicked(View). Each row follows the same three steps: find the required
 * view, cast it into the fragment's field, and keep the raw View in a private field so unbind can
 * later remove its listener. The constructor must run before unbind, and unbind may run only once.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class DietaryFragment_ViewBinding<T extends DietaryFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  protected T target;
  /**
   * Private copies of the clickable rows. The fragment's own fields are nulled on unbind, so
   * listener removal goes through these copies.
   */
  private View rlJkdaView;
  private View rlYsjlView;
  private View rlSljhView;
  private View rlPcfaView;
  private View rlSbsjView;
  private View rlJkzcView;

  @UiThread
  public DietaryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_jkda, "field 'rlJkda' and method 'onViewClicked'");
    // castView throws with the quoted field name if the layout's view is not a RelativeLayout.
    target.rlJkda = Utils.castView(view, R.id.rl_jkda, "field 'rlJkda'", RelativeLayout.class);
    rlJkdaView = view;
    // DebouncingOnClickListener drops clicks arriving too soon after an earlier one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked gets the tapped view, so it must branch on its id to tell the six rows
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ysjl, "field 'rlYsjl' and method 'onViewClicked'");
    target.rlYsjl = Utils.castView(view, R.id.rl_ysjl, "field 'rlYsjl'", RelativeLayout.class);
    rlYsjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sljh, "field 'rlSljh' and method 'onViewClicked'");
    target.rlSljh = Utils.castView(view, R.id.rl_sljh, "field 'rlSljh'", RelativeLayout.class);
    rlSljhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pcfa, "field 'rlPcfa' and method 'onViewClicked'");
    target.rlPcfa = Utils.castView(view, R.id.rl_pcfa, "field 'rlPcfa'", RelativeLayout.class);
    rlPcfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sbsj, "field 'rlSbsj' and method 'onViewClicked'");
    target.rlSbsj = Utils.castView(view, R.id.rl_sbsj, "field 'rlSbsj'", RelativeLayout.class);
    rlSbsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jkzc, "field 'rlJkzc' and method 'onViewClicked'");
    target.rlJkzc = Utils.castView(view, R.id.rl_jkzc, "field 'rlJkzc'", RelativeLayout.class);
    rlJkzcView = view;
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
    // Cleared before anything else so a second unbind throws instead of running on stale fields.
    this.target = null;

    target.rlJkda = null;
    target.rlYsjl = null;
    target.rlSljh = null;
    target.rlPcfa = null;
    target.rlSbsj = null;
    target.rlJkzc = null;

    // Listeners are detached so the rows no longer reference the fragment through the captured
    // target.
    rlJkdaView.setOnClickListener(null);
    rlJkdaView = null;
    rlYsjlView.setOnClickListener(null);
    rlYsjlView = null;
    rlSljhView.setOnClickListener(null);
    rlSljhView = null;
    rlPcfaView.setOnClickListener(null);
    rlPcfaView = null;
    rlSbsjView.setOnClickListener(null);
    rlSbsjView = null;
    rlJkzcView.setOnClickListener(null);
    rlJkzcView = null;
  }
}
