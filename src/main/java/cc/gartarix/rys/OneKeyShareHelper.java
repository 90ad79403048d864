/*
 * Shows the ShareSDK one-key share panel for a titled link with text and a network image, and
 * reports the outcome as a toast. The single enum constant holds a Handler bound to the looper of
 * the thread that initializes the enum, and the Handler constructor throws if that thread has no
 * looper. The share listener posts codes 0 for cancel, 1 for success and 2 for error to it, so the
 * toasts run on that looper rather than on whatever thread the SDK calls back on. A content
 * customizer rewrites the parameters for the two WeChat platforms so they share a web page card.
 */
package cc.gartarix.rys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cc.gartarix.rys.util.ToastUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * An enum with one constant acts as a process-wide singleton, so the handler and the context field
 * are shared by every call to showShare.
 */
public enum OneKeyShareHelper {
    INSTANCE;
    Context context;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast("分享取消");
                    break;
                case 1:
                    //成功
                    ToastUtil.showToast("分享成功");
                    break;

                case 2:
                    //失败
                    ToastUtil.showToast("分享失败，请检查分享内容");
                    break;
            }
        }
    };

    public void showShare(Context context, String title, String text, String imageUrl, String linkUrl) {
        // Only the application context is kept in the field, so the calling activity is not
        // retained; the panel itself is shown with the caller's context, because the parameter
        // shadows the field.
        this.context = context.getApplicationContext();
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl跳转链接
        oks.setTitleUrl(linkUrl);
        // text是分享文本
        oks.setText(text);
        //分享网络图片
        oks.setImageUrl(imageUrl);
        // 分享链接
        oks.setUrl(linkUrl);
        // site是分享此内容的网站名称
        oks.setSite(text);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(linkUrl);
        //分享结果回调
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.e("分享错误", "onError: " + action + throwable.toString());
                // The throwable only goes to the log; the user sees a fixed failure message.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

                handler.sendEmptyMessage(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                handler.sendEmptyMessage(0);
            }
        });
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Other platforms keep the generic values set on oks; for WeChat and Moments the
                // share type is forced to a web page so the link, text, image and title appear as
                // one link card.
                if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(linkUrl);
                    paramsToShare.setText(text);
                    // 网络图片的url
                    paramsToShare.setImageUrl(imageUrl);
                    paramsToShare.setTitle(title);
                }
            }
        });
        oks.show(context);
    }

}
