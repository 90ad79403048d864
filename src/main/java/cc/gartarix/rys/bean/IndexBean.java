/*
 * Carries the health tab's data: a consultation list, a DeviceBean of readings, and several string
 * fields kept under their own names. Each field stays null until set.
 */
package cc.gartarix.rys.bean;

import java.util.List;

/**
 * Health tab payload; the device readings are "" when none is saved.
 */
public class IndexBean {
    /**
     * null when never set, so check it before iterating.
     */
    private List<ConsultationBean> consultation;
    private DeviceBean device;
    private String kefu;
    private String kefulist;
    private String search;
    private String shanshi;
    private String yinshi;
    /**
     * Like the fields above, kept as plain text with no parsing.
     */
    private String zhongyi;
    private String shihua;

    public List<ConsultationBean> getConsultation() {
        return consultation;
    }

    public void setConsultation(List<ConsultationBean> consultation) {
        this.consultation = consultation;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getKefulist() {
        return kefulist;
    }

    public void setKefulist(String kefulist) {
        this.kefulist = kefulist;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getShanshi() {
        return shanshi;
    }

    public void setShanshi(String shanshi) {
        this.shanshi = shanshi;
    }

    public String getYinshi() {
        return yinshi;
    }

    public void setYinshi(String yinshi) {
        this.yinshi = yinshi;
    }

    public String getZhongyi() {
        return zhongyi;
    }

    public void setZhongyi(String zhongyi) {
        this.zhongyi = zhongyi;
    }

    public String getShihua() {
        return shihua;
    }

    public void setShihua(String shihua) {
        this.shihua = shihua;
    }

    /**
     * One consultation entry; cid and pic_id are strings, not numbers.
     */
    public static class ConsultationBean {
        private String id;
        private String title;
        private String description;
        private String cid;
        private String pic_id;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getPic_id() {
            return pic_id;
        }

        public void setPic_id(String pic_id) {
            this.pic_id = pic_id;
        }
    }

    /**
     * Readings are strings. Because an empty reading means none is saved, test for "" before
     * parsing, since Double.parseDouble("") throws.
     */
    public static class DeviceBean {
        private String weight;
        private String pressure;
        private String sugar;

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getSugar() {
            return sugar;
        }

        public void setSugar(String sugar) {
            this.sugar = sugar;
        }
    }
}
