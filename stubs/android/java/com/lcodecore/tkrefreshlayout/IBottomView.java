package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Stand-in for the TwinklingRefreshLayout library: the view shown at the bottom while more is
 * loading.
 */
public interface IBottomView {
    View getView();

    void startAnim();

    void onFinish();
}
