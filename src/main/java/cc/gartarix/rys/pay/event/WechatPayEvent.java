/*
 * Carries a payment status string as an event object; the constructor stores it through the
 * setter.
 */
package cc.gartarix.rys.pay.event;

public class WechatPayEvent {
    private String PayStatus;

    public String getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(String payStatus) {
        PayStatus = payStatus;
    }

    public WechatPayEvent(String PayStatus) {
        this.setPayStatus(PayStatus);

    }
}
