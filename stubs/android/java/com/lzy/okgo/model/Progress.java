package com.lzy.okgo.model;

/**
 * Stand-in for the OkGo HTTP library: upload progress, the part of the body sent so far.
 */
public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", currentSize=" + currentSize + ", totalSize=" + totalSize + "}";
    }
}
