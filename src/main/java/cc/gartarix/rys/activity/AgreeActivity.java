/*
 * Full-screen page that shows the agreement H5 page in a WebView and ends the app's process when
 * the back key is pressed.
 */
package cc.gartarix.rys.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.base.BaseActivity;

public class AgreeActivity extends BaseActivity {

    @BindView(R.id.wv)
    WebView wv;

    @Override
    public boolean isUseTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agree;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        String url = Constant.AGREE_URL;
        wv.loadUrl(url);
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//改写物理按键――返回的逻辑
            if (wv.canGoBack()) {
                // System.exit does not return, so on the back key the process ends whether or not
                // the WebView has history, and neither the return below nor the super call runs.
                System.exit(0);
                return true;
            } else {
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
