/*
 * Plain data holder for a feed of posts: ZyListBean wraps one list of ZydynamicBean, and each post
 * carries its text, author, time, counters, picture ids, a list of likes and a list of comments.
 * Every accessor just stores or returns the given reference, so lists are shared with whoever set
 * them and nothing is copied or checked. Any field reads null, or 0 for the int counters, until
 * its setter runs.
 */
package cc.gartarix.rys.bean;

import java.util.List;

public class ZyListBean {
    /**
     * Null until setZydynamic is called, so callers that iterate it must handle that case.
     */
    private List<ZydynamicBean> zydynamic;

    public List<ZydynamicBean> getZydynamic() {
        return zydynamic;
    }

    public void setZydynamic(List<ZydynamicBean> zydynamic) {
        this.zydynamic = zydynamic;
    }

    /**
     * One post. The counters and the lists are independent fields: nothing keeps good in step with
     * goodarr, comments with commentsarr, or count_pic_ids with the size of pic_ids.
     */
    public static class ZydynamicBean {
        private String id;
        private String content;
        private String user_name;
        private String user_pic_id;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String create_time;
        private int good;
        /**
         * An int rather than a boolean, with no range enforced here.
         */
        private int hascollection;
        private int comments;
        private int count_pic_ids;
        /**
         * Picture ids as strings; may be null or hold a different count than count_pic_ids.
         */
        private List<String> pic_ids;
        private List<GoodarrBean> goodarr;
        private List<CommentsarrBean> commentsarr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_pic_id() {
            return user_pic_id;
        }

        public void setUser_pic_id(String user_pic_id) {
            this.user_pic_id = user_pic_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public int getHascollection() {
            return hascollection;
        }

        public void setHascollection(int hascollection) {
            this.hascollection = hascollection;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getCount_pic_ids() {
            return count_pic_ids;
        }

        public void setCount_pic_ids(int count_pic_ids) {
            this.count_pic_ids = count_pic_ids;
        }

        public List<String> getPic_ids() {
            return pic_ids;
        }

        public void setPic_ids(List<String> pic_ids) {
            this.pic_ids = pic_ids;
        }

        public List<GoodarrBean> getGoodarr() {
            return goodarr;
        }

        public void setGoodarr(List<GoodarrBean> goodarr) {
            this.goodarr = goodarr;
        }

        public List<CommentsarrBean> getCommentsarr() {
            return commentsarr;
        }

        public void setCommentsarr(List<CommentsarrBean> commentsarr) {
            this.commentsarr = commentsarr;
        }

        /**
         * One entry of goodarr: an id and a user_id, both strings.
         */
        public static class GoodarrBean {
            private String id;
            private String user_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * One entry of commentsarr: id, user_name and content as strings, with no link back to the
         * post beyond being in its list.
         */
        public static class CommentsarrBean {
            private String id;
            private String user_name;
            private String content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
