/*
 * Holds the string keys used for stored preferences and the network addresses the app talks to: a
 * base API address, a base H5 page address, and the endpoints and page routes built from them.
 * Absolute endpoints are formed by joining BASE_URL or BASE_H5_URL with a path once, when the
 * class is initialized. The relative paths are kept without any base, so the code that uses them
 * must add the host itself. H5 routes end in a question mark so query parameters can be appended
 * directly.
 */
package cc.gartarix.rys;

public class Constant {

    /**
     * 全局配置
     */
    public static final String TOKEN = "token";
    public static final String ISFIRST = "false";
    /**
     * The phone-binding screen uses this as the preference key for the logged-in flag, and TOKEN
     * as the key for the session token.
     */
    public static final String ISLOGIN = "ISLOGIN";
    public static final String EXIST = "EXIST";
    public static final String WEIGHT = "WEIGHT";
    public static final String USER_INFO = "User_Info";

    /*
     * BASE_IMG_URL
     */
    public static final String BASE_IMG_URL = "http://images.example";
    /**
     * Not final, so it can be reassigned at run time, but every field below that joins it with a
     * path has already captured its value during class initialization; a new value only reaches
     * code that reads BASE_URL itself.
     */
    public static String BASE_URL = "http://api.example/";
    /**
     * Must stay declared above every field that uses it, because static initializers run in
     * textual order and a forward reference by simple name does not compile.
     */
    public static String BASE_H5_URL = "http://api.example/dist/#/";


    /**
     * A relative path with no base prefix, like CONFIG_URL further down.
     */
    public static final String UPLOAD_FILE = "runtime/app/upload";

    /**
     * Built at class load as the H5 base followed by Agreement; AgreeActivity loads this address
     * into its WebView.
     */
    public static final String AGREE_URL = BASE_H5_URL + "Agreement";

    /**
     * Posted to by BanddingActivity through NetworkManager with the login type, ids, phone, code
     * and password.
     */
    public static final String BANDDING_URL = BASE_URL + "index.php/apisimple/bindphone.html";//绑定手机号码


    /**
     * 个人
     */
    public static final String ME_URL = BASE_URL + "index.php/Apiucenter/index.html";

    /**
     * 首页
     */
    public static final String INDEX_URL = BASE_URL + "index.php?s=/Apiindex/index.html";


    public static final String uploadFile = BASE_URL + "index.php/Upload/index";//意见上传图片
    public static final String dianZan = BASE_URL + "index.php/Cookingart/likeHealthy";//点赞



    //智能营养 --------------

    public static final String INTELLIGENCE_LIST = "index.php/Dietphan/myselfdiet";
    /**
     * These two are relative paths, while intelligenceList below is a full address under
     * NewDietphan rather than Dietphan.
     */
    public static final String smartCatering = "index.php/Dietphan/newmyselfdiet";

    public static final String intelligenceList = BASE_URL + "index.php/NewDietphan/myselfdiet";//智能营养首页
    public static final String intelligenceEat = BASE_URL + "index.php/NewDietphan/ajaxdietrecordsave";//智能营养吃单条食物
    public static final String intelligenceDelete = BASE_URL + "index.php/NewDietphan/delFood";//智能营养首页删除食物
    public static final String intelligenceBlack = BASE_URL + "index.php/NewTyerapy/setblacklist";//智能营养添加黑名单
    public static final String intelligenceSelfChange = BASE_URL + "index.php/NewDietphan/nc_matching";//智能营养自己换
    public static final String intelligenceSystemChange = BASE_URL + "index.php/NewDietphan/food_matching";//智能营养系统换
    public static final String intelligenceSave = BASE_URL + "index.php/NewDietphan/saveScheme";//智能营养饮食方案保存

    //首页--消息列表
    public static final String messageList = BASE_URL + "index.php/NewIndex/system_index";



    //个人 --------------
    public static final String getPantryFriendList = BASE_URL + "index.php/NewUcenter/getPantryFriendList";//获取本人寻厨伴列表
    public static final String deletePantryFriend = BASE_URL + "index.php/NewUcenter/delDietFirend";//删除寻厨伴

    public static final String intelligenceHint = BASE_URL + "index.php/NewDietphan/getEnergy";//智能营养初次使用提示信息
    public static final String foodMatchDay = BASE_URL + "index.php/NewDietphan/food_matching_day";//智能营养隔天换

    // presentation 页面H5地址


    /**
     * 智能营养
     */

