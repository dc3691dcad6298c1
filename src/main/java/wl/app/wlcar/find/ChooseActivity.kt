/*
 * Shows a single-choice list and returns the picked entry to the caller through setResult, then
 * finishes. The Intent extras pick the mode: "orderCode" loads salesperson, order-status or
 * certificate-status entries and returns a SortBean; otherwise "orderDetailFragmentCode" loads a
 * status list filtered by MainTabActivity.userType; otherwise "code" indexes texts and returns a
 * plain String. Every list is turned into the shared beans list before it reaches the adapter, and
 * the click, back-bar and back-key handlers all read beans and the mode codes set in initData. A
 * picked "空" entry is sent back with a blank name.
 */
package wl.app.wlcar.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import java.io.Serializable
import wl.app.adapter.BaseAdapter
import wl.app.bean.MerchandiserBean
import wl.app.bean.SortBean
import wl.app.model.DataListenerKt
import wl.app.model.MerchandiserFindModel
import wl.app.util.TopBar
import wl.app.wlcar.MainTabActivity
import wl.app.wlcar.R

/*
创建一个activity 集合所有筛选功能
*/
class ChooseActivity : Activity(), DataListenerKt {
    companion object {

        /**
         * Maps each order-status label to its numeric code as a string, e.g. "整车出库" to "3".
         */
        val orderStatusHash = object : HashMap<String, String>() {
            init {
                put("订单开始", "0")
                put("底盘入库", "1")
                put("整车待售", "8")
                put("整车出库", "3")
                put("钱货两讫", "4")
                put("装配排单", "5")
                put("油漆排单", "6")
                put("油漆完成", "7")
                put("装配完成", "2")
            }
        }
        val ticketStatusHash = object : HashMap<String, String>() {
            init {
                put("无证(底盘+整车)", "0")
                put("底盘出证+整车无证", "1")
                put("整车出证+底盘无证", "2")
                put("有证(底盘+整车)", "3")
            }
        }
        /**
         * Starts empty and is a mutable var; nothing here fills it.
         */
        var merchandiserHash  = HashMap<String, String>()
        /**
         * The values 1, 2 and 3 are matched against the "orderCode" and "orderDetailFragmentCode"
         * extras in initData.
         */
        val MERCHANDISER_TYPE = 1
        val ORDERSTATUS_TYPE = MERCHANDISER_TYPE + 1
        val TICKETSTATUS = MERCHANDISER_TYPE + 2

    }

