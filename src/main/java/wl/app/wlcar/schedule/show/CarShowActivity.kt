/*
 * Shows three "现车" statistic rows and opens a detail screen for the tapped one.
 * ScheduleModel.getXCData hands its result to addData, which posts the children as a ScheduleEvent
 * with visitType 633 and a fixed title. This activity subscribes to that event itself, so
 * registration in init must be in place before the post arrives. Otherwise the rows stay unfilled.
 * onEventMainThread copies the list into scheduleData, and initDataView binds it to the three
 * rows.
 */
package wl.app.wlcar.schedule.show

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import base.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

import wl.app.bean.ScheduleBean
import wl.app.event.ScheduleEvent
import wl.app.model.DataListenerKt
import wl.app.model.ScheduleModel
import wl.app.wlcar.R
import wl.app.wlcar.schedule.ScheduleFindActivity

/**
 * 现车
 */
class CarShowActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_schedule_cartype

    /**
     * Lazy, so the lookups run on first use, after the layout exists; the order rl1..rl3 fixes
     * which data index each row shows.
     */
    val groupViewList: ArrayList<View> by lazy {
        arrayListOf(findViewById<View>(R.id.rl1), findViewById<View>(R.id.rl2), findViewById<View>(R.id.rl3))
    }

    val itemNameViewList = ArrayList<TextView>()// 按序存储的条目名称的TextView
    val secondViewList = ArrayList<TextView>()// 按序存储的数量的TextView
    private val scheduleData = ArrayList<ScheduleBean>()

    override fun initView() {
        super.initView()
        ScheduleModel.getXCData(object : DataListenerKt {
            @SuppressLint("SetTextI18n")
            override fun addData(data: Any) {
                data as ScheduleBean
                EventBus.getDefault().post(ScheduleEvent(data.children, visitType = 633, lastTitle = "现车备车"))
            }
        })
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            finish()
        }
    }

    private fun initDataView(data: List<ScheduleBean>, title: String) {
        val tvSonTitle: TextView = findViewById(R.id.tvSonTitle)
        tvSonTitle.text = title// 显示当前界面的标题信息

        // Cleared because initDataView runs on every 633 event; without this the lists would keep
        // growing while only the first three entries get bound.
        secondViewList.clear()
        itemNameViewList.clear()
        // Binding runs over all three rows, so data needs at least three entries or data[i]
        // throws.
        groupViewList.forEach {
            secondViewList.add(it.findViewById(R.id.tvStateSecond))
            itemNameViewList.add(it.findViewById(R.id.tvItemName))
        }
        (0 until secondViewList.size).forEach { i ->
            groupViewList[i].tag = data[i].statisticID// 将statisticID保存到tag中去

            itemNameViewList[i].text = data[i].name
            secondViewList[i].text = data[i].count.toString() // 显示数量

            groupViewList[i].setOnClickListener {   //点击跳转
                // Looks up children by statisticID in the whole scheduleData and hands them on
                // with visitType 533 and the row name as title.
                startActivity<WheelShowActivity>("data" to ScheduleEvent(ScheduleFindActivity.findChildrenForViewTag(data[i].statisticID, scheduleData), visitType = 533, lastTitle = data[i].name))
            }
        }
    }

    @Subscribe
    public fun onEventMainThread(scheduleEvent: ScheduleEvent) {
        // Only 633 is handled; events with any other visitType are ignored.
        when (scheduleEvent.visitType) {
            633 -> {
                val list = scheduleEvent.scheduleList
                if (list != null) {
                    // Replaced rather than appended, so a repeated event shows only the newest
                    // list.
                    scheduleData.clear()
                    scheduleData.addAll(list)
                    initDataView(scheduleData, scheduleEvent.lastTitle)
                }
            }
        }
    }

    override fun init() {
        super.init()
        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消EventBus的订阅
        EventBus.getDefault().unregister(this)
    }
}
