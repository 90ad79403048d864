/*
 * Loads a URL into an ImageView with Glide's default options, scoping the request to the given
 * context.
 */
package cc.gartarix.rys.util.glideutil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoad {

    public static void loadImgDefault(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
