/*
 * Receives a request result: the JSON text on success, or an error code and message.
 */
package cc.gartarix.rys.net.interfaces;

public interface OnRequestCallBack {
    void onOk(String json);

    void onError(final int errorId, String error);
}
