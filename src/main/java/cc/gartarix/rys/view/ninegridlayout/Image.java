package cc.gartarix.rys.view.ninegridlayout;

/**
 * A picture of a grid: its URL and its size in pixels.
 */
public class Image {
    public final String url;
    public final int width;
    public final int height;

    public Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
