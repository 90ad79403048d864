package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for the ShareSDK one-key share panel: show() lists the five platforms in a dialog; a
 * tap builds that platform's params from the setters, runs the customize callback on them and
 * shares through the platform, reporting to the callback.
 */
public class OnekeyShare {
    private static final String[] NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
    private static final String[] LABELS = {"微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博"};
    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImageUrl;
    private String mUrl;
    private PlatformActionListener mCallback;
    private ShareContentCustomizeCallback mCustomizeCallback;

    /**
     * Empty in this stub; ShareSDK turns off client single sign-on when authorizing.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Ignored in this stub, as is setSiteUrl; ShareSDK passes both on in the share params.
     */
    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    /**
     * Lists five fixed platforms in a system dialog, unlike the ShareSDK panel, which shows the
     * app's configured platforms as an icon grid.
     */
    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(NAMES[which]);
                    }
                })
                .show();
    }

    private void share(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mTitle);
        sp.setTitleUrl(mTitleUrl);
        sp.setText(mText);
        sp.setImageUrl(mImageUrl);
        sp.setUrl(mUrl);
        if (mCustomizeCallback != null) {
            mCustomizeCallback.onShare(platform, sp);
        }
        platform.setPlatformActionListener(mCallback);
        platform.share(sp);
    }
}
