package cn.sharesdk.framework;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Stand-in for the ShareSDK sharing and sign-in service: one platform. share() checks the params
 * the share needs (title and url or title url for a web page, text otherwise), records it in
 * ShareSDK.sharedLog() and reports complete, or reports an error. showUser() reports the
 * account set by ShareSDK.setSignedInAccount ("unionid", "openid"), or an error. The listener is
 * called on the caller's thread.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_USER_INFO = 2;
    private static final int ACTION_SHARE = 3;
    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams sp) {
        String url = TextUtils.isEmpty(sp.url) ? sp.titleUrl : sp.url;
        boolean ok = sp.shareType == SHARE_WEBPAGE ? !TextUtils.isEmpty(sp.title) && !TextUtils.isEmpty(url)
                : !TextUtils.isEmpty(sp.text);
        if (ok) {
            ShareSDK.sharedLog().add(mName + "|" + sp.title + "|" + url);
        }
        if (mListener == null) {
            return;
        }
        if (ok) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        } else {
            mListener.onError(this, ACTION_SHARE, new IllegalArgumentException(mName + ": missing share params"));
        }
    }

    public void showUser(String userName) {
        int action = ACTION_USER_INFO;
        if (mListener == null) {
            return;
        }
        String[] account = ShareSDK.account(mName);
        if (account == null) {
            mListener.onError(this, action, new IllegalStateException(mName + ": not signed in"));
            return;
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("unionid", account[0]);
        result.put("openid", account[1]);
        mListener.onComplete(this, action, result);
    }

    public static class ShareParams {
        private int shareType;
        private String text;
        private String url;
        private String title;
        private String titleUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setComment(String comment) {
        }
    }
}
