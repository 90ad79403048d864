/*
 * Binds CookingFragment's views by resource id and routes their clicks, then undoes all of it on
 * unbind. The constructor looks up each required view and writes it into the fragment's field. The
 * two text buttons and the image send clicks through a DebouncingOnClickListener to the single
 * onViewClicked(View), which must tell them apart by id. unbind must run once, after the
 * constructor.
 */
package cc.gartarix.rys.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CookingFragment_ViewBinding<T extends CookingFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;
  private View btnXzyView;
  private View btnZyqView;
  private View ivFbView;

  @UiThread
  public CookingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_xzy, "field 'btnXzy' and method 'onViewClicked'");
    target.btnXzy = Utils.castView(view, R.id.btn_xzy, "field 'btnXzy'", TextView.class);
    btnXzyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zyq, "field 'btnZyq' and method 'onViewClicked'");
    target.btnZyq = Utils.castView(view, R.id.btn_zyq, "field 'btnZyq'", TextView.class);
    btnZyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb, "field 'ivFb' and method 'onViewClicked'");
    target.ivFb = Utils.castView(view, R.id.iv_fb, "field 'ivFb'", ImageView.class);
    ivFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call fail at the check above instead of touching views
    // that are already cleared.
    this.target = null;

    target.btnXzy = null;
    target.btnZyq = null;
    target.ivFb = null;
    target.mRecyclerview = null;
    target.refreshLayout = null;

    // Removing listeners stops the views from holding the fragment through the anonymous classes.
    btnXzyView.setOnClickListener(null);
    btnXzyView = null;
    btnZyqView.setOnClickListener(null);
    btnZyqView = null;
    ivFbView.setOnClickListener(null);
    ivFbView = null;
  }
}