    //添加食物
    public static final String addFoodH5 = BASE_H5_URL + "home/treasureList?";
    //搜索路由
    public static final String searchH5 = BASE_H5_URL + "search?";
    //食神补品路由
    public static final String treasureH5 = BASE_H5_URL + "home/treasure?";
    //在线问诊路由
    public static final String consulationH5 = BASE_H5_URL + "home/consultation?";
    //食物详情
    public static final String foodDetailH5 = BASE_H5_URL + "foodDetail?";
    //编辑饮食方案
    public static final String editPlanListH5 = BASE_H5_URL + "tyerapy/editphanList?";
    //修改小结路由
    public static final String dietRecordsH5 = BASE_H5_URL + "tyerapy/dietRecords?";
    //智能餐饮路由
    public static final String smartCateringH5 = BASE_H5_URL + "tyerapy/smartCatering?";
    //我的跟踪
    public static final String proFileH5 = BASE_H5_URL + "tyerapy/profile?";
    //我的--自评健康
    public static final String selfHealthH5 = BASE_H5_URL + "tyerapy/selfRatedHealth?";


    /**
     * 我的--设置
     */
    //设置页路由
    public static final String settingH5 = BASE_H5_URL + "my/setting?";
    /**
     * Like every route ending in ?, these expect the caller to append name=value pairs; because
     * the H5 base already contains #/, the route and its parameters sit after the hash of the
     * address.
     */
    public static final String releaseH5 = BASE_H5_URL + "my/myRelease?";
    public static final String commentH5 = BASE_H5_URL + "my/comment?";
    public static final String collectH5 = BASE_H5_URL + "my/collect?";
    public static final String aboutUsH5 = BASE_H5_URL + "aboutMe?";
    public static final String acountSetH5 = BASE_H5_URL + "my/accountSet?";
    public static final String opinionH5 = BASE_H5_URL + "my/opinion?";
    //我的寻厨友
    public static final String myFriendH5 = BASE_H5_URL + "my/myfriend?";
    // 获取同伴
    public static final String getFriendH5 = BASE_H5_URL + "my/getFriend?";

    //我的--健康档案;
    public static final String serverH5 = BASE_H5_URL + "my/healthData?";
    //我的--饮食结果
    public static final String foodReportH5 = BASE_H5_URL + "my/eatresult?";
    //我的--饮食黑名单
    public static final String foodBlackH5 = BASE_H5_URL + "my/foodBlacklist?";
    //我的--健康档案;
    public static final String healthReportH5 = BASE_H5_URL + "my/my_HealthRecords?";


    /**
     * 客户服务
     */
    public static final String serviceH5 = BASE_H5_URL + "CustomerService?";


    /**
     * 接口相对路径
     */
    public static final String OTHER_LOGIN_URL = "index.php/apisimple/threewaylogin.html";//三方登录
    /**
     * Paths in this group carry neither base address nor leading slash, so they join cleanly with
     * a base that ends in a slash, as BASE_URL does.
     */
    public static final String CODE_URL = "index.php/Sample/send_sms.html";//获取验证码
    public static final String REG_URL = "index.php/apisimple/reg_act.html";//注册
    public static final String LOGIN_URL = "index.php/apisimple/login_act.html";//登录
    public static final String FORGET_PWD_URL = "index.php/apisimple/forget_act.html";//找回密码
    public static final String SHARE_URL = "index.php/Orther/getarticle.html";//获取文章分享内容
    public static final String ZYLIST_URL = "index.php/Apicookingart/zylist";//知应列表
    public static final String COOKINGART_URL = "index.php/Apicookingart/healthylist";
    public static final String APITYERAPY_URL = "index.php/Apityerapy/index.html";//智能营养
    public static final String COMMONTS_URL = "index.php/Apicookingart/commonts";//评论
    public static final String GOOD_URL = "index.php/Apicookingart/good";//点赞
    public static final String COOKING_SHARE_URL = "index.php/Orther/cookingart.html";
    public static final String DEVICE_SAVE_URL = "index.php/Apiucenter/devicesave.html";//称重记录
    public static final String CONFIG_URL = "runtime/app/hx/config.action";//环信配置字段


    /**
     * 展示相关
     */
    public static final String showCookH5 = BASE_H5_URL + "baskCooking?";//晒厨列表
    public static final String showDynamicH5 = BASE_H5_URL + "issue?";//动态列表
    public static final String cookDetailH5 = BASE_H5_URL + "cooking?";//厨房详情
    public static final String goToBuyH5 = BASE_H5_URL + "toBug?";
    public static final String intelligenceDetailH5 = BASE_H5_URL + "home/detail?";

    /**
     * 建议书 H5地址
     */
    public static final String foodAnalyzeH5 = BASE_H5_URL + "tyerapy/dietReport?";
}
