/*
 * Wraps the member, remaining-VIP-days, price-list and order calls to one SOAP service, and turns
 * a chosen price into a WeChat payment request. Each call reads the member id kept in Data, posts
 * through WebServiceUtils and handles the reply in a callback. A MyGson result code of 0 counts as
 * failure and any other code as success. Paying runs GetSoftFees, then showOrderDialog with the
 * parsed SoftFee list, then weChatPay for the chosen entry, whose PlaceOrder reply fills the
 * PayReq handed to the WeChat API. createSign builds an uppercase MD5 signature over sorted
 * parameters.
 */
package wl.app.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import wl.app.bean.SoftFee;
import wl.app.data.Data;
import wl.app.util.MD5;
import wl.app.util.MyGson;
import wl.app.util.WebServiceUtils;

public class MineModel {
    private Context mContext;
    private Data Udata;
    IWXAPI mWxApi;
    public Gson gson;

    /**
     * Creates the WeChat API handle and registers the app id once, so weChatPay can send requests
     * through mWxApi with no further setup.
     */
    public MineModel(Context context) {
        mContext = context;
        Udata = new Data(mContext);
        mWxApi = WXAPIFactory.createWXAPI(mContext, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        gson = new Gson();
    }


    /**
     * Fetches the current member record. On success the IsSoftFee flag from the reply is stored in
     * Data before the whole reply goes to listener.addData, so the flag is already fresh when the
     * listener runs.
     */
    public void getMemberById(final DataListener listener) {
        HashMap<String, String> props = new HashMap<>();
        props.put("memberId", Udata.getValue("MemberId"));
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "GetMemberById", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                // No listener method is called for a null result, here or in any other callback of
                // this class.
                if (result != null) {
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("GetMemberByIdResult");
                    if (MyGson.getCode(info.toString()) == 0) {
                        listener.Field(MyGson.getMsg(info.toString()));
                    } else {
                        try {
                            Udata.set("IsSoftFee", MyGson.getValue(info.toString(), "IsSoftFee"));
                            JSONObject objectinfo = new JSONObject(info.toString());
                            listener.addData(objectinfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * Asks for the member's remaining VIP days and passes the SurDay value as a string to Success,
     * or the server message to Field when the code is 0.
     */
    public void getDays(final DataListener listener) {
        HashMap<String, String> props = new HashMap<>();
        props.put("memberId", Udata.getValue("MemberId"));
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "GetVipMemberSurDay", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    Log.d("xml", result.toString());
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("GetVipMemberSurDayResult");
                    if (MyGson.getCode(info.toString()) == 0) {
                        listener.Field(MyGson.getMsg(info.toString()));
                    } else {
                        listener.Success(MyGson.getValue(info.toString(), "SurDay"));
                    }
                }
            }
        });
    }


    /**
     * Places an order for one price entry. On a non-zero code it copies partnerid, prepayid,
     * noncestr, timestamp, package and sign from the reply into a PayReq sent to WeChat, and a
     * code of 0 gives no feedback. payType is put as the Integer 1, so the map is Object-valued
     * and goes to callWebService2 rather than callWebService.
     */
    public void weChatPay(String softFeeId) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("memberId", Udata.getValue("MemberId"));
        props.put("softFeeId", softFeeId);
        props.put("payType", 1);
        WebServiceUtils.callWebService2("http://ws.example/CarNoticeService.asmx", "PlaceOrder", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    Log.d("xml", result.toString());
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("PlaceOrderResult");
                    if (MyGson.getCode(info.toString()) != 0) {
                        String partnerId = MyGson.getValue(info.toString(), "partnerid");
                        MyGson.getValue(info.toString(), "appid");
                        String prepayId = MyGson.getValue(info.toString(), "prepayid");
                        String nonceStr = MyGson.getValue(info.toString(), "noncestr");
                        String timeStamp = MyGson.getValue(info.toString(), "timestamp");
                        String packageValue = MyGson.getValue(info.toString(), "package");
                        String sign = MyGson.getValue(info.toString(), "sign");
                        if (mWxApi != null) {
                            com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
                            request.appId = "YOUR_WECHAT_APP_ID";
                            request.partnerId = partnerId;
                            request.prepayId = prepayId;
                            request.nonceStr = nonceStr;
                            request.timeStamp = timeStamp;
                            request.packageValue = packageValue;
                            request.sign = sign;
                            mWxApi.sendReq(request);
                        }
                    }
                }

            }
        });
    }

    //第一个参数是字符编码，第二个参数是请求参数的集合
    public static String createSign(String characterEncoding, SortedMap<Object, Object> parameters) {
        // Walks the map in its sorted key order and appends k=v& for each entry whose value is
        // neither null nor an empty string and whose key is neither sign nor key. Keys must be
        // Strings, or the cast throws ClassCastException. Example: {appid=a, body=, nonce=n,
        // sign=s} builds appid=a&nonce=n&key=... before hashing, and the MD5 hex is then
        // uppercased.
        StringBuffer sb = new StringBuffer();
        Set es = parameters.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        //商户key拼接在后边进行md5加密
        sb.append("key=YOUR_MERCHANT_API_KEY");
        return MD5.MD5Encode(sb.toString(), characterEncoding).toUpperCase();
    }

    /**
     * Loads the price list. On code 0 it shows a toast on mContext and calls Field with an empty
     * string; otherwise the reply is passed as a JSONObject to addData.
     */
    public void GetSoftFees(final DataListener dataListener, Context context) {
        HashMap<String, String> props = new HashMap<>();
        String isLocal = new Data(context.getApplicationContext()).getValue("IsLocal");
        // IsLocal is read through a new Data on the application context. A stored value of exactly
        // "true" sends localType "0", and any other string sends "1".
        boolean localType = !isLocal.equals("true");
        int i;
        if (localType) {
            i = 1;
        } else {
            i = 0;
        }
        props.put("localType", String.valueOf(i));
        WebServiceUtils.callWebService("http://ws.example/CarNoticeService.asmx", "GetSoftFees", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(SoapObject result) {
                if (result != null) {
                    Log.d("xml", result.toString());
                    org.ksoap2.serialization.SoapPrimitive info = (org.ksoap2.serialization.SoapPrimitive) result.getProperty("GetSoftFeesResult");
                    if (MyGson.getCode(info.toString()) == 0) {
                        Toast.makeText(mContext, "获取价格数据错误", Toast.LENGTH_SHORT).show();
                        dataListener.Field("");
                    } else {
                        try {
                            JSONObject objectinfo = new JSONObject(info.toString());
                            dataListener.addData(objectinfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Labels each SoftFee as months then 月, money then 元, so timeMonth 3 and money 30 show as
     * 3月30元; the positive button pays for the selected entry.
     */
    public void showOrderDialog(final Context context, final List<SoftFee> softfees) {
        List<String> softfeeNames = new ArrayList<>();
        for (SoftFee softFee : softfees) {
            softfeeNames.add(softFee.getTimeMonth() + "月" + softFee.getMoney() + "元");
        }
        // A one-element array lets the anonymous callbacks write and read the chosen index. It
        // starts at 0 to match the pre-selected first item, so softfees must not be empty when the
        // user confirms.
        final int[] position = {0};
        new MaterialDialog.Builder(context)
                .title("选择要购买的订单")
                .items(softfeeNames)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        Log.i("MineModel", "onSelection: 点击了确定");
                        // With alwaysCallSingleChoiceCallback this runs on every tap, and
                        // returning true keeps the item selected, so position holds the latest
                        // choice when the positive button reads it.
                        position[0] = which;
                        return true; // allow selection
                    }
                })
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        weChatPay(softfees.get(position[0]).getSoftFeeId());
                    }
                })
                .alwaysCallSingleChoiceCallback()
                .show();
    }
}
