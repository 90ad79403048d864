package com.luck.picture.lib.config;

/**
 * Stand-in for the PictureSelector library: the kinds of media to take or pick.
 */
public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
