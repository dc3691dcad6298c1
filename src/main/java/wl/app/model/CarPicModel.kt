/*
 * Fetches lists of car picture URLs by model code and returns them on the UI thread. getData runs
 * one GET in a background block and hands the parsed string list to a DataListenerKt.
 * getListOnePic starts one getData per item and counts the replies down to a final callback.
 */
package wl.app.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import wl.app.bean.OrderBean
import wl.app.data.Data

class CarPicModel {
    companion object {
        fun getData(zcxh: String, listenerKt: DataListenerKt) {
            doAsync {
                OkHttpUtils
                        .get()
                        .url("${Data.HeadUrl}/index.php?m=cars_type&c=index&a=get_pic&clxh=$zcxh")
                        .build()
                        .execute(object : StringCallback() {
                            override fun onResponse(response: String, id: Int) {
                                // The TypeToken keeps the ArrayList<String> element type at
                                // runtime, so Gson builds a list of strings.
                                val fromJson = Gson().fromJson<ArrayList<String>>(response, object : TypeToken<ArrayList<String>>() {}.type)
                                uiThread {
                                    listenerKt.addData(fromJson)
                                }
                            }

                            // Failures deliver an empty list to listenerKt for this
                            // request.
                            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                                uiThread {
                                    listenerKt.addData(ArrayList<String>())
                                }
                            }

                        })
            }
        }

        // endCallback fires when the pictures for every list item have arrived
        fun getListOnePic(list: List<OrderBean>, indexCallback: (Int, ArrayList<String>) -> Unit, endCallback: () -> Unit) {
            val size = list.size
            // Only items with a ZCXH are counted, because skipped items never reply: 5 items with
            // 2 lacking one start at 3, and endCallback runs after the third reply.
            var waiting = list.count { it.getZCXH() != null }
            // With nothing to wait for, endCallback fires at once.
            if (waiting == 0)
                endCallback()

            for (i in 0 until size) {
                val zcxh = list[i].getZCXH()
                // Items without a ZCXH are skipped.
                if (zcxh != null)
                    // Each listener captures its own i, so replies that arrive out of order still
                    // reach the right index.
                    getData(zcxh, object : DataListenerKt {
                        override fun addData(data: Any) {
                            val pics = data as ArrayList<String>
                            // A failed request gives no pictures: the item shows the default one.
                            if (pics.isEmpty()) list[i].imageUrl = null else indexCallback(i, pics)
                            // Replies are posted to the main thread, so these decrements run one
                            // at a time and endCallback fires once.
                            if (--waiting == 0)
                                endCallback()
                        }
                    })
            }
        }
    }
}
