package cn.sharesdk.tencent.qq;

/**
 * Stand-in for the ShareSDK sharing service: the name of the QQ platform.
 */
public class QQ {
    public static final String NAME = "QQ";
}