    private var adapte: BaseAdapter? = null
    private var listview: ListView? = null
    private var back: LinearLayout? = null
    private var beans: ArrayList<SortBean>? = null
    /**
     * Never read; the active mode comes from orderCode, orderDetailCode and code.
     */
    private var chooseType: Int? = null
    /**
     * Index into texts for the plain mode; it must be 0 to 4 or texts[code] throws.
     */
    private var code = 0
    // 每个card类对应的筛选码,需要与上一个card号码对应
    private val texts = arrayOf(arrayOf("空", "单桥", "小三轴", "后八轮", "前四后六", "前四后八"), arrayOf("空", "柴油", "汽油", "电", "NG", "CNG", "LNG", "LPG", "甲醇", "氢气", "混合动力", "燃料电池"), arrayOf("空", "国三", "国四", "国五", "国六"), arrayOf("空", "半挂", "牵引车", "双排座", "单排/排半"), arrayOf(""))
    /**
     * Replaced by a new list in the orderCode path and cleared and refilled by
     * detailFragmentDataSet in the detail path.
     */
    private var orderStatusList = mutableListOf<MerchandiserBean>()
    private val ticketStatuesList = mutableListOf<MerchandiserBean>()
    private var orderCode = -1
    private var orderDetailCode = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.active_choose)
        // Filled here so the certificate-status detail mode can show it; toMerchandiserList later
        // inserts a blank entry at index 0, giving five rows.
        ticketStatuesList.add(MerchandiserBean(0,"无证(底盘+整车)", ""))
        ticketStatuesList.add(MerchandiserBean(1,"底盘出证+整车无证",""))
        ticketStatuesList.add(MerchandiserBean(2,"整车出证+底盘无证", ""))
        ticketStatuesList.add(MerchandiserBean(3,"有证(底盘+整车)", ""))
        TopBar.setTopBar(this)
        initView()
        initData()
    }

    private fun initView() {
        adapte = BaseAdapter(this)
        listview = findViewById(R.id.listview) as ListView
        listview!!.adapter = adapte
        listview!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // In the orderCode mode the chosen bean is changed in place so a "空" row goes back
                // with an empty name.
                if(orderCode != -1) {
                    val intent = Intent()
                    if ( beans!![position].name == "空" ) {
                        beans!![position].name = ""
                    }
                    intent.putExtra("data", beans!![position] as Serializable)
                    setResult(orderCode, intent)
                    finish()
                } else if(orderDetailCode!= -1) {
                    val intent = Intent()
                    if ( beans!![position].name == "空" ) {
                        beans!![position].name = ""
                    }
                    intent.putExtra("data", beans!![position] as Serializable)
                    // The result code here is the value of orderCode.
                    setResult(orderCode, intent)
                    finish()
                } else {
                    // Plain mode returns a String instead of a bean, with result code 1.
                    val intent = Intent()
                    val name = beans!![position].name
                    intent.putExtra("data", if ( name == "空" ) "" else name)
                    setResult(1, intent)
                    finish()
                }
            }
        }
        back = findViewById(R.id.back) as LinearLayout
        back!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // beans stays null in the salesperson mode until addData arrives, so the check
                // avoids a crash; index 0 is the blank entry added by toMerchandiserList.
                if(orderCode!= -1 && beans != null) {
                    val intent = Intent()
                    beans!![0].name = ""
                    intent.putExtra("data", beans!![0] as Serializable)
                    setResult(orderCode, intent)
                    finish()
                    return
                }
                // Any other mode, or a tap before data arrives, returns result code 0 with an
                // empty string, the same as the hardware back key.
                val intent = Intent()
                intent.putExtra("data", "")
                setResult(0, intent)
                finish()
            }
        })
    }

    private fun initData() {
        // The order of the checks below sets priority: orderCode wins over
        // orderDetailFragmentCode, and "code" is used only when both are -1.
        code = intent.getIntExtra("code", 0)
        orderCode = intent.getIntExtra("orderCode", -1)
        orderDetailCode = intent.getIntExtra("orderDetailFragmentCode", -1)
        if(orderCode != -1) {
            if(orderCode == MERCHANDISER_TYPE) {
                // 请求所有业务员,结果在addData中添加
                MerchandiserFindModel().addData(this)
            } else if(orderCode == ORDERSTATUS_TYPE) {
                // This list has eight entries and leaves out id 3; with the blank entry added
                // below it shows nine rows.
                orderStatusList = arrayListOf<MerchandiserBean>(
                        MerchandiserBean(0, "订单开始", ""),
                        MerchandiserBean(1, "底盘入库", ""),
                        MerchandiserBean(5, "装配排单", ""),
                        MerchandiserBean(2, "装配完成", ""),
                        MerchandiserBean(6, "油漆排单", ""),
                        MerchandiserBean(7, "油漆完成", ""),
                        MerchandiserBean(8, "整车待售", ""),
                        MerchandiserBean(4, "钱货两讫", ""))
                toMerchandiserList(orderStatusList, true)
            } else if (orderCode == TICKETSTATUS) {
                orderStatusList = arrayListOf<MerchandiserBean>(MerchandiserBean(0, "无证(底盘+整车)", ""), MerchandiserBean(1, "底盘出证+整车无证", ""), MerchandiserBean(2, "整车出证+底盘无证", ""), MerchandiserBean(3, "有证(底盘+整车)", ""))
                toMerchandiserList(orderStatusList, true)
            }
            return
        }

        // detailFragmentDataSet must run first because it clears and refills orderStatusList for
        // the current userType.
        if(orderDetailCode != -1) {
            detailFragmentDataSet()
            if(orderDetailCode == ORDERSTATUS_TYPE) {
                // Only userType 3 gets a blank first row here, so isAddEmpty is false below; for
                // userType 3 that gives 9 statuses plus the blank row, 10 rows in total.
                if(MainTabActivity.userType == 3) {
                    orderStatusList.add(0, MerchandiserBean(-1, "空", ""))
                }
                toMerchandiserList(orderStatusList,false)
            } else if (orderDetailCode == TICKETSTATUS) {
                toMerchandiserList(ticketStatuesList, true)
            }
            return
        }
        toList(texts[code])
    }

    // 把数组格式化为beans真实集合
    private fun toList(tt: Array<String>) {
        // A new beans list is built on each call, so the click handlers index into the rows of the
        // latest call.
        beans = ArrayList<SortBean>()
        for (s in tt) {
            val bean = SortBean()
            bean.name = s
            beans!!.add(bean)
        }
        adapte!!.addAll(beans)
    }
    // 装配业务员集合, isAddEmpty为true时在首位增加一条空数据
    private fun toMerchandiserList(tt: MutableList<MerchandiserBean>, isAddEmpty: Boolean) {
        beans = ArrayList<SortBean>()
        // This changes the caller's list in place, adding a MerchandiserBean with id -1 and name
        // "空" at index 0.
        if(isAddEmpty) {
            tt.add(0, MerchandiserBean(-1, "空", ""))
        }
        // Destructuring takes the bean's components by position, so id, name and phone depend on
        // MerchandiserBean's declared field order.
        for ((id, name, phone) in tt) {
            val bean = SortBean()
            bean.name = name
            bean.id = id
            bean.phone = phone
            beans!!.add(bean)
        }
        adapte!!.addAll(beans)
    }


    // 监听后退键,设置空数据返回
    override fun onKeyDown(keycode: Int, event: KeyEvent): Boolean {
        // 4 is Android's KEYCODE_BACK; returning true stops the default back handling, so the
        // empty result is always set before finish.
        if (keycode == 4) {
            val intent = Intent()
            intent.putExtra("data", "")
            setResult(0, intent)
            finish()
            return true
        }
        return super.onKeyDown(keycode, event)
    }

    /**
     * Callback for the request made by MerchandiserFindModel().addData; the unchecked cast expects
     * a MutableList of MerchandiserBean and gets a blank first row.
     */
    override fun addData(data: Any) {
        toMerchandiserList(data as MutableList<MerchandiserBean>,true)
    }

    /**
     * Each userType sees only its own status ids, e.g. 5 gives ids 1, 5 and 2; a userType not
     * listed leaves the list empty, so only a blank row or nothing is shown.
     */
    fun detailFragmentDataSet() {
        orderStatusList.clear()
        when(MainTabActivity.userType) {
            3 -> {
                orderStatusList.add(MerchandiserBean(0, "订单开始", ""))
                orderStatusList.add(MerchandiserBean(1, "底盘入库", ""))
                orderStatusList.add(MerchandiserBean(5, "装配排单", ""))
                orderStatusList.add(MerchandiserBean(2, "装配完成", ""))
                orderStatusList.add(MerchandiserBean(6, "油漆排单", ""))
                orderStatusList.add(MerchandiserBean(7, "油漆完成", ""))
                orderStatusList.add(MerchandiserBean(8, "整车待售", ""))
                orderStatusList.add(MerchandiserBean(3, "整车出库", ""))
                orderStatusList.add(MerchandiserBean(4, "钱货两讫", ""))
            }
            4 -> {
                orderStatusList.add(MerchandiserBean(1, "底盘入库", ""))

            }
            5 -> {
                orderStatusList.add(MerchandiserBean(1, "底盘入库", ""))
                orderStatusList.add(MerchandiserBean(5, "装配排单", ""))
                orderStatusList.add(MerchandiserBean(2, "装配完成", ""))
            }
            6 -> {
                orderStatusList.add(MerchandiserBean(2, "装配完成", ""))
            }
            7 -> {
                orderStatusList.add(MerchandiserBean(6, "油漆排单", ""))
                orderStatusList.add(MerchandiserBean(7, "油漆完成", ""))
            }
            8 -> {
                orderStatusList.add(MerchandiserBean(7, "油漆完成", ""))
            }
            9 -> {
                orderStatusList.add(MerchandiserBean(8, "整车待售", ""))

            }
        }
    }
}
