// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request: execute(callback) enqueues it on one shared client (10 s timeouts); the callback
 * runs on the main thread, with id 0. A non-2xx status goes to onError.
 */
public class RequestCall {
    private static OkHttpClient client;
    private static Handler mainHandler;

    private final Request request;
    /**
     * Every callback in this stub gets id 0, unlike okhttputils, which passes the id set on the
     * request builder.
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return client;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mainHandler.post(r);
    }

    /** Synchronous form: runs on the calling thread and returns okhttp's response. */
    public Response execute() throws IOException {
        return client().newCall(request).execute();
    }

    public <T> void execute(final Callback<T> callback) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                fail(callback, c, e);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callback, c, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    runOnMain(new Runnable() {
                        @Override public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, c, e);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private <T> void fail(final Callback<T> cb, final Call c, final Exception e) {
        runOnMain(new Runnable() {
            @Override public void run() {
                cb.onError(c, e, id);
            }
        });
    }
}
