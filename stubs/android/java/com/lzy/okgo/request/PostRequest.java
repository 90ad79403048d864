package com.lzy.okgo.request;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stand-in for the OkGo HTTP library: a POST request. Form-encoded, or multipart when a file
 * param is given or multipart is asked for; the upload progress is counted as the body is written.
 */
public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {
    private final Map<String, File> mFiles = new LinkedHashMap<>();
    private boolean mMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        mMultipart = multipart;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        mFiles.put(key, file);
        return this;
    }

    @Override
    Request.Builder build(StringCallback callback) {
        RequestBody body;
        if (mMultipart || !mFiles.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : mFiles.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(e.getValue().getName());
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), e.getValue()));
            }
            body = new CountingBody(multipart.build(), callback);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        return new Request.Builder().url(mUrl).post(body);
    }

    private static class CountingBody extends RequestBody {
        private final RequestBody mBody;
        private final StringCallback mCallback;

        CountingBody(RequestBody body, StringCallback callback) {
            mBody = body;
            mCallback = callback;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mSent;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mSent += byteCount;
                    final Progress progress = new Progress(mSent, total);
                    // Each write posts its own progress to the main thread at once, so a large
                    // file gives many calls; OkGo spaces its uploadProgress calls apart in time
                    // instead of sending one per write.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.uploadProgress(progress);
                        }
                    });
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
