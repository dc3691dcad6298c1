/*
 * Sends order edits to a SOAP service and fetches an order's pictures over HTTP. Each update
 * method forwards to a matching setNew method, passing the log-only report callback and the phone
 * given at construction. Each setNew method builds a map of string parameters and calls
 * WebServiceUtils.callWebService with an Edit operation name. It then reads the reply property
 * named after that operation plus Result, which is JSON text read through MyGson: a nonzero code
 * hands IsSuccess and the message to the listener, and a zero code hands false. Status and ticket
 * labels are turned into codes through ChooseActivity's maps before they are sent.
 */
package wl.app.model

import com.zhy.http.okhttp.OkHttpUtils
import org.json.JSONObject
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import wl.app.util.MyGson
import wl.app.data.Data
import wl.app.util.WebServiceUtils
import wl.app.wlcar.find.ChooseActivity

/**
 * Order edits through the Edit* methods of the service, each sent with the editing member's phone.
 */
class OrderDetailModel(private val memberPhone: String = "") {
    /**
     * Default listener for every update method: it writes the flag and message to logcat under the
     * OrderDetailModel tag, so callers of the update methods see the outcome only in the log.
     */
    private val report: (Boolean, String) -> Unit = { ok, msg -> android.util.Log.d("OrderDetailModel", "$ok $msg") }

    /**
     * The frame number goes out under the key cjhm through the EditCJHM operation.
     */
    fun updateCJHM(orderId: String, cjhm: String) = setNewFrameNumber(report, memberPhone, orderId, cjhm)

    /** The status arrives as its label; the service takes its code. */
    fun updateDDZT(orderId: String, statusName: String) =
            setNewOrderStatus(report, memberPhone, orderId, ChooseActivity.orderStatusHash[statusName] ?: statusName)

    /**
     * A label found in ticketStatusHash is sent as its code, and a label missing from the map is
     * sent unchanged, so a name with no entry goes out as that same text under hgzlx.
     */
    fun updateHGZ(orderId: String, ticketName: String) =
            setNewTicketStatus(report, memberPhone, orderId, ChooseActivity.ticketStatusHash[ticketName] ?: ticketName)

    /** Saves both records, the problem record (问题记录) and the credit record (信用记录). */
    fun updateXYJL(orderId: String, wtjl: String, xyjl: String) {
        // These are two separate service calls, each with the open flag fixed to true, and each
        // reports to report on its own, so one record can save while the other fails.
        setNewWTJL(report, orderId, wtjl, true, memberPhone)
        setNewXYJL(report, orderId, xyjl, true, memberPhone)
    }

    /**
     * These three setters take the phone last, while the frame, status and ticket setters take it
     * second, and the arguments here follow each order.
     */
    fun updateZYQ(orderId: String, zyq: String) = setNewZYQ(report, orderId, zyq, memberPhone)

    fun updateDPPZ(orderId: String, dppz: String) = setNewDPPZ(report, orderId, dppz, memberPhone)

    fun updateGZPZ(orderId: String, gzpz: String) = setNewGZPZ(report, orderId, gzpz, memberPhone)

    /** The order's banner pictures as BannerData JSON; blocking, so called off the main thread. */
    fun getImgData(orderId: String): String? = try {
        // orderId is appended to the query as is, execute() blocks until the reply arrives, use
        // closes the response once the body is read, and a reply with no body gives null.
        OkHttpUtils.get().url(Data.HeadUrl + "/index.php?m=cars_type&c=index&a=get_order_img&orderId=" + orderId)
                .build().execute().use { it.body()?.string() }
    } catch (e: java.io.IOException) {
        // Only IOException is turned into null here; any other exception reaches the caller.
        null
    }

