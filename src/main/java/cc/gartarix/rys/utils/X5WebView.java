/*
 * Both constructors apply the same settings, so the view behaves the same whether it is made in
 * code or inflated from XML.
 */
package cc.gartarix.rys.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The tbs WebView with JavaScript (the "app" bridge) and DOM storage on.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // This also lets pages load file URLs.
        settings.setAllowFileAccess(true);
    }
}
