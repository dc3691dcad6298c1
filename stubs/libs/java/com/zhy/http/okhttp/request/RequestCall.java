// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** A built request: execute(callback) enqueues it; the callback runs on the main thread. */
public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() { return request; }

    public Call getCall() { return call; }

    /** Synchronous form: runs on the calling thread and returns okhttp's response. */
    public Response execute() throws IOException {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        return call.execute();
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Callback<T> cb = callback != null ? callback : Callback.<T>empty();
        utils.runOnMain(new Runnable() {
            @Override public void run() { cb.onBefore(request, id); }
        });
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                fail(utils, cb, c, e);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(utils, cb, c, new IOException("Canceled!"));
                        return;
                    }
                    if (!cb.validateReponse(response, id)) {
                        fail(utils, cb, c, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final T result = cb.parseNetworkResponse(response, id);
                    utils.runOnMain(new Runnable() {
                        @Override public void run() {
                            cb.onResponse(result, id);
                            cb.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    fail(utils, cb, c, e);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private <T> void fail(OkHttpUtils utils, final Callback<T> cb, final Call c, final Exception e) {
        utils.runOnMain(new Runnable() {
            @Override public void run() {
                cb.onError(c, e, id);
                cb.onAfter(id);
            }
        });
    }

    public void cancel() {
        if (call != null) call.cancel();
    }
}
