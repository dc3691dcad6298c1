/*
 * Runs an order search screen: text fields, three picker rows and an extra-question screen fill a
 * form, which is turned into a request parameter map and sent through GetOrderModel. The pickers
 * are other activities whose results come back through onActivityResult. On start,
 * MerchandiserFindModel fills the shared merchandiser name-to-id table in ChooseActivity by
 * calling addData. Each search saves the filled fields as a history record, and onResume reloads
 * history through getHis into onGetData, which fills the list and puts the newest record back into
 * the form. The isNotRequst flag stops that reload after a picker returns, so a fresh selection is
 * not overwritten.
 */
package wl.app.wlcar.order

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import base.BaseActivity
import java.io.Serializable
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_order_find.*
import org.greenrobot.eventbus.EventBus
import wl.app.adapter.HistoryOrderFindAdapter
import wl.app.bean.MerchandiserBean
import wl.app.bean.OrderBean
import wl.app.bean.OrderFindBean
import wl.app.bean.SortBean
import wl.app.event.OrderEvent
import wl.app.model.CarPicModel
import wl.app.model.DataListenerKt
import wl.app.model.GetOrderModel
import wl.app.model.MerchandiserFindModel
import wl.app.present.OrderActivityPresent
import wl.app.util.SerializableHashMap
import wl.app.view.Dia
import wl.app.wlcar.MainTabActivity
import wl.app.wlcar.R
import wl.app.wlcar.find.ChooseActivity

class OrderFindActivity : BaseActivity(), GetOrderModel.OnGetOrderDataListener, DataListenerKt {
    /**
     * Receives the merchandiser list and rebuilds the shared name-to-id table that getFindContent
     * uses to turn the shown merchandiser name into an id. With duplicate names, the id of the
     * last entry wins.
     */
    override fun addData(data: Any) {
        data as List<MerchandiserBean>
        ChooseActivity.merchandiserHash.clear()
        for (i in data.indices) {
            ChooseActivity.merchandiserHash[data[i].name] = data[i].id.toString()
        }
    }

    override fun onGetData(data: List<OrderFindBean>) {
        orderDataList = data
        //历史记录
        histroyAdapter?.addAll(orderDataList)
        // An empty history returns before clear(), so the form keeps whatever it holds.
        if(data.isEmpty()){
            return
        }
        // Cleared first because saveDataTextToView only sets views whose tag appears in the
        // record, so other fields would otherwise keep older text.
        clear()
        saveDataTextToView(orderDataList[0])
    }

    override fun initView() {
        super.initView()
        llMerchandiser.setOnClickListener {
            // Each picker row passes the same constant as both the orderCode extra and the request
            // code, so onActivityResult can tell which row to fill.
            intent = Intent(this, ChooseActivity::class.java)
            intent.putExtra("orderCode", ChooseActivity.MERCHANDISER_TYPE)
            startActivityForResult(intent, ChooseActivity.MERCHANDISER_TYPE)
        }

        llOrderStatus.setOnClickListener {
            intent = Intent(this, ChooseActivity::class.java)
            intent.putExtra("orderCode", ChooseActivity.ORDERSTATUS_TYPE)
            startActivityForResult(intent, ChooseActivity.ORDERSTATUS_TYPE)
        }

        llTicketStatus.setOnClickListener {
            intent = Intent(this, ChooseActivity::class.java)
            intent.putExtra("orderCode", ChooseActivity.TICKETSTATUS)
            startActivityForResult(intent, ChooseActivity.TICKETSTATUS)
        }
        tvOtherQuestion.setOnClickListener {
            // The current extra answers are passed on only if at least one is non-empty, so
            // otherwise the extra screen starts blank.
            var beforeFindList: Boolean = false
            for ((key, value) in otherFindHashMap) {
                if (value.length != 0) {
                    beforeFindList = true
                }
            }
            intent = Intent(this, OrderFindExtraQuestionActivity::class.java)
            if (beforeFindList) {
                val myMap = SerializableHashMap()
                myMap.map = otherFindHashMap
                val bundle = Bundle()
                bundle.putSerializable("map", myMap as Serializable)
                intent.putExtras(bundle)
            }

            intent.putExtra("orderCode", REQUEST_CODE_OTHER)
            startActivityForResult(intent, REQUEST_CODE_OTHER)
        }
        tvFind.setOnClickListener {
            // Setting the flag makes the next onResume reload history, which then includes the
            // record this search saves.
            isNotRequst = true
            getFindContent()
        }

        // While this box is checked, the order status row is emptied and locked, because
        // getFindContent then uses a fixed status instead of a picked one.
        ckArrears.setOnCheckedChangeListener { buttonView, ischecked ->
            if (ischecked) {
                tvOrderStatus.text = ""
                llOrderStatus.isClickable = false

            } else {
                llOrderStatus.isClickable = true
            }
        }

        tvClear.setOnClickListener {
            allClear()
        }
        // Views are paired with GetOrderModel.KEY_LIST by position, so this order must match that
        // list, and the list needs at least nine entries. The tags are the keys used both when
        // saving history and when restoring it.
        orderEditViewList = arrayOf(
                etContract,
                etVehicleModel, etChassisModel, etCustomer, etCarName, tvMerchandiser, tvTicketStatus, tvOrderStatus, etFrame)
        orderEditViewList!!.forEachIndexed { i, element ->
            element.tag = GetOrderModel.KEY_LIST[i]
        }


        // Clicking a history entry resets the whole form, checkboxes included, and then loads that
        // entry.
        histroyAdapter = HistoryOrderFindAdapter(orderDataList as MutableList<OrderFindBean>, {
            allClear()
            saveDataTextToView(it)
        })
        rvOrderHistory.adapter = histroyAdapter
    }

