/*
 * Lets a ViewPager change page by swiping only while a flag is on; the flag starts off.
 */
package cc.gartarix.rys.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages only through setCurrentItem, unless setCanScroll(true) turns swiping on.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean mCanScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With the flag off, both methods return false at once, so the pager neither consumes nor
        // intercepts touches and its children still receive them; setCurrentItem is unaffected.
        return mCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }
}
