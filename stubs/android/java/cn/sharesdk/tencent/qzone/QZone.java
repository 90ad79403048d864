package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for the ShareSDK sharing service: the name of the QZone platform.
 */
public class QZone {
    public static final String NAME = "QZone";
}
