/*
 * Enum singleton that is the app's entry point for HTTP calls. init passes the Application to OkGo
 * before requests go through it. post and upLoadFile forward to RequestModel4, whose OkGo
 * callbacks report back through OnRequestCallBack or OnUpLoadCallBack.
 */
package cc.gartarix.rys.net;

import android.app.Application;

import cc.gartarix.rys.net.interfaces.OnRequestCallBack;
import cc.gartarix.rys.net.interfaces.OnUpLoadCallBack;
import cc.gartarix.rys.net.request.RequestModel4;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.Map;

public enum NetworkManager {
    INSTANCE;

    public void init(Application app) {
        OkGo.getInstance().init(app);
    }



    /********************************
     * *********API调用************
     ***********************/
    public void post(String url, Map<String, String> params, OnRequestCallBack callback) {
        // mode 4 routes requests through RequestModel4
        switch (4) {
            case 4:
                // The empty string becomes the OkGo request tag, so every post sent from here
                // carries the same tag.
                RequestModel4.INSTANCE.post("", url, params, callback);
                break;
            default:
                break;
        }
    }

    public void get(String url, Map<String, String> params, OnRequestCallBack callback) {
    }


    public void upLoadFile(String url, String key, File file, OnUpLoadCallBack callback) {
        switch (4) {
            case 4:
                RequestModel4.INSTANCE.upLoadFile(url, key, file, callback);
                break;
            default:
                break;
        }
    }


}
