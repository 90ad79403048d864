/*
 * Bridges page JavaScript to native code through WebView's JavaScript interface. Each
 * @JavascriptInterface method packs its arguments into a Message tagged with a WebViewActivity
 * code and sends it to the Handler given at construction. That handler does the actual work.
 * WebView calls these methods on its own background thread, so routing through the Handler moves
 * UI and activity calls onto the handler's thread.
 */
package cc.gartarix.rys.web.inteface;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cc.gartarix.rys.utils.ShareBean;
import cc.gartarix.rys.web.ui.WebViewActivity;

/**
 * js回调java注解
 *
 */
public class JavaScriptInterface {
    /**
     * Receives every message built here; the methods dereference it without a check, so it must be
     * non-null.
     */
    private Handler handler;

    public JavaScriptInterface(Handler handler) {
        this.handler = handler;
    }






    /**
     * 返回
     */
    @JavascriptInterface
    public void back() {
        // Sends 0 as the count, which JsInterfaceHandler treats as "finish this page"; a page
        // calling app.back() with no argument lands here.
        Message message = new Message();
        message.what = WebViewActivity.BACK;
        message.obj = 0;
        handler.sendMessage(message);
    }


    /**
     * WebView tells overloads apart by argument count, so app.back(n) reaches this one; a nonzero
     * n leaves the page open in the handler.
     */
    @JavascriptInterface
    public void back(int finishCount){
        Message message = new Message();
        message.what = WebViewActivity.BACK;
        message.obj = finishCount;
        handler.sendMessage(message);
    }

    /**
     * 支付
     *
     * @param data
     */
    @JavascriptInterface
    public void pay_order(String data) {
        // The raw string from the page is forwarded unchanged as the message object.
        Message message = new Message();
        message.what = WebViewActivity.PAY;
        message.obj = data;
        handler.sendMessage(message);
    }




    /**
     * 分享
     *
     * @param title
     * @param desc
     * @param link
     * @param imageUrl
     */
    @JavascriptInterface
    public void share(String title, String desc, String link, String imageUrl) {
        // The ShareBean constructor takes the image URL before the link, so the argument order
        // here differs from this method's parameter order on purpose.
        Log.e("xiaoming", "点击分享title:" + title + ",text:" + desc + ",url:" + link + ",icon:" + imageUrl);
        Message message = new Message();
        message.what = WebViewActivity.SHARE;
        ShareBean shareBean = new ShareBean(title, desc, imageUrl, link);
        message.obj = shareBean;
        handler.sendMessage(message);
    }



    /**
     * H5吊起登录
     */
    @JavascriptInterface
    public void goLogin() {
        Log.e("oliver", "H5吊起登录");
        Message message = new Message();
        message.what = WebViewActivity.LOGIN;
        handler.sendMessage(message);
    }

    /**
     * 图片上传
     * @param code
     */
    @JavascriptInterface
    public void uploadImage(int code){
        // The code chooses between two picker dialogs in the handler: 0 selects one dialog and any
        // other value selects the other.
        Message message = new Message();
        message.what = WebViewActivity.UPLOAD_IMAGE;
        message.obj = code;
        handler.sendMessage(message);
    }




    /**
     * H5吊起登出
     */
    @JavascriptInterface
    public void logout() {
        Log.e("jason.Li", "H5调用登出");
        Message message = new Message();
        message.what = WebViewActivity.LOGIN_OUT;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void broadcast(){
    }

    /**
     * H5吊起智能菜单
     */
    @JavascriptInterface
    public void goCatering(){
        Message message = new Message();
        message.what = WebViewActivity.GO_TO_INTELLIGENCE;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void goToChat(String id,String jid,String iconUrl,String nikeName){
    }

    /**
     * 保存h5同步用户信息
     * @param labels
     */
    @JavascriptInterface
    public void saveAge( String labels){
        // The page's string goes to the handler, which stores it as the birthday of the saved user
        // info.
        Message message = new Message();
        message.obj = labels;
        message.what = WebViewActivity.SAVE_AGE;
        handler.sendMessage(message);
    }




}
