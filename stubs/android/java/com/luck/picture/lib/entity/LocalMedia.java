package com.luck.picture.lib.entity;

/**
 * Stand-in for the PictureSelector library: one picked or previewed media item.
 */
public class LocalMedia {
    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
