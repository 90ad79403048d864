/*
 * Finds the WebView with id wv in an AgreeActivity layout and stores it in the activity's wv
 * field. unbind clears that field again, so the field holds the view only between binding and
 * unbinding.
 */
package cc.gartarix.rys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class AgreeActivity_ViewBinding<T extends AgreeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AgreeActivity_ViewBinding(T target) {
    // Searches the whole window through its decor view. The layout must already be set, or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
  }
}
