package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PictureSelector media picker library: hands taking and picking on to the
 * system camera and content picker (see PictureSelectionModel) and reads their result back.
 */
public class PictureSelector {
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, true);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, false);
    }

    public PictureSelectionModel themeStyle(int styleId) {
        return openGallery(0);
    }

    /**
     * The data Uri and the ClipData items of a result, each once; a file: Uri gives its path,
     * any other Uri its string.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        add(list, data.getData());
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            add(list, clip.getItemAt(i).getUri());
        }
        return list;
    }

    private static void add(List<LocalMedia> list, Uri uri) {
        if (uri == null) {
            return;
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        for (LocalMedia m : list) {
            if (path.equals(m.getPath())) {
                return;
            }
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        list.add(media);
    }
}
