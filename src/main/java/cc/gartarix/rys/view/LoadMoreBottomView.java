/*
 * Supplies the refresh layout's bottom view as a TextView that returns itself from getView and is
 * styled once in its constructor; startAnim and onFinish are empty, so the text never changes.
 */
package cc.gartarix.rys.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cc.gartarix.rys.R;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * The bottom of a refresh layout while more items load: a centred "加载中...".
 */
public class LoadMoreBottomView extends TextView implements IBottomView {

    public LoadMoreBottomView(Context context) {
        super(context);
        // 12 dp in pixels, truncated: on a screen with density 2.0 this gives 24.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(ContextCompat.getColor(context, R.color.gray));
        setText("加载中...");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim() {
    }

    @Override
    public void onFinish() {
    }
}
