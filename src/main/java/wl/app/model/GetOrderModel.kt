/*
 * Keeps a local history of order searches and fetches order lists from a SOAP web service. insert
 * flattens a query map into one row of the orderFind table, with its values as the title and its
 * keys as the content. getHis and getHisTen read those rows back newest first and hand them to a
 * listener. webServiceHttp sends the map to GetOrderList and passes either the service message or
 * a parsed OrderBean list to a DataListenerKt. The history methods dereference orderFindSQ with
 * !!, so they depend on the constructor having set it.
 */
package wl.app.model

import android.content.ContentValues
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.utils.Log
import org.json.JSONArray
import org.json.JSONObject
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import wl.app.bean.NoticeFindBean
import wl.app.bean.OrderBean
import wl.app.bean.OrderFindBean
import wl.app.data.Data
import wl.app.util.DFILE
import wl.app.util.MyGson
import wl.app.util.MySQ
import wl.app.util.WebServiceUtils

open class GetOrderModel(var context: Context) {

    var mContext:Context? = null
    val df by lazy { DFILE() }
    var uData: Data? = null
    var orderFindSQ : MySQ? = null
    init {
        df.MKwj("orderHistory")
        uData = Data(context)
        val keyList = arrayOf("title","time","content")
        val keyList2 = arrayOf("TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT","TEXT")
        // getHis and getHisTen read title, time and content from this table by name, so these
        // names must stay in step with those queries.
        orderFindSQ = MySQ("orderFind",keyList,keyList2,context)
    }
    companion object {
        val KEY_LIST = arrayOf("htbh","zcxh","dpxh","dckh","clmc","gdryName","hgzid","ddzt","cjhm")
        val KEY_LIST2 = arrayOf("wtjl","xyjl","tlsj")
    }
    //插入数据到SQ
        fun insert(saveHash:HashMap<String,String>){
        val cv = ContentValues()
        cv.put("title",getValue(saveHash))
        // The time is stored as the text of epoch milliseconds.
        cv.put("time",""+System.currentTimeMillis())
        cv.put("content",getKey(saveHash))
            orderFindSQ!!.insert(cv)
            }


    // 清空SQL
    fun clear(){

        orderFindSQ!!.mDH.execSQL("DELETE FROM orderFind")
    }
    // 获取saveHash里的Key
    fun getKey(saveHash:HashMap<String,String>):String{
        // Joins the keys with no separator in HashMap iteration order, which is not insertion
        // order, so {"htbh":"A1","clmc":"B"} gives either "htbhclmc" or "clmchtbh". An empty map
        // gives "".
        var keys = ""
        for ((key,value) in saveHash){
            keys += key
        }
        return keys
    }
    // 获取值
    private fun getValue(strs: HashMap<String, String>): String {
        var values = ""
        for ((key,value) in strs){
            values += value
        }
        return values
    }
    // 查找历史记录
    fun getHis(listener:OnGetOrderDataListener){
        val dataList = arrayListOf<OrderFindBean>()
         val c = orderFindSQ!!.mDH.query(
                 "orderFind",arrayOf("id,title,time,content"),
                 null,null,null,null,"id desc",null)
                 while (c.moveToNext()){
                     val nFB = OrderFindBean()
                     val title = c.getString(c.getColumnIndex("title"))
                     // An empty title skips only that row; older rows after it are still returned.
                     if (title.isEmpty()){
                         continue
                     }
                     // Drops the final character of the stored title, so a stored "A1B" comes back
                     // as "A1". The emptiness check above keeps substring from getting an end of
                     // -1.
                     nFB.title = title.substring(0,title.length - 1)
                     nFB.time = c.getString(c.getColumnIndex("time"))
                     val noticeContent = c.getString(c.getColumnIndex("content"))
                     if (noticeContent.isEmpty()){
                         continue
                     }
                     // Trims the last character in the same way as the title, and an empty content
                     // skips the row.
                     nFB.content = noticeContent.substring(0,noticeContent.length - 1)
                     dataList.add(nFB)
                 }
        // The listener is called on the calling thread before the cursor is closed, with rows
        // ordered newest first by id.
        listener.onGetData(dataList)
        c.close()
    }
        // 历史记录回调
        interface OnGetOrderDataListener {
            fun onGetData(data:List<OrderFindBean>)
        }
     // 只获取10条数据
    fun getHisTen(listener:NoticeFindListener){
        val nList = arrayListOf<NoticeFindBean>()
        // The limit "10" keeps only the ten highest ids. Unlike getHis, the strings are passed on
        // untrimmed and rows with empty text are kept.
        val c = orderFindSQ!!.mDH.query("orderFind",arrayOf("id,title,time,content"),null,null,null,null,"id desc","10")
        while (c.moveToNext()){
            val nFB = NoticeFindBean()
            nFB.title = c.getString(c.getColumnIndex("title"))
            nFB.time = c.getString(c.getColumnIndex("time"))
            nFB.content = c.getString(c.getColumnIndex("content"))
            nList.add(nFB)
        }
        listener.addFindData(nList)
        c.close()
    }

        // 找值，返回最后一个非空的值
     fun getData(histroyMap:HashMap<String,String>):String{
         // Returns the last non-empty value met in HashMap iteration order. If the map is empty or
         // all its values are empty, the result is "".
         var s = ""
         for (x in histroyMap){
             val aa = x.value
                if (aa.isNotEmpty()){
                    s = aa
                }
         }
         return s
    }
    // 从网络获取数据
    fun getData(listener:DataListenerKt,properties: HashMap<String,String>){
                webServiceHttp(listener,properties)
    }
    // 请求订单列表
    fun webServiceHttp(listener: DataListenerKt,properties:HashMap<String,String>) {
        WebServiceUtils.callWebService("http://api.example/CarNoticeService.asmx",
                "GetOrderList",properties,object : WebServiceUtils.WebServiceCallBack{
            override fun callBack(soapObject: SoapObject?) {
                if (soapObject != null){
                    val detail = soapObject.getProperty("GetOrderListResult") as SoapPrimitive
                    // When MyGson.getCode reads 0, only the message is sent through Field. Any
                    // other code leads to parsing the list field.
                    if (MyGson.getCode(detail.toString()) == 0){
                        val msg = MyGson.getMsg(detail.toString())
                        listener.Field(msg)
                    }else{
                        // optString returns "" when "list" is absent, and JSONArray("") then
                        // throws a JSONException inside this callback.
                        val orderArray = JSONObject(detail.toString()).optString("list")
                        Log.i("orderGson:",orderArray)
                        val jsonArray = JSONArray(orderArray)
                        val gson = Gson()
                        val list = gson.fromJson<List<OrderBean>>(jsonArray.toString(),object : TypeToken<List<OrderBean?>>() {}.type)
                        listener.addData(list)
                    }

                }else{
                    // With no SOAP object, only a log line is written and the listener gets no
                    // callback.
                    Log.i("GetOrderModel","获取WebService数据错误")
                }
            }

        })

    }

}