    override fun init() {
        super.init()
        getOrderModel = GetOrderModel(this)
    }

    override fun initData() {
        super.initData()
        // The merchandiser list arrives later in this activity's addData.
        MerchandiserFindModel().addData(this )
    }

    override fun onResume() {
        super.onResume()
        // True on first start and after a search; false after any picker returns.
        if (isNotRequst) {
            getOrderModel!!.getHis(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0 is RESULT_CANCELED. The current field values are left untouched.
        isNotRequst = false
        if (resultCode == 0) {
            return
        }
        // For non-cancelled results, each picker must return a SortBean under "data" and the extra
        // screen a SerializableHashMap under "map"; the casts rely on this.
        if (requestCode == ChooseActivity.ORDERSTATUS_TYPE) {
            val dataBean = data?.getSerializableExtra("data") as SortBean
            tvOrderStatus.text = dataBean.name
        } else if (requestCode == ChooseActivity.MERCHANDISER_TYPE) {
            val dataBean = data?.getSerializableExtra("data") as SortBean
            tvMerchandiser.text = dataBean.name
        } else if (requestCode == ChooseActivity.TICKETSTATUS) {
            val dataBean = data?.getSerializableExtra("data") as SortBean
            tvTicketStatus.text = dataBean.name
        } else if (requestCode == REQUEST_CODE_OTHER) {
            val resultData = data?.extras?.get("map") as SerializableHashMap
            otherFindHashMap = resultData.map
            tvOtherQuestion.text = orderActivityPresent.otherFindHashmapToView(otherFindHashMap)
        }

    }

    /**
     * Builds the request map from the form and runs the search; the defaults ask for page 1 with
     * 10 rows.
     */
    private fun getFindContent( currentPager: Int? = 1,pagerSize:Int? = 10) {
        val htbh: String = etContract.text.toString()
        val vehicleModel: String = etVehicleModel.text.toString()
        val chassisModel: String = etChassisModel.text.toString()
        val customer = etCustomer.text.toString()
        val carName = etCarName.text.toString()
        val merchandiser = tvMerchandiser.text.toString()
        val orderStatusStr: String = tvOrderStatus.text.toString()
        val ticketStatus: String = tvTicketStatus.text.toString()
        val frame: String = etFrame.text.toString()

        properties.put("htbh", htbh)
        properties.put("cjhm", frame)
        // Missing extra answers are sent as empty strings, so every key is present in the request.
        if (otherFindHashMap["xyjl"] == null) {
            properties.put("xyjl", "")
        } else {
            otherFindHashMap["xyjl"]?.let { properties.put("xyjl", it) }
        }
        if (otherFindHashMap["wtjl"] == null) {
            properties.put("wtjl", "")
        } else {
            otherFindHashMap["wtjl"]?.let { properties.put("wtjl", it) }
        }
        if (otherFindHashMap["tlsj"] == null) {
            properties.put("tlsj", "")
        } else {
            otherFindHashMap["tlsj"]?.let { properties.put("tlsj", it) }
        }
        properties.put("zcxh", vehicleModel)
        properties.put("dpxh", chassisModel)
        properties.put("dckh", customer)
        properties.put("clmc", carName)

        // A name not found in the shared table, such as one set before the merchandiser list has
        // loaded, is sent as an empty id.
        val merchandiserId = if (merchandiser.isEmpty()) {
            ""
        } else if (ChooseActivity.merchandiserHash.get(merchandiser) == null) {
            ""
        } else {
            ChooseActivity.merchandiserHash.get(merchandiser)!!
        }
        properties.put("gdryid", merchandiserId)


        //订单状态
        val ddzt = if (ckArrears.isChecked) {
            // The fixed or picked status name must be a key of orderStatusHash, and a picked
            // ticket name a key of ticketStatusHash, or the !! lookup fails.
            ChooseActivity.orderStatusHash.get("整车出库")!!.toString()
        } else if (orderStatusStr.isEmpty()) {
            ""
        } else {
            ChooseActivity.orderStatusHash.get(orderStatusStr)!!.toString()
        }
        properties.put("ddzt", ddzt)

        //合格证ID
        val ticket = if (ticketStatus.isEmpty()) {
            ""
        } else {
            ChooseActivity.ticketStatusHash.get(ticketStatus)!!.toString()
        }
        properties.put("hgzid", ticket)


        // With the settle box checked, the range runs from getBeginXDRQ to getEndXDRQ; in May that
        // is month 03 to month 06 of the same year.
        properties.put("beginXDRQ", if (ckSettle.isChecked) getBeginXDRQ() else "")
        properties.put("endXDRQ", if (ckSettle.isChecked) getEndXDRQ() else "")

        // Paging keys are blanked so they do not count in the emptiness check below, and they get
        // real values only once that check passes.
        properties.put("pageIndex", "")
        properties.put("pageSize", "")

        // History comes from the views and extra answers, not from properties, so nothing is saved
        // when all of them are empty.
        val map = getSaveAllData()
        if (map.size != 0) {
            getOrderModel!!.insert(map)
        }
        // The spare box forces iswtjl and overwrites any wtjl answer with a fixed value, which
        // alone makes the request non-empty.
        if (ckSpare.isChecked) {
            properties.put("iswtjl", "true")
            properties.put("wtjl", "处理中")
        } else {
            properties.put("iswtjl", "")
        }

        // Any non-empty value allows the search, including one set only by a checkbox.
        var beforeEmpy = true
        for ((k, v) in properties) {
            if (v.isNotEmpty()) {
                beforeEmpy = false
                break
            }
        }
        if(beforeEmpy){
            Toast.makeText(this, "请输入至少一项数据进行查找",Toast.LENGTH_SHORT).show()
            return
        }
        properties.put("pageIndex",currentPager.toString())
        properties.put("pageSize",pagerSize.toString())

        val dia = Dia(this, R.style.dialog, R.layout.dia_wt)
        dia.show()
        getOrderModel!!.getData(object : DataListenerKt {
            @Suppress("UNCHECKED_CAST")
            override fun addData(data: Any) {
                data as List<OrderBean>
                // With no results, the dialog closes, a centred message shows and history is
                // reloaded.
                if(data.size == 0){
                    dia.dismiss()
                    val toast = Toast.makeText(this@OrderFindActivity,"无查询结果",Toast.LENGTH_SHORT)
                    toast.show()
                    getOrderModel!!.getHis(this@OrderFindActivity)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }else{
                    // Sets each order's imageUrl to the first picture returned for its index. The
                    // second block closes the dialog, switches the parent MainTabActivity with
                    // checkTo and posts the orders with the request map; the parent must be a
                    // MainTabActivity.
                    CarPicModel.getListOnePic(data,{ i, carPicData ->
                        data[i].imageUrl = carPicData[0]
                    }, {
                        dia.dismiss()
                        (parent as MainTabActivity).checkTo("7")
                        EventBus.getDefault().post(OrderEvent(data, null, properties, 233))
                    })
                }

            }
        }, properties)

    }

    /**
     * Calendar.MONTH is zero-based, so the +2 gives a month number one past the current one. In
     * May (MONTH 4) this is 6, and the start month is 3 of the same year. In January (MONTH 0) it
     * is 2, so 2 - 3 <= 0 and the start becomes month 11 of the previous year. Months below 10 are
     * zero-padded to a six-digit year-month string.
     */
    private fun getBeginXDRQ(): String {
        var returnString = ""
        var beforeYear = calendar.get(Calendar.YEAR)
        var beforeMonth = calendar.get(Calendar.MONTH) + 2
        var region = beforeMonth - 3
        if (region <= 0) {
            region = beforeMonth + 9
            beforeYear--
        }
        if (region < 10) {
            returnString = beforeYear.toString() + "0" + region.toString()
        } else {
            returnString = beforeYear.toString() + region.toString()
        }
        return returnString
    }

    /**
     * Returns the month after the current one as year plus two-digit month. In December, MONTH 11
     * gives 13, which rolls over to 1 of the next year; in May the result is the same year plus
     * "06".
     */
    private fun getEndXDRQ(): String {
        var nowYear = calendar.get(Calendar.YEAR)
        var nowMonth = calendar.get(Calendar.MONTH) + 2
        if (nowMonth > 12) {
            nowMonth -= 12
            nowYear++
        }
        return if (nowMonth < 10) {
            nowYear.toString() + "0" + nowMonth.toString()
        } else {
            nowYear.toString() + nowMonth.toString()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_find
    }


    /**
     * Empties every field, the extra answers and the request map but leaves the three checkboxes
     * as they are; used before restoring the newest history record.
     */
    fun clear() {
        etContract.setText("")
        etVehicleModel.setText("")
        etChassisModel.setText("")
        etCustomer.setText("")
        etCarName.setText("")
        etFrame.setText("")

        tvMerchandiser.text = ""
        tvOrderStatus.text = ""
        tvTicketStatus.text = ""
        tvOtherQuestion.text = ""

        otherFindHashMap.clear()
        properties.clear()

    }

    /**
     * Like clear, but also unchecks the three boxes; used by the clear button and when a history
     * entry is picked.
     */
    fun allClear() {
        etContract.setText("")
        etVehicleModel.setText("")
        etChassisModel.setText("")
        etCustomer.setText("")
        etCarName.setText("")
        etFrame.setText("")

        tvMerchandiser.text = ""
        tvOrderStatus.text = ""
        tvTicketStatus.text = ""

        ckSpare.isChecked = false
        ckArrears.isChecked = false
        ckSettle.isChecked = false

        tvOtherQuestion.text = ""

        otherFindHashMap.clear()
        properties.clear()
    }

    /**
     * Both keys and values get a trailing "、", so a field tagged k holding A1 is stored as "k、" to
     * "A1、"; extra answers are added the same way when non-empty.
     */
    fun getSaveAllData(): HashMap<String, String> {
        val saveMap: HashMap<String, String> = HashMap()
        orderEditViewList!!.forEachIndexed { index, view ->
            if (view.text.toString().length != 0) {
                val key = "${view.tag}、"
                val value = "${view.text}、"
                saveMap.put(key, value)
            }
        }
        for ((key, value) in otherFindHashMap) {
            if (value.length != 0) {
                saveMap.put(key + "、", value + "、")
            }
        }
        return saveMap
    }

    /**
     * Both content and title must be non-null. Each key from getSavaHash sets the text of the view
     * with a matching tag, and a key listed in KEY_LIST2 becomes an extra answer. Views are not
     * cleared here, so callers clear them first.
     */
    fun saveDataTextToView(orderFindBean: OrderFindBean) {
        val content = orderFindBean.content!!
        val title = orderFindBean.title!!
        val savaHashMap = orderActivityPresent.getSavaHash(content, title)
        otherFindHashMap.clear()
        for ((key, value) in savaHashMap) {
            orderEditViewList!!.forEachIndexed { _, view ->
                if (view.tag == key) {
                    view.text = value
                }
            }
            (0 until GetOrderModel.KEY_LIST2.size).forEach {
                if (key == GetOrderModel.KEY_LIST2[it]) {
                    otherFindHashMap.put(GetOrderModel.KEY_LIST2[it], value)
                }
            }
        }
        tvOtherQuestion.text = orderActivityPresent.otherFindHashmapToView(otherFindHashMap)

    }

    /**
     * Read once at first use, so the month range reflects that moment rather than the time of a
     * later search.
     */
    val calendar by lazy {
        Calendar.getInstance()
    }
    val carPicModel: CarPicModel by lazy {
        CarPicModel()
    }
    var getOrderModel: GetOrderModel? = null
    var histroyAdapter: HistoryOrderFindAdapter? = null
    var orderEditViewList: Array<TextView>? = null
    /**
     * Kept across searches: each search overwrites the keys it sets, and only clear and allClear
     * empty it.
     */
    val properties: HashMap<String, String> = HashMap()
    /**
     * Latest history from getHis; it is also the list the history adapter is first built with.
     */
    var orderDataList: List<OrderFindBean> = ArrayList()
    val orderActivityPresent: OrderActivityPresent by lazy {
        OrderActivityPresent()
    }
    var isNotRequst = true
    /**
     * Request code for the extra-question screen, also sent to it as the orderCode extra.
     */
    val REQUEST_CODE_OTHER = 23
    /**
     * Replaced by the map the extra screen returns, and rebuilt from KEY_LIST2 keys when a history
     * record is restored.
     */
    var otherFindHashMap: HashMap<String, String> = HashMap()

}
