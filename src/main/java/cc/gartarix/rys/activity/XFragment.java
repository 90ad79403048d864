/*
 * Gives fragments the same start-up order as XActivity: build mViewRoot, then initData and
 * initView, which find views through mViewRoot. Registration in FragmentControl spans onCreate to
 * onDestroy, so it survives view re-creation. The title bar needs both isUseTitleBar() and
 * TitleBarConfig's flag.
 */
package cc.gartarix.rys.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.gartarix.rys.R;

import com.youth.xframe.base.TitleBarConfig;

/**
 * Base fragment: mViewRoot from getLayoutId() (under a title bar when isUseTitleBar()), then
 * initData and initView. Kept in FragmentControl from onCreate to onDestroy.
 */
public abstract class XFragment extends Fragment {
    public View mViewRoot;
    public Activity mActivitySelf;
    public TextView mTitleCenter;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    public boolean isUseTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentControl.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again on every view creation, so it follows the current host.
        mActivitySelf = getActivity();
        if (isUseTitleBar() && TitleBarConfig.isUseTitleBar) {
            // Reuses XActivity's bar layout; container is not attached here, and the fragment
            // manager adds the returned root.
            mViewRoot = XActivity.inflateWithTitleBar(inflater, getLayoutId());
            mTitleCenter = mViewRoot.findViewById(R.id.x_title_center);
        } else {
            // attachToRoot is false because the fragment manager adds the view itself.
            mViewRoot = inflater.inflate(getLayoutId(), container, false);
        }
        // These run every time the view is recreated, with that call's saved state.
        initData(savedInstanceState);
        initView();
        return mViewRoot;
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroy() {
        FragmentControl.remove(this);
        super.onDestroy();
    }
}
