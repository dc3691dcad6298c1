/*
 * Fetches three statistics results from one SOAP service and passes them to a DataListenerKt. Each
 * companion function calls WebServiceUtils.callWebService with an operation name. Its callback
 * then reads the matching result property as a primitive string and checks it with MyGson.getCode.
 * A code of 0 sends MyGson.getMsg to listener.Field; any other code parses the JSON into beans for
 * listener.addData. A null SoapObject is only logged, so the listener is not called in that case.
 */
package wl.app.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.utils.Log
import org.json.JSONArray
import org.json.JSONObject
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import wl.app.bean.OrderBean
import wl.app.bean.ScheduleBean
import wl.app.util.MyGson
import wl.app.util.WebServiceUtils

class ScheduleModel
{

    companion object {
        /**
         * Calls New_Statistic with no parameters; a nonzero code yields a List<ScheduleBean> read
         * from the response's list field.
         */
        fun getScheduleData(listener:DataListenerKt)
        {
            val mPro = HashMap<String,String>()
            WebServiceUtils.callWebService("http://service.example/CarNoticeService.asmx",
                    "New_Statistic",mPro, object: WebServiceUtils.WebServiceCallBack{
                override fun callBack(result: SoapObject?) {
                    if(result!=null)
                    {
                        // The property name must be the operation name plus Result, and the cast
                        // throws ClassCastException if the value is not a SoapPrimitive.
                        val response = result.getProperty("New_StatisticResult") as SoapPrimitive
                        val code = MyGson.getCode(response.toString())
                        if(code==0)
                        {
                            listener.Field(MyGson.getMsg(response.toString()))
                        }
                        else
                        {
                            val ss =JSONObject(response.toString())
                            // optString returns an empty string when list is absent, and JSONArray
                            // then throws JSONException, so a nonzero code needs a list array in
                            // the response.
                            val jsonArray = JSONArray(ss.optString("list"))
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds ScheduleBean objects rather than maps.
                            val listTmp = Gson().fromJson<List<ScheduleBean>>(jsonArray.toString(),object :TypeToken<List<ScheduleBean>>(){}.type)
                            listener.addData(listTmp)
                        }
                    }
                    else
                        Log.i("GetOrderModel","获取WebService数据错误")
                }

            })
        }

        /**
         * Follows the same flow for GetStatisticList, but forwards mPro as the call's parameters
         * and parses the list as OrderBean.
         */
        fun getScheduleStateData(listener: DataListenerKt,mPro:HashMap<String,String>)
        {
            WebServiceUtils.callWebService("http://service.example/CarNoticeService.asmx",
                    "GetStatisticList",mPro, object: WebServiceUtils.WebServiceCallBack{
                override fun callBack(result: SoapObject?) {
                    if(result!=null)
                    {
                        val response = result.getProperty("GetStatisticListResult") as SoapPrimitive
                        val code = MyGson.getCode(response.toString())
                        if(code==0)
                        {
                            listener.Field(MyGson.getMsg(response.toString()))
                        }
                        else
                        {
                            val ss =JSONObject(response.toString())
                            val jsonArray = JSONArray(ss.optString("list"))
                            val listTmp = Gson().fromJson<List<OrderBean>>(jsonArray.toString(),object :TypeToken<List<OrderBean>>(){}.type)
                            listener.addData(listTmp)
                        }
                    }
                    else
                        Log.i("GetOrderModel","获取WebService数据错误")
                }

            })
        }

        /**
         * Unlike the other two functions, this parses the whole response object into one
         * ScheduleBean, so addData receives a single bean rather than a list.
         */
        fun getXCData(listener: DataListenerKt)
        {
            WebServiceUtils.callWebService("http://service.example/CarNoticeService.asmx",
                    "GetXCStatistic",HashMap<String,String>(),object: WebServiceUtils.WebServiceCallBack{
                override fun callBack(result: SoapObject?) {
                    if(result!=null)
                    {
                        val response = result.getProperty("GetXCStatisticResult") as SoapPrimitive
                        val code = MyGson.getCode(response.toString())
                        if(code==0)
                        {
                            listener.Field(MyGson.getMsg(response.toString()))
                        }
                        else
                        {
                            val ss =JSONObject(response.toString())
                            val listTmp = Gson().fromJson<ScheduleBean>(ss.toString(),object :TypeToken<ScheduleBean>(){}.type)
                            listener.addData(listTmp)
                        }
                    }
                    else
                        Log.i("GetOrderModel","获取WebService数据错误")
                }

            })
        }
    }

}
