/*
 * Loads detail data over HTTP and price data over a SOAP web service, and hands the results to
 * listener callbacks. The two addData methods post to the mobileAppShow endpoint and use MyGson to
 * pull named JSON fields from the reply. The two price methods call WebServiceUtils and test a
 * result code. They then either pass the message to Field or parse the list array into beans for
 * addData. Each call stands alone, and the HTTP onError handlers are empty, so a failed request
 * reaches no listener.
 */
package wl.app.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.utils.Log
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import wl.app.bean.DpPriceInfoBean
import wl.app.bean.DpPriceListBean
import wl.app.data.Data
import wl.app.util.MyGson
import wl.app.util.WebServiceUtils

class DetailFmModel(context: Context) {
    private var  Min:String?=null

    private val UData=Data(context.applicationContext)

    //获取数据
    fun addData(id: String, listener: Data2Listener) {
        // One response drives two callbacks in a fixed order: the zcdata value goes to addData,
        // then dpdata1 goes to addData2.
        OkHttpUtils
                .post()
                .url("${Data.HeadUrl}/index.php?m=cars_type&c=index&a=mobileAppShow&cx=0&id=$id&clxh=")
                .build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        listener.addData(MyGson.getJOValue(response, "zcdata"))
                        listener.addData2(MyGson.getJOValue(response, "dpdata1"))
                    }

                    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    }

                })


    }

    fun addDatadp(id: String, listener: DataListener) {
        // Uses the same endpoint as addData without the trailing clxh parameter, and passes on
        // only the dpdata1 value.
        OkHttpUtils
                .post()
                .url("${Data.HeadUrl}/index.php?m=cars_type&c=index&a=mobileAppShow&cx=0&id=$id")
                .build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        listener.addData(MyGson.getJOValue(response, "dpdata1"))

                    }

                    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    }

                })

    }
    fun addDataDpPriceList(listener: DataListenerKt, dpModel: String) {
        val map = HashMap<String, String>()
        map["model"] = dpModel
        // dpModel travels as the model argument of GetReleaseInfoByModel, and the reply comes back
        // through callBack with a SoapObject that may be null.
        WebServiceUtils.callWebService("http://notice.example/CarNoticeService.asmx", "GetReleaseInfoByModel", map, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(soapObject: SoapObject?) {

                // A null reply is logged and reported to the listener through Field.
                if (soapObject != null) {
                    val result = soapObject.getProperty("GetReleaseInfoByModelResult") as SoapPrimitive
                    // A code of 0 is the failure case, so its message goes to Field; any other
                    // code is parsed as data.
                    if (MyGson.getCode(result.toString()) == 0) {
                        val msg = MyGson.getMsg(result.toString())
                        listener.Field(msg)

                    } else {
                        val jsonObject = JSONObject(result.toString())
                        // optString gives an empty string when list is missing, and JSONArray then
                        // throws a JSONException on it.
                        val optString = jsonObject.optString("list")
                        val jsonArray = JSONArray(optString)
                        // The TypeToken keeps the List<DpPriceListBean> element type for Gson;
                        // addData receives the list as Any, so the listener has to cast it back.
                        val fromJson = Gson().fromJson<List<DpPriceListBean>>(jsonArray.toString(), object : TypeToken<List<DpPriceListBean>>() {}.type)
                        listener.addData(fromJson)
                    }
                } else {
                    Log.i("GetOrderModel", "获取WebService数据错误")
                    listener.Field("获取WebService数据错误")

                }


            }
        })
    }

    fun addDataDpPriceInfo(listener: DataListenerKt, releaseId: Long) {
        val map = HashMap<String, String>()
        // The id is sent as its decimal text, so 42L becomes "42".
        map["releaseId"] = "$releaseId"
        WebServiceUtils.callWebService("http://notice.example/CarNoticeService.asmx", "GetChassisInfoByReleaseId", map, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(soapObject: SoapObject?) {

                if (soapObject != null) {
                    // The property name must match the called method name plus Result, and a value
                    // that is not a SoapPrimitive fails the cast with a ClassCastException.
                    val result = soapObject.getProperty("GetChassisInfoByReleaseIdResult") as SoapPrimitive
                    if (MyGson.getCode(result.toString()) == 0) {
                        val msg = MyGson.getMsg(result.toString())
                        listener.Field(msg)

                    } else {
                        val jsonObject = JSONObject(result.toString())
                        val optString = jsonObject.optString("list")
                        val jsonArray = JSONArray(optString)
                        val fromJson = Gson().fromJson<List<DpPriceInfoBean>>(jsonArray.toString(), object : TypeToken<List<DpPriceInfoBean>>() {}.type)
                        listener.addData(fromJson)
                    }
                } else {
                    Log.i("GetOrderModel", "获取WebService数据错误")
                    listener.Field("获取WebService数据错误")

                }


            }
        })
    }
}
