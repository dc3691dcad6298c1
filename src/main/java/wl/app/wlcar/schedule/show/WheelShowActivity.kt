/*
 * Shows six status rows filled from a ScheduleEvent read from the intent's "data" extra, and opens
 * an order list when a row is tapped. initView gathers each row's name and count TextViews into
 * lists that share one index, and only then calls init to fill them. A tap queries ScheduleModel
 * for page 1 of that row's orders. An empty result shows a toast; otherwise CarPicModel sets one
 * picture per order before OrderListShowActivity starts.
 */
package wl.app.wlcar.schedule.show

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import base.BaseActivity
import kotlinx.android.synthetic.main.activity_schedule_wheelbase.*
import kotlinx.android.synthetic.main.activity_schedule_wheelbase.view.*
import org.jetbrains.anko.startActivity
import wl.app.bean.OrderBean
import wl.app.event.OrderEvent
import wl.app.event.ScheduleEvent
import wl.app.model.CarPicModel
import wl.app.model.DataListenerKt
import wl.app.model.ScheduleModel
import wl.app.widget.log
import wl.app.wlcar.R

/**
 * 车轮做好之后展示类
 */
class WheelShowActivity : BaseActivity() {

    /**
     * Built on first access in initView; this order fixes which list entry each row shows, e.g.
     * rl1 shows entry 0.
     */
    val groupViewList: ArrayList<View> by lazy { arrayListOf<View>(rl1,rl2,rl3,rl4,rl5,rl6) }

    val itemNameViewList = ArrayList<TextView>()

    val secondViewList = ArrayList<TextView>()

    override fun initView() {
        super.initView()
        val event = intent.getParcelableExtra<ScheduleEvent>("data")  //此值可能为空，需要进一步判断
        for(i in groupViewList){
            secondViewList.add(i.tvStateSecond)
            itemNameViewList.add(i.tvItemName)
        }
        init(event)
        llBack.setOnClickListener { finish() }
    }

    fun init(scheduleEvent: ScheduleEvent){
        // Only visitType 533 fills the rows; any other value leaves the layout's own text.
        if(scheduleEvent.visitType !=533)return
        tvSonTitle.text = scheduleEvent.lastTitle
        val list = scheduleEvent.scheduleList
        if(list != null){
            // Runs once per row and reads list by the same index, so list must hold at least as
            // many entries as there are rows.
            for(i in 0 until secondViewList.size){
                groupViewList[i].tag = list[i].statisticID
                itemNameViewList[i].text = list[i].name
                secondViewList[i].text =list[i].count.toString()

                // Each listener captures its own i, so a tap queries that row's statisticID and
                // passes 533 on into the OrderEvent.
                groupViewList[i].setOnClickListener { startActivityForOrderList(list[i].statisticID,this,533) }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_schedule_wheelbase

    fun startActivityForOrderList(id: String, context : Context, visitType:Int){
        // The same query map later goes into the OrderEvent, so the list screen gets the
        // statisticID and paging values used here.
        val map = hashMapOf<String,String>()
        map["statisticID"] = id
        map["pageIndex"] = "1"
        map["pageSize"] = 10.toString()
        log(this,"statisticID$id")
        ScheduleModel.getScheduleStateData(object : DataListenerKt {
            override fun addData(data: Any) {
                val list = data as List<OrderBean> //需要处理的列表
                if (list.isEmpty()) {
                    val toast = Toast.makeText(context, "无查询结果", Toast.LENGTH_SHORT)
                    toast.show()
                    toast.show()
                } else {
                    //展示图片
                    CarPicModel.getListOnePic(
                            list,
                            indexCallback = { i, picData ->
                                list[i].imageUrl = picData[0]
                            },
                            endCallback = {
                                val event = OrderEvent(list, null, map,visitType)
                                startActivity<OrderListShowActivity>("data" to event)
                            }
                    )

                }
            }
        },map)
    }
}
