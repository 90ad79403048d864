/*
 * Holds a list of cookingart entries; each entry keeps its ids, title, picture and like and
 * collection fields exactly as received.
 */
package cc.gartarix.rys.bean;

import java.util.List;

public class CookingartMainBean {
    /**
     * Stays null until set.
     */
    private List<CookingartBean> cookingart;

    public List<CookingartBean> getCookingart() {
        return cookingart;
    }

    public void setCookingart(List<CookingartBean> cookingart) {
        this.cookingart = cookingart;
    }

    /**
     * Ids and picture references are strings, while img, is_like and hascollection are ints.
     */
    public static class CookingartBean {
        private String id;
        private String title;
        private String pic_id;
        private String user_id;
        private String user_pic_id;
        private String good;
        private int img;
        private int is_like;
        /**
         * The like count is text even though is_like is an int, so it must be parsed before any
         * arithmetic.
         */
        private String like_count;
        private int hascollection;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic_id() {
            return pic_id;
        }

        public void setPic_id(String pic_id) {
            this.pic_id = pic_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_pic_id() {
            return user_pic_id;
        }

        public void setUser_pic_id(String user_pic_id) {
            this.user_pic_id = user_pic_id;
        }

        public String getGood() {
            return good;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public int getHascollection() {
            return hascollection;
        }

        public void setHascollection(int hascollection) {
            this.hascollection = hascollection;
        }
    }
}
