package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Stand-in for the OkGo HTTP library: the callback of a request whose body is read as text.
 * All methods run on the main thread.
 */
public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void uploadProgress(Progress progress) {
    }
}
