package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the PictureSelector media picker library: hands taking and picking on to the
 * system camera and content picker (see PictureSelectionModel) and reads their result back as
 * readable files: a file: Uri keeps its path, any other Uri is copied through the ContentResolver
 * into the app's cache directory, and a camera answer with only a thumbnail bitmap ("data") is
 * written there as a JPEG.
 */
public class PictureSelector {
    private static Context sContext;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sContext = activity.getApplicationContext();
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
     * The data Uri and the ClipData items of a result, each once, or else the camera's thumbnail;
     * each as a readable file (a Uri that can't be read keeps its string as the path).
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        Set<Uri> uris = new LinkedHashSet<>();
        uris.add(data.getData());
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        for (Uri uri : uris) {
            if (uri != null) {
                add(list, path(uri));
            }
        }
        Bitmap thumbnail = data.getParcelableExtra("data");
        if (list.isEmpty() && thumbnail != null) {
            try {
                File jpeg = File.createTempFile("camera", ".jpg", sContext.getCacheDir());
                try (OutputStream out = new FileOutputStream(jpeg)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                add(list, jpeg.getPath());
            } catch (IOException e) {
                // nothing could be written: no item
            }
        }
        return list;
    }

    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (InputStream in = sContext.getContentResolver().openInputStream(uri)) {
            File copy = File.createTempFile("media", null, sContext.getCacheDir());
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (IOException e) {
            return uri.toString();
        }
    }

    private static void add(List<LocalMedia> list, String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        list.add(media);
    }
}
