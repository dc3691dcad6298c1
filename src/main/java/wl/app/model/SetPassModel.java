/*
 * Handles account steps keyed by phone: sending an SMS, looking up the member id by phone, and
 * updating the machine code or password. getMid stores the MemberId it finds in Data. setCode and
 * setPass send whatever MemberId Data holds when they are called, so they rely on an earlier
 * lookup having completed. In each reply a code of 0 sends the message to Field; the update calls
 * then check isSuccess and either toast or call Success.
 */
package wl.app.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import wl.app.data.Data;
import wl.app.util.MyGson;
import wl.app.util.WebServiceUtils;

public class SetPassModel {
    private Context mContext;
    private Data Udata;


    public SetPassModel(Context context) {
        mContext = context;
        Udata = new Data(mContext);
    }

    public void getSMS(String phone, final DataListener listener) {
        HashMap<String, String> props = new HashMap<>();
        props.put("phone", phone);
        // getMid fires its own request before Send, and nothing here orders its reply against the
        // Send reply, so MemberId may be stored before or after this listener runs.
        getMid(phone);
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "Send", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    Log.d("xml", result.toString());
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("SendResult");
                    if (MyGson.getCode(info.toString()) == 0) {
                        listener.Field(MyGson.getMsg(info.toString()));
                    } else {
                        // Both IsSuccess branches pass the reply to addData, so the listener must
                        // read IsSuccess itself; the false branch also shows a toast on mContext.
                        if (MyGson.getValue(info.toString(), "IsSuccess").equals("false")) {
                            try {
                                JSONObject object = new JSONObject(info.toString());
                                listener.addData(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(mContext, "短信发送频繁", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject object = new JSONObject(info.toString());
                                listener.addData(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Saves MemberId only when the reply has a non-zero code and a non-empty MemberId, so a failed
     * lookup leaves any earlier id in place.
     */
    public void getMid(String phone) {
        HashMap<String, String> props = new HashMap<>();
        props.put("phone", phone);
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "GetMemberIdPhone", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("GetMemberIdPhoneResult");
                    if (MyGson.getCode(info.toString()) != 0) {
                        if (!MyGson.getValue(info.toString(), "MemberId").isEmpty()) {
                            Udata.set("MemberId", MyGson.getValue(info.toString(), "MemberId"));
                        }
                    }
                }
            }
        });

    }

    /**
     * Sends the stored member id under memeberId with the new machine code. When isSuccess is
     * false only a toast is shown and the listener gets no call; otherwise Success gets the
     * message.
     */
    public void setCode(String code, final DataListener listener) {
        HashMap<String, String> props = new HashMap<>();
        props.put("memeberId", Udata.getValue("MemberId"));
        props.put("phoneMachineCode", code);
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "UpdatePhoneMachineCode", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("UpdatePhoneMachineCodeResult");
                    if (MyGson.getCode(info.toString()) == 0) {
                        listener.Field(MyGson.getMsg(info.toString()));
                    } else {
                        // The key read here is isSuccess in lower case, unlike the IsSuccess read
                        // in getSMS.
                        if (MyGson.getValue(info.toString(), "isSuccess").equals("false")) {
                            Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
                        } else {
                            listener.Success(MyGson.getMsg(info.toString()));
                        }
                    }
                }
            }
        });

    }

    /**
     * Same flow as setCode, but for UpdateMemberPassword with memberPassword; the password is sent
     * as given.
     */
    public void setPass(String pass, final DataListener listener) {
        HashMap<String, String> props = new HashMap<>();
        props.put("memeberId", Udata.getValue("MemberId"));
        props.put("memberPassword", pass);
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "UpdateMemberPassword", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("UpdateMemberPasswordResult");
                    if (MyGson.getCode(info.toString()) == 0) {
                        listener.Field(MyGson.getMsg(info.toString()));
                    } else {
                        if (MyGson.getValue(info.toString(), "isSuccess").equals("false")) {
                            Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
                        } else {
                            listener.Success(MyGson.getMsg(info.toString()));
                        }
                    }
                }
            }
        });

    }
}
