package com.lzy.okgo.model;

/**
 * Stand-in for the OkGo HTTP library: the result handed to a callback, the body text and, on
 * failure, the exception.
 */
public class Response<T> {
    private final T mBody;
    private final Throwable mException;

    public Response(T body, Throwable exception) {
        mBody = body;
        mException = exception;
    }

    public T body() {
        return mBody;
    }

    public Throwable getException() {
        return mException;
    }
}
