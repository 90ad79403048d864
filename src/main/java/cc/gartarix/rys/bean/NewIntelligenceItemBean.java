/*
 * Declares FoodBean, the type for the foods in a day's meals. Each food keeps its ids, title,
 * amount as num with unit, and a path.
 */
package cc.gartarix.rys.bean;

/**
 * One plan day: the lists "breakfast", "lunch", "dinner" and "jia" hold FoodBeans.
 */
public class NewIntelligenceItemBean {

    /**
     * All six fields are strings, including the ids and the amount.
     */
    public static class FoodBean {
        private String id;
        private String dietid;
        private String title;
        /**
         * The amount is split into num and unit, both text, so num must be parsed before any
         * calculation.
         */
        private String num;
        private String unit;
        private String path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDietid() {
            return dietid;
        }

        public void setDietid(String dietid) {
            this.dietid = dietid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
