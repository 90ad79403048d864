/*
 * Shares a web-page link to WeChat friends, WeChat Moments, QQ, QZone or Sina Weibo through
 * ShareSDK, using one enum instance. Each share method records a type tag plus the context and
 * bean, builds Platform.ShareParams of type SHARE_WEBPAGE from the bean, and starts the share with
 * a new ShareListener attached. The listener turns the cancel, complete and error results into
 * messages 0, 1 and 2 on the handler, and the handler shows a matching toast. The handler reads
 * the type tag shared by all five methods, so whichever share was started last decides whether a
 * success toast is shown.
 */
package cc.gartarix.rys.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cc.gartarix.rys.util.ToastUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 分享的工具类,用枚举实现单例,支持微信、QQ和新浪微博的分享
 *
 */
public enum ShareHelper {
    /**
     * The single constant makes the enum a process-wide singleton, so every share call shares the
     * fields below.
     */
    INSTANCE;

    private Context context;
    private ShareBean shareBean;
    private String type;//保存当前分享的按钮

    /**
     * The Handler is created with the no-arg constructor, so it binds to the Looper of the thread
     * that first initialises the enum, and toasts are shown on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0 means cancelled, 1 means completed and 2 means error, matching the codes sent by
            // ShareListener.
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast("分享取消");
                    break;
                case 1:
                    // type is read when the message is handled, not when the share began. Success
                    // on either WeChat type shows no toast, while "qq", "qqZone" and "weiBo" do
                    // show one.
                    if (type.equals("weChat") || type.equals("weChatMoments")){
                        //微信好友和朋友圈不提示分享成功
                    }else{
                        ToastUtil.showToast("分享成功");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("分享失败，请检查分享内容");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信好友分享
     */
    public void shareToWeChat(Context context, ShareBean shareBean) {
        type = "weChat";
        this.context = context;
        this.shareBean = shareBean;
        // With a null bean the fields are still updated, but no share starts and no toast follows.
        if (shareBean != null) {
            Platform.ShareParams spWeChat = new Platform.ShareParams();
            spWeChat.setShareType(Platform.SHARE_WEBPAGE);
            spWeChat.setText(shareBean.getText());
            spWeChat.setUrl(shareBean.getLinkUrl());
            spWeChat.setTitle(shareBean.getTitle());
            spWeChat.setImageUrl(shareBean.getImageUrl());
            // The bean's text is used as both the body text and the comment.
            spWeChat.setComment(shareBean.getText());
            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
            // A new listener is attached on every call, so each share reports through its own
            // instance.
            weChat.setPlatformActionListener(new ShareListener());
            weChat.share(spWeChat);
        }
    }

    /**
     * 微信朋友圈分享
     */
    public void shareToWeChatMoments(Context context, ShareBean shareBean) {
        type = "weChatMoments";
        this.context = context;
        this.shareBean = shareBean;
        if (shareBean != null) {
            Platform.ShareParams spWeChatMoments = new Platform.ShareParams();
            spWeChatMoments.setShareType(Platform.SHARE_WEBPAGE);
            spWeChatMoments.setText(shareBean.getText());
            spWeChatMoments.setUrl(shareBean.getLinkUrl());
            spWeChatMoments.setImageUrl(shareBean.getImageUrl());
            spWeChatMoments.setTitle(shareBean.getTitle());
            spWeChatMoments.setComment(shareBean.getText());
            Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            weChatMoments.setPlatformActionListener(new ShareListener());
            weChatMoments.share(spWeChatMoments);
        }
    }

    /**
     * 实现qq单个好友的分享
     */
    public void shareToQQ(Context context, ShareBean shareBean) {
        type = "qq";
        this.context = context;
        this.shareBean = shareBean;
        if (shareBean != null) {
            Platform.ShareParams qqShare = new Platform.ShareParams();
            qqShare.setShareType(Platform.SHARE_WEBPAGE);
            // For QQ and QZone the link goes in through setTitleUrl, not setUrl as used for WeChat
            // and Weibo.
            qqShare.setTitleUrl(shareBean.getLinkUrl());
            qqShare.setTitle(shareBean.getTitle());
            qqShare.setText(shareBean.getText());
            qqShare.setImageUrl(shareBean.getImageUrl());
            Platform qqSharePlatFrom = ShareSDK.getPlatform(QQ.NAME);
            qqSharePlatFrom.setPlatformActionListener(new ShareListener());
            qqSharePlatFrom.share(qqShare);
        }
    }

    /**
     * 实现qq空间,QQ好友圈
     */
    public void shareToQZone(Context context, ShareBean shareBean) {
        // Apart from this tag and the QZone platform, the parameters match shareToQQ.
        type = "qqZone";
        this.context = context;
        this.shareBean = shareBean;
        if (shareBean != null) {
            Platform.ShareParams qqShare = new Platform.ShareParams();
            qqShare.setShareType(Platform.SHARE_WEBPAGE);
            qqShare.setTitleUrl(shareBean.getLinkUrl());
            qqShare.setTitle(shareBean.getTitle());
            qqShare.setText(shareBean.getText());
            qqShare.setImageUrl(shareBean.getImageUrl());
            Platform qqSharePlatFrom = ShareSDK.getPlatform(QZone.NAME);
            qqSharePlatFrom.setPlatformActionListener(new ShareListener());
            qqSharePlatFrom.share(qqShare);
        }
    }

    /**
     * 分享到新浪微博
     */
    public void shareToSinaWeibo(Context context, ShareBean shareBean) {
        type = "weiBo";
        this.context = context;
        this.shareBean = shareBean;
        if (shareBean != null) {
            // Weibo gets text, url, title and image, but no comment.
            Platform.ShareParams sina = new Platform.ShareParams();
            sina.setShareType(Platform.SHARE_WEBPAGE);
            sina.setText(shareBean.getText());
            sina.setUrl(shareBean.getLinkUrl());
            sina.setTitle(shareBean.getTitle());
            sina.setImageUrl(shareBean.getImageUrl());
            Platform sinaShare = ShareSDK.getPlatform(SinaWeibo.NAME);
            sinaShare.setPlatformActionListener(new ShareListener());
            sinaShare.share(sina);
        }
    }

    /**
     * As an inner class of the enum it reaches the instance's handler directly.
     */
    class ShareListener implements PlatformActionListener {

        public ShareListener() {
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Posting a message moves the toast from the SDK callback thread to the handler's
            // thread.
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            // The platform and result map are ignored, and only the fact of completion is passed
            // on.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            handler.sendEmptyMessage(2);
        }
    }
}
