package com.youth.xframe.base;

/**
 * title bar model
 * <p>
 */

public class TitleBarConfig {
    /**
     * Static and global, so a change affects every Activity reading it later.
     */
    public static boolean isUseTitleBar = true;// 用于控制基Activity判断是否使用titleBar
    public static int titleBarResID;// 布局xml id
}
