/*
 * Status fields shared by responses that extend it, such as LoginBean.
 */
package cc.gartarix.rys.bean;

public class SuccessBean {
    private int error;
    private String msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
