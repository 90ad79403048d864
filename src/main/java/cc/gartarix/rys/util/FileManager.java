package cc.gartarix.rys.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileManager {

    /**
     * A new jpg file (not yet created) in the app's pictures folder, or its cache when there is no
     * external storage.
     */
    public static File getImgFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "pictures");
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
