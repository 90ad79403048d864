package com.lzy.okgo.request;

import com.lzy.okgo.callback.StringCallback;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for the OkGo HTTP library: a GET request, the params in the query string.
 */
public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request.Builder build(StringCallback callback) {
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url.build()).get();
    }
}
