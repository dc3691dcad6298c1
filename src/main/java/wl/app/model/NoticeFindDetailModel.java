/*
 * Runs a paged search against the HTTP server based at Data.HeadUrl, filtering by each field named
 * in cans whose value in Data is not empty. addData restarts at page 1 and reports through
 * listener.addData, while onLoadMore moves to the next page and reports through loadData. Both
 * share the page field, so calls on one instance form a single paging sequence. A response without
 * a data part yields an empty list, and HTTP errors go to field with the exception message.
 */
package wl.app.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import wl.app.bean.FindDetailBean;
import wl.app.data.Data;
import wl.app.util.MyGson;

public class NoticeFindDetailModel {
    private Data UData;
    /**
     * Query parameter names; each one is also the Data key whose stored value becomes that
     * parameter.
     */
    private String[] cans = {"clmc", "zwpp", "dppp", "clxh", "qymc", "scdz", "dpxh", "dpcj", "dpdz", "zs",
            "zj0", "zj1", "lts", "ltgg", "cxlb", "fdj", "fdjgl0", "fdjgl1", "rlzl", "pfsp", "jss", "pc0",
            "pc1", "gtrj0", "gtrj1", "edzk", "qpck", "qt", "zzl0", "zzl1", "edzl0", "edzl1", "zbzl0", "zbzl1",
            "c0", "c1", "k0", "k1", "g0", "g1", "xc0", "xc1", "xk0", "xk1", "xg0", "xg1", "mz", "ry", "hb"};
    private String Min;
    private int page = 1;

    public NoticeFindDetailModel(Context context) {
        UData = new Data(context);
    }

    /**
     * Builds the filter suffix in cans order, appending each non-empty stored value, trimmed and
     * encoded, as &name=value; clmc holding "x y" with all else empty yields &clmc=x%20y. The
     * emptiness check runs before trimming, so a value of only spaces is sent as name= with
     * nothing after it.
     */
    private String getUrls() {
        String s = "";
        for (String cans : cans) {
            if (!UData.getValue(cans).isEmpty()) {
                s = s + "&" + cans + "=" + encodeValue(UData.getValue(cans).trim());
            }
        }
        return s;
    }

    /**
     * URL-encodes in UTF-8 and then turns the form-style + for spaces into %20. A literal + is
     * already %2B, so "a b+c" becomes a%20b%2Bc. If the encoding throws, the raw value is
     * returned.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }


    public void addData(final NoticeFindDetailListener listener) {
        // Resetting to 1 makes this a fresh first page, whatever onLoadMore did before.
        page = 1;
        OkHttpUtils.post()
                .url(Data.HeadUrl + "/index.php?m=cars_type&c=index&a=mobileApp&page=" + page + getUrls())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("text", response);
                        ArrayList<FindDetailBean> mDatas = new ArrayList<>();
                        Gson gson = new Gson();
                        if (MyGson.getOKDatas(response) == null) {
                            listener.addData(mDatas);
                        } else {
                            mDatas = gson.fromJson(MyGson.getOKDatas(response).toString(), new com.google.gson.reflect.TypeToken<List<FindDetailBean>>() {
                            }.getType());

                            listener.addData(mDatas);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.field(e.getMessage());
                    }
                });
    }

    public void onLoadMore(final NoticeFindDetailListener listener) {
        // The page advances before the request and onError steps it back, so a failed load retries
        // the same page next time; an empty response keeps the advanced page. The page is sent
        // both in the URL and as a post parameter.
        page++;
        OkHttpUtils.post()
                .url(Data.HeadUrl + "/index.php?m=cars_type&c=index&a=mobileApp&page=" + page + getUrls())
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int httpstatus) {
                        page--;
                        listener.field(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int httpstatus) {
                        ArrayList<FindDetailBean> mDatas = new ArrayList<>();
                        Gson gson = new Gson();
                        if (MyGson.getOKDatas(response) == null) {
                            listener.loadData(mDatas);
                        } else {
                            mDatas = gson.fromJson(MyGson.getOKDatas(response).toString(), new com.google.gson.reflect.TypeToken<List<FindDetailBean>>() {
                            }.getType());
                            listener.loadData(mDatas);
                        }
                    }
                });
    }
}
