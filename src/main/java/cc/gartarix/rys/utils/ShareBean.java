/*
 * A plain holder of four strings filled by the full constructor. The no-argument constructor lets
 * a JSON converter create one and fill the private fields by name, so the field names must match
 * the response keys.
 */
package cc.gartarix.rys.utils;

/**
 * What a share carries; also the answer of the article and work share endpoints.
 */
public class ShareBean {
    private String title;
    private String text;
    private String imageUrl;
    private String linkUrl;

    public ShareBean() {
    }

    public ShareBean(String title, String text, String imageUrl, String linkUrl) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public String toString() {
        // Prints all four fields, with null ones appearing as the text null.
        return "ShareBean{title='" + title + "', text='" + text + "', imageUrl='" + imageUrl + "', linkUrl='" + linkUrl + "'}";
    }
}
