/*
 * Fetches server notices and keeps, in a local notice table built through MySQ, the creation times
 * of notices already shown. getData pops a dialog for the first notice in the list only when its
 * CreateTime is not yet stored, then records that time, so a given CreateTime pops up at most once
 * while its row exists. addData instead hands the whole parsed list to a NoticeListener. Both read
 * GetNoticesResult, where a code of 0 means failure, and parse its list field with Gson into
 * NoticeBean objects.
 */
package wl.app.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import wl.app.bean.NoticeBean;
import wl.app.util.MyGson;
import wl.app.util.MySQ;
import wl.app.util.WebServiceUtils;
import wl.app.view.NormalDia;
import wl.app.wlcar.AboutActivity;

public class NoticeModel {
    private Context mContext;
    private MySQ notice;
    private NormalDia dialog;

    public NoticeModel(Context context) {
        mContext = context;
        // Declares the table's five columns and their types for MySQ; only CreateTime is written
        // or queried in this class.
        String[] cols = {"title", "stutas", "NoticeId", "NoticeContent", "CreateTime"};
        String[] type = {"TEXT", "INT", "TEXT", "TEXT", "TEXT"};
        notice = new MySQ("notice", cols, type, context);

        dialog = new NormalDia(mContext);
    }

    /**
     * Returns true when at least one row has CreateTime equal to key. A null or empty cursor means
     * false, and the cursor is closed on every path.
     */
    public boolean isExits(String key) {
        Cursor cursor = notice.find("CreateTime", key);
        if (cursor == null || cursor.getCount() == 0) {
            Log.d("list", "isExits:false");
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Records a creation time as seen; the other columns stay unset.
     */
    public void insertNotice(String key) {
        ContentValues values = new ContentValues();
        values.put("CreateTime", key);
        notice.insert(values);
    }

    public void getData() {
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "GetNotices", null, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("GetNoticesResult");
                    if (MyGson.getCode(info.toString()) != 0) {
                        Log.d("code", MyGson.getCode(info.toString()) + "");
                        String list;
                        try {
                            JSONObject object = new JSONObject(info.toString());
                            list = object.optString("list");
                            JSONArray array = new JSONArray(list);
                            Gson gson = new Gson();
                            ArrayList<NoticeBean> noticeBeen = gson.fromJson(array.toString(), new TypeToken<List<NoticeBean>>() {
                            }.getType());
                            // Only the first element is compared against the table, and an empty
                            // list shows nothing.
                            if (noticeBeen.size() > 0) {
                                if (!isExits(noticeBeen.get(0).getCreateTime())) {
                                    final String content = noticeBeen.get(0).getNoticeContent();
                                    final String title = noticeBeen.get(0).getNoticeTitle();
                                    noticeBeen.get(0).getNoticeId();
                                    final String tm = noticeBeen.get(0).getCreateTime();
                                    dialog.setTitle(title);
                                    dialog.setContent(content);
                                    dialog.Content.setGravity(Gravity.CENTER);
                                    // Tapping Canl closes the dialog and opens AboutActivity,
                                    // carrying the notice content as data and its time as tm.
                                    dialog.Canl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(mContext, AboutActivity.class);
                                            intent.putExtra("data", content);
                                            intent.putExtra("tm", tm);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                    dialog.show();
                                    // The time is stored right after show rather than in the click
                                    // handler, so the notice counts as seen whether or not Canl is
                                    // tapped.
                                    insertNotice(tm);
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failures here are only logged.
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    public void addData(final NoticeListener listener) {
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "GetNotices", null, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("GetNoticesResult");
                    if (MyGson.getCode(info.toString()) == 0) {
                        listener.Field(MyGson.getMsg(info.toString()));
                    } else {
                        Log.d("code", MyGson.getCode(info.toString()) + "");
                        String list;
                        try {
                            JSONObject object = new JSONObject(info.toString());
                            // optString gives an empty string when list is missing. new JSONArray
                            // of that throws JSONException, which the catch turns into a Field
                            // call with the server message.
                            list = object.optString("list");
                            JSONArray array = new JSONArray(list);
                            Gson gson = new Gson();
                            ArrayList<NoticeBean> noticeBeen = gson.fromJson(array.toString(), new TypeToken<List<NoticeBean>>() {
                            }.getType());
                            listener.addData(noticeBeen);
                            Log.d("list", "list:" + noticeBeen.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.Field(MyGson.getMsg(info.toString()));
                        }
                    }
                }
            }
        });
    }
}
