/*
 * Service proxies all come from one Retrofit that is built lazily on the first call. Later calls
 * reuse it and only create a new proxy for the interface asked for.
 */
package cc.gartarix.rys.http;

import android.os.Handler;
import android.os.Looper;

import cc.gartarix.rys.Constant;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit on Constant.BASE_URL with the Gson converter; callbacks run on the main thread.
 */
public class NetUtil {
    private static Retrofit sRetrofit;

    /**
     * This is synchronized so that two threads arriving first cannot both see null and build two
     * clients.
     */
    public static synchronized <T> T getRetrofitCall(Class<T> service) {
        if (sRetrofit == null) {
            // The executor below captures this Handler, so every Retrofit callback is queued on
            // the main thread's message queue.
            final Handler handler = new Handler(Looper.getMainLooper());
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return sRetrofit.create(service);
    }
}
