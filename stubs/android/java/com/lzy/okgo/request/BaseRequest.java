package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Stand-in for the OkGo HTTP library: what post and get requests share (url, tag, text params,
 * running on OkHttp's threads and handing the result to the main thread). A status outside 2xx
 * is an error whose exception names the code.
 */
public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    protected final String mUrl;
    protected final Map<String, String> mParams = new LinkedHashMap<>();
    private Object mTag;

    BaseRequest(String url) {
        mUrl = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            mParams.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return (R) this;
    }

    abstract Request.Builder build(StringCallback callback);

    /**
     * Only onSuccess or onError is ever called here, once per request; OkGo's own callbacks also
     * get onStart before the request is sent and onFinish after the result.
     */
    public void execute(final StringCallback callback) {
        Request request;
        try {
            request = build(callback).tag(mTag).build();
        } catch (IllegalArgumentException e) {
            deliver(callback, null, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? null : body.string();
                    deliver(callback, text, response.isSuccessful() ? null
                            : new IOException("HTTP " + response.code() + " " + response.message()));
                } catch (IOException e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void deliver(final StringCallback callback, final String body, final Throwable e) {
        post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    callback.onSuccess(new Response<>(body, null));
                } else {
                    callback.onError(new Response<>(body, e));
                }
            }
        });
    }
}
