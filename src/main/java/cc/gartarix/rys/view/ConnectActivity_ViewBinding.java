/*
 * Finds a ConnectActivity's five view fields by id under a source view and assigns them, then
 * clears them on unbind; the constructor must run first, and unbind works only once.
 */
package cc.gartarix.rys.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class ConnectActivity_ViewBinding<T extends ConnectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConnectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class makes the constructor
    // throw; the layout must hold all five.
    target.mConnectBtn = Utils.findRequiredViewAsType(source, R.id.connectBtn, "field 'mConnectBtn'", Button.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'mStatusTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'mWeightTv'", TextView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'mBackTv'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mConnectBtn = null;
    target.mStatusTv = null;
    target.mWeightTv = null;
    target.mBackTv = null;
    target.mListView = null;

    // Clearing target is what the null check above detects.
    this.target = null;
  }
}
