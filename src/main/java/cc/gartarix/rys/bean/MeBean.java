/*
 * Plain holder for a profile: an integer error field, a name, a pic_id, three text fields
 * (cookcout, collection, comments) and eleven URL strings. Each field has one getter and one
 * setter with no checks or conversion. Reference fields stay null and error stays 0 until a setter
 * runs.
 */
package cc.gartarix.rys.bean;

public class MeBean {

    /**
     * Integer status field; no meaning for its values is defined in this class.
     */
    private int error;
    private String name;
    /**
     * pic_id is kept as a String, so no numeric parsing happens here.
     */
    private String pic_id;
    /**
     * cookcout, collection and comments are Strings, not numbers, so any text is stored as given
     * and no arithmetic is possible without parsing.
     */
    private String cookcout;
    private String collection;
    private String comments;
    /**
     * From setting1_url down to selftest_url every field is a URL string; none of them is checked
     * for format.
     */
    private String setting1_url;
    private String info_url;
    private String healthylist_url;
    private String collect_url;
    private String pinlun_url;
    private String addfriend_url;
    private String getfriend_url;
    private String device_url;
    private String eatresult_url;
    private String backlist_url;
    private String selftest_url;

    /**
     * Getters return the stored value as is, null for an unset String.
     */
    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_id() {
        return pic_id;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }

    public String getCookcout() {
        return cookcout;
    }

    public void setCookcout(String cookcout) {
        this.cookcout = cookcout;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getSetting1_url() {
        return setting1_url;
    }

    public void setSetting1_url(String setting1_url) {
        this.setting1_url = setting1_url;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public String getHealthylist_url() {
        return healthylist_url;
    }

    public void setHealthylist_url(String healthylist_url) {
        this.healthylist_url = healthylist_url;
    }

    public String getCollect_url() {
        return collect_url;
    }

    public void setCollect_url(String collect_url) {
        this.collect_url = collect_url;
    }

    public String getPinlun_url() {
        return pinlun_url;
    }

    public void setPinlun_url(String pinlun_url) {
        this.pinlun_url = pinlun_url;
    }

    public String getAddfriend_url() {
        return addfriend_url;
    }

    public void setAddfriend_url(String addfriend_url) {
        this.addfriend_url = addfriend_url;
    }

    public String getGetfriend_url() {
        return getfriend_url;
    }

    public void setGetfriend_url(String getfriend_url) {
        this.getfriend_url = getfriend_url;
    }

    public String getDevice_url() {
        return device_url;
    }

    public void setDevice_url(String device_url) {
        this.device_url = device_url;
    }

    public String getEatresult_url() {
        return eatresult_url;
    }

    public void setEatresult_url(String eatresult_url) {
        this.eatresult_url = eatresult_url;
    }

    public String getBacklist_url() {
        return backlist_url;
    }

    public void setBacklist_url(String backlist_url) {
        this.backlist_url = backlist_url;
    }

    public String getSelftest_url() {
        return selftest_url;
    }

    /**
     * Like every setter here, stores the argument unchanged, null included.
     */
    public void setSelftest_url(String selftest_url) {
        this.selftest_url = selftest_url;
    }
}