    /**
     * 修改车架号
     */
    fun setNewFrameNumber(listener: (isSuccess: Boolean, msg: String) -> Unit, userPhone: String, orderId: String, newFrameNumber: String) {
        // The keys are the service's parameter names, and every value is sent as a string.
        val properties = HashMap<String, String>()
        properties["memberPhone"] = userPhone
        properties["orderId"] = orderId
        properties["cjhm"] = newFrameNumber

        // The operation name EditCJHM also fixes the reply property read below, EditCJHMResult.
        WebServiceUtils.callWebService("http://api.freight-notice.example/CarNoticeService.asmx", "EditCJHM", properties, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(response: SoapObject?) {
                // With no response the listener is never called, so the caller gets no result at
                // all.
                if (response != null) {
                    // The cast throws ClassCastException if the property is not a primitive value.
                    val result = response!!.getProperty("EditCJHMResult") as SoapPrimitive
                    // On a nonzero code, success comes from the IsSuccess field and is true only
                    // when it reads exactly "true"; for example, code 1 with IsSuccess "false"
                    // calls listener(false, msg).
                    if (MyGson.getCode(result.toString()) != 0) {
                        // JSONObject throws JSONException when the text is not a JSON object, and
                        // then the listener is not reached.
                        val cjhmjson = JSONObject(result.toString())
                        val msg = MyGson.getMsg(result.toString())
                        var IsSuccess = MyGson.getValue(result.toString(), "IsSuccess")
                        listener(if (IsSuccess == "true") true else false, msg)
                    } else {
                        // A code of 0 is reported as a failure, carrying the service's message.
                        listener(false, MyGson.getMsg(result.toString()))
                    }
                }

            }
        })
    }


    /**
     * 修改订单状态（例如修改订单状态（已创建订单；接取运单；等待起运....），内部数字代表状态值）
     */
    fun setNewOrderStatus(listener: (isSuccess: Boolean, msg: String) -> Unit, userPhone: String, orderId: String, newOrderStatus: String) {
        val properties = HashMap<String, String>()
        properties["memberPhone"] = userPhone
        properties["orderId"] = orderId
        // ddzt carries the code from updateDDZT's map lookup, or the label itself when no code was
        // found.
        properties["ddzt"] = newOrderStatus

        WebServiceUtils.callWebService("http://api.freight-notice.example/CarNoticeService.asmx", "EditDDZT", properties, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(response: SoapObject?) {
                if (response != null) {

                    // Reply handling is the same as in setNewFrameNumber, read here from
                    // EditDDZTResult.
                    val result = response!!.getProperty("EditDDZTResult") as SoapPrimitive
                    if (MyGson.getCode(result.toString()) != 0) {
                        val cjhmjson = JSONObject(result.toString())
                        val msg = MyGson.getMsg(result.toString())
                        var IsSuccess = MyGson.getValue(result.toString(), "IsSuccess")
                        listener(if (IsSuccess == "true") true else false, msg)
                    } else {
                        listener(false, MyGson.getMsg(result.toString()))
                    }
                }

            }
        })
    }

    /**
     * 修改海关状态
     */
    fun setNewTicketStatus(listener: (isSuccess: Boolean, msg: String) -> Unit, userPhone: String, orderId: String, newOrderStatus: String) {
        val properties = HashMap<String, String>()
        properties["memberPhone"] = userPhone
        properties["orderId"] = orderId
        // The ticket value goes under hgzlx to EditHGZ, although the parameter is named
        // newOrderStatus.
        properties["hgzlx"] = newOrderStatus

        WebServiceUtils.callWebService("http://api.freight-notice.example/CarNoticeService.asmx", "EditHGZ", properties, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(response: SoapObject?) {
                if (response != null) {
                    val result = response!!.getProperty("EditHGZResult") as SoapPrimitive
                    if (MyGson.getCode(result.toString()) != 0) {
                        val cjhmjson = JSONObject(result.toString())
                        val msg = MyGson.getMsg(result.toString())
                        var IsSuccess = MyGson.getValue(result.toString(), "IsSuccess")
                        listener(if (IsSuccess == "true") true else false, msg)
                    } else {
                        listener(false, MyGson.getMsg(result.toString()))
                    }
                }

            }
        })
    }


    /**
     * 修改卸货地址
     */
    fun setNewWTJL(listener: (isSuccess: Boolean, msg: String) -> Unit, orderId: String, newWTJL: String, isOpenWTJL: Boolean, memberPhone: String) {
        val properties = HashMap<String, String>()
        properties["orderId"] = orderId
        properties["wtjl"] = newWTJL
        // Boolean.toString gives "true" or "false", and that text is sent under isOpenWtjl.
        properties["isOpenWtjl"] = isOpenWTJL.toString() + ""
        properties["memberPhone"] = memberPhone

        WebServiceUtils.callWebService("http://api.freight-notice.example/CarNoticeService.asmx", "EditWTJL", properties, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(response: SoapObject?) {
                if (response != null) {
                    // The reply is read from EditWTJLResult and handled as in setNewFrameNumber.
                    val result = response!!.getProperty("EditWTJLResult") as SoapPrimitive
                    if (MyGson.getCode(result.toString()) != 0) {
                        val cjhmjson = JSONObject(result.toString())
                        val msg = MyGson.getMsg(result.toString())
                        var IsSuccess = MyGson.getValue(result.toString(), "IsSuccess")
                        listener(if (IsSuccess == "true") true else false, msg)
                    } else {
                        listener(false, MyGson.getMsg(result.toString()))
                    }
                }

            }
        })
    }

    /**
     * 修改卸货详细地址
     */
    fun setNewXYJL(listener: (isSuccess: Boolean, msg: String) -> Unit, orderId: String, newXYJL: String, isOpenXYJL: Boolean, memberPhone: String) {
        val properties = HashMap<String, String>()
        properties["orderId"] = orderId
        properties["xyjl"] = newXYJL
        // The key is spelled isOpenXYJL, with a different casing from setNewWTJL's isOpenWtjl, and
        // it is sent exactly as written.
        properties["isOpenXYJL"] = isOpenXYJL.toString() + ""
        properties["memberPhone"] = memberPhone

        WebServiceUtils.callWebService("http://api.freight-notice.example/CarNoticeService.asmx", "EditXYJL", properties, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(response: SoapObject?) {
                if (response != null) {
                    // The reply is read from EditXYJLResult, and a zero code reports false just as
                    // in the other setters.
                    val result = response!!.getProperty("EditXYJLResult") as SoapPrimitive
                    if (MyGson.getCode(result.toString()) != 0) {
                        val cjhmjson = JSONObject(result.toString())
                        val msg = MyGson.getMsg(result.toString())
                        var IsSuccess = MyGson.getValue(result.toString(), "IsSuccess")
                        listener(if (IsSuccess == "true") true else false, msg)
                    } else {
                        listener(false, MyGson.getMsg(result.toString()))
                    }
                }

            }
        })
    }

    /**
     * 修改装货要求
     */
    fun setNewZYQ(listener: (isSuccess: Boolean, msg: String) -> Unit, orderId: String, newZYQ: String, memberPhone: String) {
        // This call has no open flag, unlike the WTJL and XYJL setters, and sends only the order,
        // value and phone.
        val properties = HashMap<String, String>()
        properties["orderId"] = orderId
        properties["zyq"] = newZYQ
        properties["memberPhone"] = memberPhone

        WebServiceUtils.callWebService("http://api.freight-notice.example/CarNoticeService.asmx", "EditZYQ", properties, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(response: SoapObject?) {
                if (response != null) {
                    // The result property EditZYQResult must stay paired with the EditZYQ
                    // operation name above, since both are written separately.
                    val result = response!!.getProperty("EditZYQResult") as SoapPrimitive
                    if (MyGson.getCode(result.toString()) != 0) {
                        val cjhmjson = JSONObject(result.toString())
                        val msg = MyGson.getMsg(result.toString())
                        var IsSuccess = MyGson.getValue(result.toString(), "IsSuccess")
                        listener(if (IsSuccess == "true") true else false, msg)
                    } else {
                        listener(false, MyGson.getMsg(result.toString()))
                    }
                }

            }
        })
    }

    /**
     * 修改装货配置
     */
    fun setNewGZPZ(listener: (isSuccess: Boolean, msg: String) -> Unit, orderId: String, newGZPZ: String, memberPhone: String) {
        // The gzpz value goes to EditGZPZ with the same three keys as setNewZYQ.
        val properties = HashMap<String, String>()
        properties["orderId"] = orderId
        properties["gzpz"] = newGZPZ
        properties["memberPhone"] = memberPhone

        WebServiceUtils.callWebService("http://api.freight-notice.example/CarNoticeService.asmx", "EditGZPZ", properties, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(response: SoapObject?) {
                if (response != null) {
                    // A missing EditGZPZResult property or a non-primitive one ends the callback
                    // before the listener runs.
                    val result = response!!.getProperty("EditGZPZResult") as SoapPrimitive
                    if (MyGson.getCode(result.toString()) != 0) {
                        val cjhmjson = JSONObject(result.toString())
                        val msg = MyGson.getMsg(result.toString())
                        var IsSuccess = MyGson.getValue(result.toString(), "IsSuccess")
                        listener(if (IsSuccess == "true") true else false, msg)
                    } else {
                        listener(false, MyGson.getMsg(result.toString()))
                    }
                }

            }
        })
    }

    /**
     * 修改卸货配置
     */
    fun setNewDPPZ(listener: (isSuccess: Boolean, msg: String) -> Unit, orderId: String, newDPPZ: String, memberPhone: String) {
        // The dppz value goes to EditDPPZ with the same three keys as setNewZYQ.
        val properties = HashMap<String, String>()
        properties["orderId"] = orderId
        properties["dppz"] = newDPPZ
        properties["memberPhone"] = memberPhone

        WebServiceUtils.callWebService("http://api.freight-notice.example/CarNoticeService.asmx", "EditDPPZ", properties, object : WebServiceUtils.WebServiceCallBack {
            override fun callBack(response: SoapObject?) {
                if (response != null) {
                    // The reply is read from EditDPPZResult and handled as in setNewFrameNumber.
                    val result = response!!.getProperty("EditDPPZResult") as SoapPrimitive
                    if (MyGson.getCode(result.toString()) != 0) {
                        val cjhmjson = JSONObject(result.toString())
                        val msg = MyGson.getMsg(result.toString())
                        var IsSuccess = MyGson.getValue(result.toString(), "IsSuccess")
                        listener(if (IsSuccess == "true") true else false, msg)
                    } else {
                        listener(false, MyGson.getMsg(result.toString()))
                    }
                }

            }
        })
    }
}
