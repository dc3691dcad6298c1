// Stand-in for okhttputils (com.zhy.http.okhttp): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/** Common part of the GET and POST builders: url and params. */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) { this.url = url; return (T) this; }
    public T addParams(String key, String val) { params.put(key, val); return (T) this; }

    public abstract RequestCall build();
}
