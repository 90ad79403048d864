/*
 * Pairs a timeName label with a desc text.
 */
package cc.gartarix.rys.bean;

public class IntelligenceItemBean {
    private String timeName;
    private String desc;

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
