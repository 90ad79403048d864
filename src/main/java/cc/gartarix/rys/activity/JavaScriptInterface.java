/*
 * Bridges calls from a WebView page to native code. Each @JavascriptInterface method wraps its
 * arguments in a Message tagged with a WebActivity code and sends it to the handler given at
 * construction. That handler then does the work on its own looper thread rather than the WebView's
 * bridge thread.
 */
package cc.gartarix.rys.activity;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import cc.gartarix.rys.utils.ShareBean;

/**
 * JS接口
 *
 */
public class JavaScriptInterface {
    private Handler handler;

    /**
     * 构造方法，消息交给 handler 处理
     */
    public JavaScriptInterface(Handler handler) {
        this.handler = handler;
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void back() {
        Message message = new Message();
        message.what = WebActivity.BACK;
        // obj is the boxed Integer 0, so the handler receives the same type as it does from
        // back(int).
        message.obj = 0;
        handler.sendMessage(message);
    }

    /**
     * 返回
     *
     * @param finishCount
     */
    @JavascriptInterface
    public void back(int finishCount) {
        Message message = new Message();
        message.what = WebActivity.BACK;
        message.obj = finishCount;
        handler.sendMessage(message);
    }

    /**
     * 分享
     *
     * @param title
     * @param content
     * @param url
     * @param pic
     */
    @JavascriptInterface
    public void share(String title, String content, String url, String pic) {
        Message message = new Message();
        message.what = WebActivity.SHARE;

        // ShareBean takes pic before url, the reverse of this method's parameter order.
        ShareBean bean = new ShareBean(title, content, pic, url);
        message.obj = bean;
        handler.sendMessage(message);
    }

    /**
     * 上传图片
     */
    @JavascriptInterface
    public void uploadImage(int type) {
        Message message = new Message();
        message.what = WebActivity.UPLOADPIC;
        message.obj = type;
        handler.sendMessage(message);
    }

    /**
     * 跳转到 Intelligence 页面
     */
    @JavascriptInterface
    public void gotoIntelligence() {
        // No obj is set, so the handler receives only the what code.
        Message message = new Message();
        message.what = WebActivity.GOTO_INTELLIGENCE;
        handler.sendMessage(message);
    }
}
