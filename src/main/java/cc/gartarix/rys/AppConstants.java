/*
 * Integer codes that tell apart list, empty, error and loading page states, plus one option flag.
 */
package cc.gartarix.rys;

public class AppConstants {

    public static final int LIST = 0;         // 列表
    public static final int EMPTY = 1;        // 空布局
    public static final int ERROR = 2;        // 错误视图
    public static final int LOADING = 3;      // 加载动画
    public static final int ALLOW_PULL_IN_EMPTY_PAGE = 4; // 默认缺省页可下拉刷新

}
