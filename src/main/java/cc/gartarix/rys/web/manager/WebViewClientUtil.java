package cc.gartarix.rys.web.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reports the end of each page load to the listener: an error when one was received during the
 * load, otherwise a plain finish.
 */
public class WebViewClientUtil extends WebViewClient {
    private final WebClientLoadListener mListener;
    private boolean mError;

    public WebViewClientUtil(Context context, WebClientLoadListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mError = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mError) {
            mListener.loadFinished(null, false);
        }
        mError = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mError = true;
        mListener.loadFinished(description, true);
    }

    public interface WebClientLoadListener {
        void loadFinished(String errorMsg, boolean isError);
    }
}
