/*
 * Gives activities a fixed start-up order: register in XActivityStack, build the token query
 * suffix, set content, then initData followed by initView. Subclasses supply the layout id and the
 * two hooks. The title bar is added only when the subclass's isUseTitleBar() and the global
 * TitleBarConfig flag are both true. onDestroy takes the activity back out of the stack.
 */
package cc.gartarix.rys.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.util.XActivityStack;

import com.youth.xframe.base.TitleBarConfig;
import com.youth.xframe.utils.XPreferencesUtils;

/**
 * Base activity: content from getLayoutId() (under a title bar when isUseTitleBar()), then
 * initData and initView. Kept in XActivityStack while alive.
 */
public abstract class XActivity extends AppCompatActivity {
    public Activity mActivitySelf;
    public TextView mTitleCenter;
    /**
     * Built once in onCreate from the stored token, so a later token change is not reflected. A
     * token "abc" gives "token=abc&isBack=1", and no stored token gives "token=&isBack=1".
     */
    public String base_H5_end;
    /**
     * Assigned only on the title-bar path, and setTitleLeft uses it, so call setTitleLeft only on
     * pages that show the title bar.
     */
    private ImageView mTitleLeft;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    public boolean isUseTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivitySelf = this;
        // Registered first, so the stack already holds this activity while the init hooks run.
        XActivityStack.getInstance().add(this);
        base_H5_end = "token=" + XPreferencesUtils.get("token", "") + "&isBack=1";
        if (isUseTitleBar() && TitleBarConfig.isUseTitleBar) {
            setContentView(inflateWithTitleBar(getLayoutInflater(), getLayoutId()));
            // These ids must exist in whichever title-bar layout was inflated, including a custom
            // TitleBarConfig.titleBarResID.
            mTitleCenter = findViewById(R.id.x_title_center);
            mTitleLeft = findViewById(R.id.x_title_left);
        } else {
            setContentView(getLayoutId());
        }
        // Both hooks run after setContentView, so they can find views; initData comes first.
        initData(savedInstanceState);
        initView();
    }

    /**
     * The title bar (TitleBarConfig.titleBarResID, else x_title_bar) over the page's layout.
     */
    static View inflateWithTitleBar(LayoutInflater inflater, int layoutId) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Zero in TitleBarConfig.titleBarResID means no custom bar, which selects the default
        // x_title_bar.
        int titleBarId = TitleBarConfig.titleBarResID != 0 ? TitleBarConfig.titleBarResID : R.layout.x_title_bar;
        inflater.inflate(titleBarId, root, true);
        inflater.inflate(layoutId, root, true);
        // Index 1 is the page only if the title-bar layout adds exactly one child. Height 0 with
        // weight 1 makes the page fill whatever space the bar leaves.
        root.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    public void setTitleLeft(int resId, View.OnClickListener listener) {
        mTitleLeft.setImageResource(resId);
        mTitleLeft.setVisibility(View.VISIBLE);
        mTitleLeft.setOnClickListener(listener);
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goToActivity(Class<?> cls, String key, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // The whole Bundle goes in as one extra under key, so the receiver reads it with
        // getBundleExtra(key).
        intent.putExtra(key, bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, mirroring the add in onCreate.
        XActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
