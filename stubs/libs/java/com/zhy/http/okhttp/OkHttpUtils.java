// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls. Hands on to okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/** Entry point: {@code OkHttpUtils.get()/post().url(..).addParams(..).build().execute(callback)}. */
public class OkHttpUtils {
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
