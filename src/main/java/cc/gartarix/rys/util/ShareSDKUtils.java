package cc.gartarix.rys.util;

import android.app.Activity;

import cc.gartarix.rys.utils.ShareBean;
import cc.gartarix.rys.utils.ShareHelper;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Web page shares for the share popup, handed on to ShareHelper, which reports the result with a
 * toast. shareType, imagePath, site and listener are accepted for the callers but not used: ShareHelper
 * shares the image by URL and listens itself; every share is a web page share.
 */
public class ShareSDKUtils {
    private static final ShareSDKUtils mInstance = new ShareSDKUtils();
    private static Activity mActivity;

    public static ShareSDKUtils getInstance(Activity activity) {
        mActivity = activity;
        return mInstance;
    }

    public static void shareToQQ(String title, String text, String linkUrl, String imageUrl,
                                 String imagePath, String site, PlatformActionListener listener) {
        ShareHelper.INSTANCE.shareToQQ(mActivity, new ShareBean(title, text, imageUrl, linkUrl));
    }

    public static void shareToWechat(String platformName, int shareType, String title, String text,
                                     String linkUrl, String imageUrl, String imagePath, String site,
                                     PlatformActionListener listener) {
        ShareBean shareBean = new ShareBean(title, text, imageUrl, linkUrl);
        if (WechatMoments.NAME.equals(platformName)) {
            ShareHelper.INSTANCE.shareToWeChatMoments(mActivity, shareBean);
        } else {
            ShareHelper.INSTANCE.shareToWeChat(mActivity, shareBean);
        }
    }
}
