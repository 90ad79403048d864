/*
 * Profile for weighing, Serializable so it can travel in an intent, with defaults a form can
 * overwrite.
 */
package cc.gartarix.rys.bean;

import java.io.Serializable;
import java.util.Date;

public class User implements Serializable {
    private String userId = "";
    /**
     * SettingActivity stores only "male" or "female" here.
     */
    private String gender = "male";
    private int height = 170;
    /**
     * Epoch start, which SettingActivity shows until a birthday is picked.
     */
    private Date birthDay = new Date(0);

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(Date birthDay) {
        this.birthDay = birthDay;
    }
}
