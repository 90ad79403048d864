package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for the TwinklingRefreshLayout library: the listener of a refresh layout.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
