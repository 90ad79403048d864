/*
 * Singleton holding payment type constants and a listener for payment outcomes. handlerResult
 * turns an Alipay result status string into listener calls, each tagged alipay.
 */
package cc.gartarix.rys.pay;

/**
 * 支付辅助类
 */
public enum PayHelper {
    INSTANCE;
    public static final int ALI_PAY = 0;
    public static final int WECHAT_PAY = 1;
    public static final int BALANCE_PAY = 2;
    private PayListener mPayListener;


    /**
     * Statuses without a case, including 8000 and 6004, trigger no callback. A null status throws
     * NullPointerException from the string switch.
     */
    private void handlerResult(String resultStatus) {
        switch (resultStatus) {
            case "9000"://支付成功
                mPayListener.paySuccess("alipay");
                break;
            case "8000":
                break;
            case "4000"://支付失败
                mPayListener.payFail("alipay","支付失败：4000");
                break;
            case "5000":
                mPayListener.payFail("alipay","重复请求支付");
                break;
            case "6001"://用户取消
                mPayListener.payCancel("alipay");
                break;
            case "6002"://网络连接失败
                mPayListener.payFail("alipay","支付失败，网络连接失败，请检查您的网络连接");
                break;
            case "6004":
                break;
        }
    }
}
