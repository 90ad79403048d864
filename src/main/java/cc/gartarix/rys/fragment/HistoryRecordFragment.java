package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseFragment;

/**
 * 记录页：显示“我的”页发布的设备数据页面（MeFragment.SBGL_URL），每次显示或回到前台时重新加载。
 */
public class HistoryRecordFragment extends BaseFragment {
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
        if (isVisibleToUser) {
            load();
        }
    }

    private void load() {
        if (mWebView != null && !TextUtils.isEmpty(MeFragment.SBGL_URL)) {
            mWebView.loadUrl(MeFragment.SBGL_URL);
        }
    }
}
