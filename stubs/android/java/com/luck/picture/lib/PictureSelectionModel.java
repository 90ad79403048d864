package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the PictureSelector library: the settings of one take/pick. forResult starts the
 * system camera (image or video capture) or the content picker for the mime type; the settings
 * that an intent can carry go along as extras, the others are accepted and ignored.
 */
public class PictureSelectionModel {
    private final Activity mActivity;
    private final int mMimeType;
    private final boolean mCamera;
    private int mMaxSecond;
    private int mVideoQuality = 1;
    private int mMaxSelectNum = 1;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        mActivity = activity;
        mMimeType = mimeType;
        mCamera = camera;
    }

    /**
     * Ignored in this stub, as are videoMinSecond, previewVideo, isCamera and compress; the
     * library applies each of them to its picker.
     */
    public PictureSelectionModel themeStyle(int styleId) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        mMaxSecond = seconds;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        mMaxSecond = seconds;
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        mVideoQuality = quality;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean preview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        mMaxSelectNum = num;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    /**
     * Starts the system camera or picker instead of the library's own activity, so the result
     * carries the system's data, not the library's list of selected media.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (mCamera && mMimeType == PictureMimeType.ofVideo()) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, mVideoQuality);
            if (mMaxSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, mMaxSecond);
            }
        } else if (mCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (mMimeType == PictureMimeType.ofImage()) {
                intent.setType("image/*");
            } else if (mMimeType == PictureMimeType.ofVideo()) {
                intent.setType("video/*");
            } else {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectNum > 1);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the picture at position in the system viewer.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        String path = medias.get(position).getPath();
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(path));
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
        } catch (ActivityNotFoundException e) {
            // no viewer on this device
        }
    }
}
