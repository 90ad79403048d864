/*
 * A NoScrollViewPager that adds nothing of its own: both constructors only pass their arguments on
 * to the superclass.
 */
package cc.gartarix.rys.view;

import android.content.Context;
import android.util.AttributeSet;

import cc.gartarix.rys.weight.NoScrollViewPager;

public class FinalNoScrollViewPager extends NoScrollViewPager {

    public FinalNoScrollViewPager(Context context) {
        super(context);
    }

    public FinalNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
