/*
 * Binds the ImageViews at iv_sp and iv_sw of a DietCodeActivity layout to the activity's ivSp and
 * ivSw fields. It sends clicks on both views to onViewClicked, which receives the clicked view and
 * tells the two apart by id. unbind nulls both fields and then detaches both listeners through the
 * references kept in ivSpView and ivSwView.
 */
package cc.gartarix.rys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class DietCodeActivity_ViewBinding<T extends DietCodeActivity> implements Unbinder {
  protected T target;
  private View ivSpView;
  private View ivSwView;

  @UiThread
  public DietCodeActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found once and serves as the field, the kept reference and the listener's owner.
    // The copy in ivSpView lets unbind remove the listener after the activity's field is already
    // null.
    view = Utils.findRequiredView(source, R.id.iv_sp, "field 'ivSp' and method 'onViewClicked'");
    target.ivSp = Utils.castView(view, R.id.iv_sp, "field 'ivSp'", ImageView.class);
    ivSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sw, "field 'ivSw' and method 'onViewClicked'");
    target.ivSw = Utils.castView(view, R.id.iv_sw, "field 'ivSw'", ImageView.class);
    ivSwView = view;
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
    this.target = null;

    target.ivSp = null;
    target.ivSw = null;

    ivSpView.setOnClickListener(null);
    ivSpView = null;
    ivSwView.setOnClickListener(null);
    ivSwView = null;
  }
}
