/*
 * Receives upload progress as a whole percentage, then the JSON result or an error code and
 * message.
 */
package cc.gartarix.rys.net.interfaces;

public interface OnUpLoadCallBack {
    void upProgress(int progress);
    void onOk(String json);
    void onError(final int errorId, String error);
}
