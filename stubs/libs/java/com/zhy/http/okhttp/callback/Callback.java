// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Result handler; parseNetworkResponse runs on okhttp's thread, the rest on the main thread. */
public abstract class Callback<T> {
    public void onBefore(Request request, int id) {}

    public void onAfter(int id) {}

    /** A non-2xx status goes to onError. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public static <T> Callback<T> empty() {
        return new Callback<T>() {
            @Override public T parseNetworkResponse(Response response, int id) { return null; }
            @Override public void onError(Call call, Exception e, int id) {}
            @Override public void onResponse(T response, int id) {}
        };
    }
}
