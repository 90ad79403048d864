/*
 * Sends form requests and multipart uploads through OkGo and turns the replies into callback
 * calls. post and get add the saved login token to the caller's parameter map, either directly or
 * wrapped as baseData JSON. They then route OkGo's result to success, which reads the code, error
 * and datas fields of the JSON body, or to error, which maps transport failures to negative codes.
 * Both paths log the request with credentials masked by paramsForLog. upLoadFile builds its own
 * parameters, reads the reply itself and reports progress as a percentage.
 */
package cc.gartarix.rys.net.request;

import android.util.Log;

import cc.gartarix.rys.net.interfaces.OnRequestCallBack;
import cc.gartarix.rys.net.interfaces.OnUpLoadCallBack;
import cc.gartarix.rys.net.utils.BaseDataUtil;
import cc.gartarix.rys.utils.GsonUtils;

import cn.qqtheme.framework.util.LogUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.youth.xframe.utils.XPreferencesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public enum RequestModel4 {
    INSTANCE;

    /**
     * Puts the token saved under the preference key token, or an empty string if none is saved,
     * into the caller's map, so that map is changed and must be mutable; the tag lets OkGo group
     * or cancel the request.
     */
    public void post(Object tag, final String api, final Map<String, String> params, final OnRequestCallBack callback) {
        String token = (String) XPreferencesUtils.get("token", "");
        params.put("token", token);
        OkGo.<String>post(api).tag(tag)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        success(response.body(), api, callback, params, "post");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        error(response.getException().toString(), api, params, callback, "post");
                    }
                });
    }

    /**
     * Unlike post, the token goes in as a baseData parameter holding a small JSON object built by
     * BaseDataUtil; the caller's map is changed here too.
     */
    public void get(Object tag, final String api, final Map<String, String> params, final OnRequestCallBack callback) {
        params.put("baseData", BaseDataUtil.getBaseData());
        OkGo.<String>get(api).tag(tag)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        success(response.body(), api, callback, params, "get");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        error(response.getException().toString(), api, params, callback, "get");
                    }
                });
    }


    /**
     * Checks the exception text for known substrings in a fixed order, and the first match decides
     * the code: text containing both Failed to connect and timeout gives -998, and text matching
     * none is passed on unchanged with -996. The callback runs before the log lines are written.
     */
    private void error(String err, String api, Map<String, String> params, OnRequestCallBack callback, String postOrGet) {
        String errInfo;
        if (err.contains("Unable to resolve host")) {
            errInfo = "网络连接失败，请检查您的网络";
            callback.onError(-999, errInfo);
        } else if (err.contains("Failed to connect") || err.contains("failed to connect")) {
            errInfo = "服务器连接失败，请稍后再试或联系客服";
            callback.onError(-998, errInfo);
        } else if (err.contains("timed out") || err.contains("timeout")) {
            errInfo = "请求超时,请重试";
            callback.onError(-997, errInfo);
        } else {
            errInfo = err;
            callback.onError(-996, errInfo);
        }
        LogUtils.warn("okhttp:", "*---------------------------------------------------------------------------*");
        LogUtils.warn("okhttp:", "requestUrl(" + postOrGet + "-mode1)= " + api);
        LogUtils.warn("okhttp:", "isSuccess = 请求错误" + err);
        LogUtils.warn("okhttp:", "requestParams： " + paramsForLog(params));
        LogUtils.warn("okhttp:", "response= " + err);
        LogUtils.warn("okhttp:", "*                                                                      *");
    }


    /**
     * A null body gives -1000. Otherwise code 200 hands only the datas field to onOk. Any other
     * code with an error field of 0 hands the whole body to onOk. With a nonzero error, code 500
     * asks for login and other codes report the msg field found inside datas. For example, code
     * 201 with error 0 succeeds with the full JSON, while code 500 with error 1 yields
     * onError(500, ...).
     */
    private void success(String json, String api, OnRequestCallBack callback, Map<String, String> params, String postOrGet) {
        LogUtils.warn("okhttp:", "*---------------------------------------------------------------------------*");
        LogUtils.warn("okhttp:", "requestUrl(" + postOrGet + "-mode1)= " + api);
        if (json == null) {
            LogUtils.warn("okhttp:", "isSuccess = true 数据返回失败");
            print(json, params);
            callback.onError(-1000, "数据返回空");
            return;
        }
        Log.e("devlog","");
        print(json, params);
//         datas:返回数据
//         msg:提示信息
//         code:
//                        200 正常
//                        500 token错误

        String resultJson = GsonUtils.getStringFromJSON(json, "datas");
        int code = GsonUtils.getIntFromJSON(json, "code");
        int error = GsonUtils.getIntFromJSON(json, "error");
        if (code == 200) {
            LogUtils.warn("okhttp:", "isSuccess = true 数据返回正常");
            callback.onOk(resultJson);
        } else {
            // Checked before the 500 test, so a body with error 0 succeeds even when its code is
            // 500.
            if (error == 0) {
                LogUtils.warn("okhttp:", "isSuccess = true 数据返回正常");
                callback.onOk(json);
                return;
            }
            if (code == 500) {
                callback.onError(code, "请登录");
            } else {
                String info = GsonUtils.getStringFromJSON(resultJson, "msg");
                callback.onError(code, info);
            }
        }
    }

    private void print(String json, Map<String, String> params) {
        LogUtils.warn("okhttp:", "requestParams： " + paramsForLog(params));
        LogUtils.warn("okhttp:", "response= " + json);
        LogUtils.warn("okhttp:", "*----------------------------------------------------------------------------*");
    }

    // hides credentials before request params are written to the log
    private String paramsForLog(Map<String, String> params) {
        // Copying leaves the map passed in with its real values; only the copy is masked.
        Map<String, String> safeParams = new HashMap<>(params);
        if (safeParams.containsKey("token")) {
            safeParams.put("token", "***");
        }
        if (safeParams.containsKey("baseData")) {
            safeParams.put("baseData", "***");
        }
        return GsonUtils.serializedToJson(safeParams);
    }



    /**
     * Sends the file as a multipart part named by key, next to a client field set to android. No
     * token is added and no tag is set.
     */
    public void upLoadFile(String api, String key, File file, final OnUpLoadCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        OkGo.<String>post(api)
                .isMultipart(true)
                .params(params)
                .params(key, file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        int code = GsonUtils.getIntFromJSON(json, "code");
                        // Only code 200 counts as success and passes the datas field to onOk; any
                        // other code reports the string GsonUtils reads with the keys datas and
                        // error.
                        if (code == 200) {
                            LogUtils.warn("okhttp:", "isSuccess = 请求成功 数据返回正常");
                            print(json, params);
                            callback.onOk(GsonUtils.getStringFromJSON(json, "datas"));
                        } else {
                            LogUtils.warn("okhttp:", "isSuccess = 请求成功 数据返回失败");
                            print(json, params);
                            callback.onError(code, GsonUtils.getStringFromJSON(json, "datas", "error"));
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        LogUtils.warn("uploadlog", "progress=" + progress.toString());
                        // fraction runs from 0 to 1 and the cast truncates, so a fraction of 0.456
                        // reports 45.
                        callback.upProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.warn("uploadlog", "onUpError=" + response.body());
                        // Transport failures always report -1, with the body text when there is
                        // one and the exception text otherwise.
                        callback.onError(-1, response.body() != null ? response.body() : String.valueOf(response.getException()));
                    }
                });

    }
}
