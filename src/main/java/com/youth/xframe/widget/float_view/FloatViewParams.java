package com.youth.xframe.widget.float_view;

/**
 * Plain mutable holder with no checks; mRatio starts at 1.0 and every int field starts at 0 until
 * set.
 */
public class FloatViewParams {

    /**
     * float view params x
     */
    public int x;

    /**
     * float view params y
     */
    public int y;

    /**
     * float view width
     */
    public int width;

    /**
     * float view height
     */
    public int height;

    public float mRatio = 1.0f;

    public int mMinWidth;

    public int mMaxWidth;

    /**
     * screen width
     */
    public int screenWidth;

    /**
     * screen height
     */
    public int screenHeight;

    /**
     * status bar height
     */
    public int statusBarHeight;

    /**
     * video view margin
     */
    public int videoViewMargin;

    /**
     * float view content width
     */
    public int contentWidth;
}
