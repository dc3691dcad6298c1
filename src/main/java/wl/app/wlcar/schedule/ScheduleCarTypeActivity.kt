/*
 * Shows three grouped schedule counts and lets the user open one group in another tab of the
 * parent MainTabActivity. For userType 0, initView fetches data through ScheduleModel.getXCData,
 * switches the parent tab, then posts a ScheduleEvent with visitType 633. This activity receives
 * that same event and copies its list into scheduleData before filling the rows. Tapping a row
 * posts a 533 event with that group's children. EventBus registration in init is paired with
 * unregistration in onDestroy.
 */
package wl.app.wlcar.schedule

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wl.app.bean.ScheduleBean
import wl.app.event.ScheduleEvent
import wl.app.model.DataListenerKt
import wl.app.model.ScheduleModel
import wl.app.wlcar.MainTabActivity
import wl.app.wlcar.R

class ScheduleCarTypeActivity : BaseActivity() {

    /**
     * Lazy, so findViewById runs only on first use, after the layout exists; rows rl1, rl2 and rl3
     * map in order to data indices 0, 1 and 2.
     */
    val groupViewList: ArrayList<View> by lazy {
        ArrayList<View>().apply {
            add(findViewById(R.id.rl1))
            add(findViewById(R.id.rl2))
            add(findViewById(R.id.rl3))
        }
    }
    val itemNameViewList = ArrayList<TextView>()
    val secondViewList = ArrayList<TextView>()
    private val scheduleData=ArrayList<ScheduleBean>()

    override fun init() {
        super.init()
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        when(MainTabActivity.userType){
            0->{
                findViewById<LinearLayout>(R.id.llBack).visibility=View.GONE
                ScheduleModel.getXCData(object : DataListenerKt {
                    @SuppressLint("SetTextI18n")
                    override fun addData(data: Any) {
                        (data as ScheduleBean).let {
                            (parent as MainTabActivity).checkTo("13")
                            EventBus.getDefault().post(ScheduleEvent(it.children,633,"现车备车"))
                        }

                    }

                })

            }
            else->{
                findViewById<LinearLayout>(R.id.llBack).visibility=View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            (parent as MainTabActivity).checkTo("9")
        }
    }

    override fun onResume() {
        super.onResume()
        // Only types 0 and 3 change visibility here; any other type keeps what initView set.
        when(MainTabActivity.userType){
            0->{
                findViewById<LinearLayout>(R.id.llBack).visibility=View.GONE
            }
            3->{
                findViewById<LinearLayout>(R.id.llBack).visibility=View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initDataView(data: List<ScheduleBean>, lastTitle: String) {
        findViewById<TextView>(R.id.tvSonTitle).text=lastTitle
        // Clearing first stops repeated 633 events from growing the lists past three entries.
        secondViewList.clear()
        itemNameViewList.clear()
        groupViewList.forEach {
            secondViewList.add(it.findViewById(R.id.tvStateSecond))
            itemNameViewList.add(it.findViewById(R.id.tvItemName))
        }
        // The bound comes from the three rows, so data needs at least three entries.
        for(i in 0 until secondViewList.size){
            groupViewList[i].tag=data[i].statisticID
            itemNameViewList[i].text=data[i].name
            secondViewList[i].text=data[i].count.toString()
            // data is scheduleData itself, so data[i] is read at click time and reflects the
            // latest event.
            groupViewList[i].setOnClickListener {
                (parent as MainTabActivity).checkTo("12")
                EventBus.getDefault().post(ScheduleEvent(ScheduleFindActivity.findChildrenForViewTag(data[i].statisticID,scheduleData), 533,
                    data[i].name
                ))
            }
        }
    }

    @Subscribe
    fun onEventMainThread(scheduleEvent: ScheduleEvent) {
        when(scheduleEvent.visitType){
            633->{
                // A null list is ignored, and the rows keep their previous values.
                scheduleEvent.scheduleList?.let {
                    scheduleData.clear()
                    scheduleData.addAll(it)
                    initDataView(scheduleData,scheduleEvent.lastTitle)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_schedule_cartype
    }
}
