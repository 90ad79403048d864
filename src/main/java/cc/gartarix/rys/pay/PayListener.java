/*
 * Receives payment events, each naming the payment type; payFail also carries an error message.
 */
package cc.gartarix.rys.pay;

public interface PayListener {
    void payStart(String type, String msg);

    void paySuccess(String type);

    void payFail(String type,String error);

    void payCancel(String type);
}
