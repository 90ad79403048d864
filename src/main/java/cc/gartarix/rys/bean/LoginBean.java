/*
 * Inherits error and msg from SuccessBean, so one object carries both the status and the user
 * data.
 */
package cc.gartarix.rys.bean;

/**
 * Login answer; data is also kept as JSON in the "User_Info" preference.
 * birthday: epoch seconds as text, "0" until set.
 */
public class LoginBean extends SuccessBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String id;
        private String name;
        /**
         * Text, not a number: "86400" must be parsed and multiplied by 1000 to give 86,400,000 ms,
         * which is 1970-01-02 in UTC.
         */
        private String birthday;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
