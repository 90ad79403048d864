package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the TwinklingRefreshLayout pull-to-refresh library: a FrameLayout around one
 * scrolling child. A drag down when the child can't scroll up refreshes (header shown), a drag up
 * when it can't scroll down loads more (bottom view shown) unless load-more is off; both stay on
 * until finishRefreshing()/finishLoadmore(). startRefresh()/startLoadMore() do what the drags do.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final int mTouchSlop;
    private final int mThreshold;
    private View mHeader;
    private IBottomView mBottom;
    private RefreshListenerAdapter mListener;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (48 * getResources().getDisplayMetrics().density);
    }

    /**
     * Takes a plain View, hidden until a refresh; the library's setHeaderView takes an IHeaderView
     * and animates it with the pull.
     */
    public void setHeaderView(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setBottomView(IBottomView bottom) {
        if (mBottom != null) {
            removeView(mBottom.getView());
        }
        mBottom = bottom;
        bottom.getView().setVisibility(GONE);
        addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void startRefresh() {
        if (mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.setVisibility(VISIBLE);
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!mEnableLoadmore || mRefreshing || mLoading) {
            return;
        }
        mLoading = true;
        if (mBottom != null) {
            mBottom.getView().setVisibility(VISIBLE);
            mBottom.startAnim();
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    /**
     * Hides the header at once, unlike the library, which animates it back.
     */
    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        mLoading = false;
        if (mBottom != null) {
            mBottom.onFinish();
            mBottom.getView().setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && (mBottom == null || child != mBottom.getView())) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown(View content, float dy) {
        return dy > 0 && !content.canScrollVertically(-1);
    }

    private boolean canPullUp(View content, float dy) {
        return dy < 0 && mEnableLoadmore && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mRefreshing || mLoading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return Math.abs(dy) > mTouchSlop && (canPullDown(content, dy) || canPullUp(content, dy));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mRefreshing || mLoading) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The content follows half the drag, and nothing is reported to the header or
                // bottom view, unlike the library, which tells them how far the pull has gone.
                content.setTranslationY(canPullDown(content, dy) || canPullUp(content, dy) ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                content.setTranslationY(0);
                if (dy >= mThreshold && canPullDown(content, dy)) {
                    startRefresh();
                } else if (dy <= -mThreshold && canPullUp(content, dy)) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                break;
        }
        return true;
    }
}
