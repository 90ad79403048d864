/*
 * Keeps a JavaScript-enabled WebView pointed at the URL held in the static MeFragment.SBGL_URL.
 * load() is called from both onResume and setUserVisibleHint(true), so the page reloads each time
 * the fragment resumes or is shown. When that shared URL is still empty, load() posts once to
 * Constant.ME_URL, parses the reply into a MeBean and writes device_url back into the static.
 * Later calls then load straight from it without a request.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.MeBean;
import cc.gartarix.rys.net.NetworkManager;
import cc.gartarix.rys.net.interfaces.OnRequestCallBack;
import cc.gartarix.rys.utils.GsonUtils;

import java.util.HashMap;

/**
 * 记录页：显示“我的”页发布的设备数据页面（MeFragment.SBGL_URL），每次显示或回到前台时重新加载。
 * “我的”页尚未加载过时，先像它一样从 Constant.ME_URL 取得并发布 device_url。
 */
public class HistoryRecordFragment extends BaseFragment {
    /**
     * Null until initData runs; load() relies on this to ignore calls made before the layout
     * exists.
     */
    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mWebView = mViewRoot.findViewById(R.id.wv_record);
    }

    @Override
    public void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a reload; being hidden leaves the current page untouched.
        if (isVisibleToUser) {
            load();
        }
    }

    private void load() {
        // setUserVisibleHint can arrive before the layout is inflated, while mWebView is still
        // null, so such calls are dropped and the load from onResume covers the first display.
        if (mWebView == null) {
            return;
        }
        if (!TextUtils.isEmpty(MeFragment.SBGL_URL)) {
            mWebView.loadUrl(MeFragment.SBGL_URL);
            return;
        }
        // The form body is an empty map because the lookup needs no parameters; the reply arrives
        // in the callback below.
        NetworkManager.INSTANCE.post(Constant.ME_URL, new HashMap<String, String>(), new OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                MeBean bean = GsonUtils.jsonToBean(response, MeBean.class);
                // The static is overwritten even with an empty or null value, so a lookup that
                // finds nothing leaves the next load() to ask the server again.
                MeFragment.SBGL_URL = bean.getDevice_url();
                if (!TextUtils.isEmpty(MeFragment.SBGL_URL)) {
                    mWebView.loadUrl(MeFragment.SBGL_URL);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Failures are only logged; the WebView keeps its previous page and the next
                // resume or tab switch retries the request.
                Log.e("errorMessage", errorCode + errorMessage);
            }
        });
    }
}
