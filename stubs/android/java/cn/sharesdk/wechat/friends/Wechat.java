package cn.sharesdk.wechat.friends;

/**
 * Stand-in for the ShareSDK sharing service: the name of the Wechat platform.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
