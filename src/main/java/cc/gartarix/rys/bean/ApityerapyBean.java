/*
 * Plain holder for an integer error field and six URL strings, each exposed through one getter and
 * setter pair. Nothing is validated: fields start as 0 or null and keep whatever the setters
 * store.
 */
package cc.gartarix.rys.bean;

public class ApityerapyBean {

    /**
     * Integer status field; no meaning for its values is defined in this class.
     */
    private int error;
    private String phan_url;
    private String record_url;
    private String addplan_url;
    private String device_url;
    private String info_url;
    private String selftest_url;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getPhan_url() {
        return phan_url;
    }

    public void setPhan_url(String phan_url) {
        this.phan_url = phan_url;
    }

    public String getRecord_url() {
        return record_url;
    }

    public void setRecord_url(String record_url) {
        this.record_url = record_url;
    }

    public String getAddplan_url() {
        return addplan_url;
    }

    public void setAddplan_url(String addplan_url) {
        this.addplan_url = addplan_url;
    }

    public String getDevice_url() {
        return device_url;
    }

    public void setDevice_url(String device_url) {
        this.device_url = device_url;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public String getSelftest_url() {
        return selftest_url;
    }

    public void setSelftest_url(String selftest_url) {
        this.selftest_url = selftest_url;
    }
}
