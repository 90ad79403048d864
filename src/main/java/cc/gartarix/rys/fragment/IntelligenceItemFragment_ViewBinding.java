/*
 * Binds IntelligenceItemFragment's views from source. There are four RecyclerViews (morning,
 * afternoon, night and add), each followed by change, add and eat RelativeLayouts, plus save,
 * invite, hint, invite-container and friends views. Sixteen views forward clicks to the single
 * target.onViewClicked, which receives the clicked view to tell them apart. Those views are also
 * held in private fields so unbind() can strip their listeners. unbind() nulls the fragment's 26
 * view fields first, then detaches the listeners, and throws if called a second time.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class IntelligenceItemFragment_ViewBinding<T extends IntelligenceItemFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); non-null means the bindings are still live.
   */
  protected T target;
  /**
   * Each of these sixteen fields holds a view that received a click listener, kept only so
   * unbind() can remove it; tvAnalyseView has no matching fragment field.
   */
  private View tvMoreView;
  private View rlChangeMorningView;
  private View rlAddMoriningView;
  private View rlEatMorningView;
  private View rlChangeAfternoonView;
  private View rlAddAfternoonView;
  private View rlEatAfternoonView;
  private View rlChangeNightView;
  private View rlAddNightView;
  private View rlEatNightView;
  private View rlChangeAddView;
  private View rlAddAddView;
  private View rlEatAddView;
  private View tvSaveView;
  private View tvInviteView;
  private View tvAnalyseView;

  @UiThread
  public IntelligenceItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description if tv_more is absent from source, so the layout ids and the
    // fragment's fields must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    // Every clickable view in this class reports to the same target.onViewClicked; the debouncing
    // listener drops a repeat click until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // List views get no listener, so no private field is needed for them in unbind().
    target.recyclerView_morning = Utils.findRequiredViewAsType(source, R.id.recyclerView_morning, "field 'recyclerView_morning'", RecyclerView.class);
    // Each section repeats the same order: RecyclerView, then change, add and eat layouts, all
    // three clickable.
    view = Utils.findRequiredView(source, R.id.rl_change_morning, "field 'rl_change_morning' and method 'onViewClicked'");
    target.rl_change_morning = Utils.castView(view, R.id.rl_change_morning, "field 'rl_change_morning'", RelativeLayout.class);
    rlChangeMorningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is rl_add_morining and the fragment field is rl_add_morning; each name must
    // match its own declaration for lookup and assignment to work.
    view = Utils.findRequiredView(source, R.id.rl_add_morining, "field 'rl_add_morning' and method 'onViewClicked'");
    target.rl_add_morning = Utils.castView(view, R.id.rl_add_morining, "field 'rl_add_morning'", RelativeLayout.class);
    rlAddMoriningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eat_morning, "field 'rl_eat_morning' and method 'onViewClicked'");
    target.rl_eat_morning = Utils.castView(view, R.id.rl_eat_morning, "field 'rl_eat_morning'", RelativeLayout.class);
    rlEatMorningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Afternoon section, bound exactly like the morning one.
    target.recyclerView_afternoon = Utils.findRequiredViewAsType(source, R.id.recyclerView_afternoon, "field 'recyclerView_afternoon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_afternoon, "field 'rl_change_afternoon' and method 'onViewClicked'");
    target.rl_change_afternoon = Utils.castView(view, R.id.rl_change_afternoon, "field 'rl_change_afternoon'", RelativeLayout.class);
    rlChangeAfternoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_afternoon, "field 'rl_add_afternoon' and method 'onViewClicked'");
    target.rl_add_afternoon = Utils.castView(view, R.id.rl_add_afternoon, "field 'rl_add_afternoon'", RelativeLayout.class);
    rlAddAfternoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eat_afternoon, "field 'rl_eat_afternoon' and method 'onViewClicked'");
    target.rl_eat_afternoon = Utils.castView(view, R.id.rl_eat_afternoon, "field 'rl_eat_afternoon'", RelativeLayout.class);
    rlEatAfternoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Night section; its hint text further down is bound through tv_hint_dinner rather than a
    // night id.
    target.recyclerView_night = Utils.findRequiredViewAsType(source, R.id.recyclerView_night, "field 'recyclerView_night'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_night, "field 'rl_change_night' and method 'onViewClicked'");
    target.rl_change_night = Utils.castView(view, R.id.rl_change_night, "field 'rl_change_night'", RelativeLayout.class);
    rlChangeNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_night, "field 'rl_add_night' and method 'onViewClicked'");
    target.rl_add_night = Utils.castView(view, R.id.rl_add_night, "field 'rl_add_night'", RelativeLayout.class);
    rlAddNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eat_night, "field 'rl_eat_night' and method 'onViewClicked'");
    target.rl_eat_night = Utils.castView(view, R.id.rl_eat_night, "field 'rl_eat_night'", RelativeLayout.class);
    rlEatNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fourth section, with the add suffix, following the same list-plus-three-layouts pattern.
    target.recyclerView_add = Utils.findRequiredViewAsType(source, R.id.recyclerView_add, "field 'recyclerView_add'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_add, "field 'rl_change_add' and method 'onViewClicked'");
    target.rl_change_add = Utils.castView(view, R.id.rl_change_add, "field 'rl_change_add'", RelativeLayout.class);
    rlChangeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_add, "field 'rl_add_add' and method 'onViewClicked'");
    target.rl_add_add = Utils.castView(view, R.id.rl_add_add, "field 'rl_add_add'", RelativeLayout.class);
    rlAddAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eat_add, "field 'rl_eat_add' and method 'onViewClicked'");
    target.rl_eat_add = Utils.castView(view, R.id.rl_eat_add, "field 'rl_eat_add'", RelativeLayout.class);
    rlEatAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_save is only stored for the fragment; the clickable view is tv_save, bound next.
    target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_invite is clickable, while the ll_invite container bound below is a plain lookup.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onViewClicked'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One hint TextView per section, looked up without listeners.
    target.tv_hint_morning = Utils.findRequiredViewAsType(source, R.id.tv_hint_morning, "field 'tv_hint_morning'", TextView.class);
    target.tv_hint_afternoon = Utils.findRequiredViewAsType(source, R.id.tv_hint_afternoon, "field 'tv_hint_afternoon'", TextView.class);
    target.tv_hint_dinner = Utils.findRequiredViewAsType(source, R.id.tv_hint_dinner, "field 'tv_hint_dinner'", TextView.class);
    target.tv_hint_add = Utils.findRequiredViewAsType(source, R.id.tv_hint_add, "field 'tv_hint_add'", TextView.class);
    // ll_invite and recyclerview_friends are stored without listeners, so unbind() only nulls
    // them.
    target.ll_invite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    target.recyclerview_friends = Utils.findRequiredViewAsType(source, R.id.recyclerview_friends, "field 'recyclerview_friends'", RecyclerView.class);
    // tv_analyse is bound for its click only: the fragment has no field for it, so the description
    // names just the method and unbind() only detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_analyse, "method 'onViewClicked'");
    tvAnalyseView = view;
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
    // Target is read and cleared before anything else, so a second call throws before touching any
    // field.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field bound above, so the fragment holds no views from a discarded
    // layout.
    target.tv_more = null;
    target.recyclerView_morning = null;
    target.rl_change_morning = null;
    target.rl_add_morning = null;
    target.rl_eat_morning = null;
    target.recyclerView_afternoon = null;
    target.rl_change_afternoon = null;
    target.rl_add_afternoon = null;
    target.rl_eat_afternoon = null;
    target.recyclerView_night = null;
    target.rl_change_night = null;
    target.rl_add_night = null;
    target.rl_eat_night = null;
    target.recyclerView_add = null;
    target.rl_change_add = null;
    target.rl_add_add = null;
    target.rl_eat_add = null;
    target.rl_save = null;
    target.tv_save = null;
    target.tv_invite = null;
    target.tv_hint_morning = null;
    target.tv_hint_afternoon = null;
    target.tv_hint_dinner = null;
    target.tv_hint_add = null;
    target.ll_invite = null;
    target.recyclerview_friends = null;

    // Each listener captured target, so it is removed from its view before the reference is
    // dropped; otherwise the view would keep the fragment reachable.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    rlChangeMorningView.setOnClickListener(null);
    rlChangeMorningView = null;
    rlAddMoriningView.setOnClickListener(null);
    rlAddMoriningView = null;
    rlEatMorningView.setOnClickListener(null);
    rlEatMorningView = null;
    rlChangeAfternoonView.setOnClickListener(null);
    rlChangeAfternoonView = null;
    rlAddAfternoonView.setOnClickListener(null);
    rlAddAfternoonView = null;
    rlEatAfternoonView.setOnClickListener(null);
    rlEatAfternoonView = null;
    rlChangeNightView.setOnClickListener(null);
    rlChangeNightView = null;
    rlAddNightView.setOnClickListener(null);
    rlAddNightView = null;
    rlEatNightView.setOnClickListener(null);
    rlEatNightView = null;
    rlChangeAddView.setOnClickListener(null);
    rlChangeAddView = null;
    rlAddAddView.setOnClickListener(null);
    rlAddAddView = null;
    rlEatAddView.setOnClickListener(null);
    rlEatAddView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvAnalyseView.setOnClickListener(null);
    tvAnalyseView = null;
  }
}
