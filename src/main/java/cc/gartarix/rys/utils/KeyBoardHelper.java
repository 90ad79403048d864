/*
 * Resizes a WebView whose parent is a RelativeLayout so that it fits above the soft keyboard.
 * getInstance(activity) builds the helper, and init(webView) registers a global-layout listener
 * and keeps the WebView's layout params. On each layout pass after the first two, and only while
 * the input method is active for the WebView, the current visible-frame height is compared with
 * the last one handled. When the height changes, the WebView height is set to the visible height
 * or back to the full screen height.
 */
package cc.gartarix.rys.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cc.gartarix.rys.util.ViewUtil;

/**
 * 在edittext已经获取焦点后，监听键盘弹出的显示问题.
 * 针对有webview键盘弹出断层问题的处理
 *
 */

public class KeyBoardHelper {
    private static KeyBoardHelper keyBoardListener = null;
    private int usableHeightPrevious;
    private View mChildOfContent;

    private int index = 0;//避免页面一加载就运行监听执行

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a fresh helper and overwrites the static reference, so no instance is
     * reused.
     */
    public static KeyBoardHelper getInstance(Activity activity){
        keyBoardListener = new KeyBoardHelper(activity);
        return keyBoardListener;
    }

    private WebView webView;
    //webview的布局参数
    private RelativeLayout.LayoutParams webViewLayoutParams;
    private Activity activity;

    //监听布局变化,键盘弹出或收起时调整webview的高度
    public void init(final WebView webView) {
        this.webView = webView;
        // The listener only runs on later layout passes, so webViewLayoutParams is already assigned
        // by the time it is read.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                index++;
                // index counts every layout pass, so passes 1 and 2 are skipped.
                if (index>2&&InputMethodUtils.isActive(activity,webView)){
                    possiblyResizeChildOfContent();
                }
            }
        });
        // The cast needs the WebView's parent to be a RelativeLayout, or a ClassCastException is
        // thrown here.
        webViewLayoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first eligible pass always resizes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = ViewUtil.getScreenHeightPixels(activity);
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Take a 1920 px screen. A visible height of 1100 gives a difference of 820, which is
            // more than 480, so the height becomes 1100. A visible height of 1800 gives a
            // difference of 120, so the height goes back to 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                webViewLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                Log.e("kbhelper","执行显示....:"+webViewLayoutParams.height);
            } else {
                // keyboard probably just became hidden
                webViewLayoutParams.height = ViewUtil.getScreenHeightPixels(activity);
                Log.e("kbhelper","执行隐藏....:"+webViewLayoutParams.height);
            }
            webView.setLayoutParams(webViewLayoutParams);
            webView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        webView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top); // Visible height
    }
}
