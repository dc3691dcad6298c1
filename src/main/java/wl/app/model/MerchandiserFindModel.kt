/*
 * Fetches the merchandiser list from the GetMerchandiser SOAP operation, sending no parameters,
 * and reports the outcome to a DataListenerKt. A zero code from MyGson sends the service message
 * to Field. Any other code parses the result's list field into MerchandiserBean objects for
 * addData.
 */
package wl.app.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import wl.app.bean.MerchandiserBean
import wl.app.util.MyGson
import wl.app.util.WebServiceUtils

class MerchandiserFindModel {

        fun addData(listener: DataListenerKt){
            WebServiceUtils.callWebService("http://api.example/CarNoticeService.asmx",
                    "GetMerchandiser",HashMap<String,String>(),object : WebServiceUtils.WebServiceCallBack{
                override fun callBack(soapObject: SoapObject?) {
                    // A null result is reported to the listener through Field.
                    if (soapObject != null){
                        val detail = soapObject.getProperty("GetMerchandiserResult") as SoapPrimitive
                        if (MyGson.getCode(detail.toString()) == 0){
                            val msg = MyGson.getMsg(detail.toString())
                            listener.Field(msg)
                        }else{
                            // The list text must be a JSON array. A missing list yields "", which
                            // makes JSONArray throw inside the callback.
                            val merchandiserArray = JSONObject(detail.toString()).optString("list")
                            val jsonArrayOther = JSONArray(merchandiserArray)
                            val gson = Gson()
                            val orderList =gson.fromJson<List<MerchandiserBean>>(jsonArrayOther.toString(),object : TypeToken<List<MerchandiserBean?>>() {}.type)
                            listener.addData(orderList)

                        }
                    }else{
                        listener.Field("Request failed")
                    }
                }

            })

        }

}
