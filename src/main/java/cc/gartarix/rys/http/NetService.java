/*
 * Declares the server endpoints as a Retrofit interface, where each method is a form-encoded POST.
 * Its relative path is resolved against the Retrofit base URL, and each argument goes out as the
 * named form field. An implementation comes from NetUtil.getRetrofitCall, as the device-save
 * caller shows. The returned Call is then enqueued, and the reply is decoded into the bean type
 * given as its generic parameter. Account actions return LoginBean or SuccessBean, while content
 * requests carry a token and, for paged lists, a page number sent as text.
 */
package cc.gartarix.rys.http;

import cc.gartarix.rys.bean.ApityerapyBean;
import cc.gartarix.rys.bean.CookingartMainBean;
import cc.gartarix.rys.bean.IndexBean;
import cc.gartarix.rys.bean.LoginBean;
import cc.gartarix.rys.bean.SuccessBean;
import cc.gartarix.rys.bean.ZyListBean;
import cc.gartarix.rys.utils.ShareBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NetService {
    @FormUrlEncoded
    @POST("index.php/apisimple/login_act.html")
    Call<LoginBean> doLogin(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("index.php/apisimple/reg_act.html")
    Call<SuccessBean> doReg(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("index.php/apisimple/forget_act.html")
    Call<SuccessBean> doResetPwd(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("index.php/Sample/send_sms.html")
    Call<SuccessBean> doSendCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("index.php/Apityerapy/index.html")
    Call<ApityerapyBean> doApityerapy(@Field("token") String token);

    /**
     * Takes only an article id; doCookingShare below has the same shape and also decodes into
     * ShareBean, differing only in path.
     */
    @FormUrlEncoded
    @POST("index.php/Orther/getarticle.html")
    Call<ShareBean> doShare(@Field("id") String id);

    @FormUrlEncoded
    @POST("index.php/Orther/cookingart.html")
    Call<ShareBean> doCookingShare(@Field("id") String id);

    /**
     * The page number travels as the string field p, so the caller formats it before the call.
     */
    @FormUrlEncoded
    @POST("index.php/Apicookingart/zylist")
    Call<ZyListBean> doZyList(@Field("token") String token, @Field("p") String page);

    @FormUrlEncoded
    @POST("index.php/Apicookingart/healthylist")
    Call<CookingartMainBean> doCookingart(@Field("token") String token, @Field("p") String page);

    @FormUrlEncoded
    @POST("index.php/Dietphan/newmyselfdiet")
    Call<SuccessBean> doCateringList(@Field("token") String token, @Field("weight") String weight);

    @FormUrlEncoded
    @POST("index.php/Apicookingart/commonts")
    Call<SuccessBean> doCommont(@Field("token") String token, @Field("id") String id, @Field("content") String content);

    @FormUrlEncoded
    @POST("index.php/Apicookingart/good")
    Call<SuccessBean> doGood(@Field("token") String token, @Field("id") String id);

    /**
     * Third-party sign-in, identified by type, unionid and openid, that decodes into the same
     * LoginBean as the phone login.
     */
    @FormUrlEncoded
    @POST("index.php/apisimple/threewaylogin.html")
    Call<LoginBean> doOtherLogin(@Field("type") String type, @Field("unionid") String unionid, @Field("openid") String openid);

    @FormUrlEncoded
    @POST("index.php/Dietphan/myselfdiet")
    Call<IndexBean> getIntelligenceList(@Field("token") String token, @Field("type") String type);

    /**
     * Declares its fields in the order token, weight, sugar, pressure; ReadDataFragment passes the
     * weight, sugar and pressure field text in that order, with pressure as slash-separated high
     * and low text.
     */
    @FormUrlEncoded
    @POST("index.php/Apiucenter/devicesave.html")
    Call<SuccessBean> doDeviceSave(@Field("token") String token, @Field("weight") String weight, @Field("sugar") String sugar, @Field("pressure") String pressure);
}
