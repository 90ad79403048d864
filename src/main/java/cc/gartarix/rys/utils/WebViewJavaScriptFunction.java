/*
 * Callback contract that reports a JavaScript call by function name.
 */
package cc.gartarix.rys.utils;

public interface WebViewJavaScriptFunction {
    /**
     * 和js交互的一个接口
     * @param functionName
     */
    void onJsFunctionCalled(String functionName);
}
