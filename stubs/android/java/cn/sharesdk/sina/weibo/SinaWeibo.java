package cn.sharesdk.sina.weibo;

/**
 * Stand-in for the ShareSDK sharing service: the name of the SinaWeibo platform.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
