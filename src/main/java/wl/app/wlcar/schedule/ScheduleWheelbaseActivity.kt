/*
 * Shows six schedule rows inside a MainTabActivity tab and fills them from ScheduleEvent posts on
 * EventBus, reacting only to visitType 533. The activity registers in init and unregisters in
 * onDestroy. initView builds the name and count lists in row order, so index x matches across all
 * three lists. The event handler reads those lists, so it depends on initView having run.
 */
package wl.app.wlcar.schedule

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wl.app.event.ScheduleEvent
import wl.app.wlcar.MainTabActivity
import wl.app.wlcar.R

class ScheduleWheelbaseActivity : BaseActivity() {
    /**
     * Lazy, so the six lookups run on first use in initView, after the layout exists.
     */
    val groupViewList: ArrayList<View> by lazy {
        arrayListOf(findViewById(R.id.rl1),
                findViewById(R.id.rl2),
                findViewById(R.id.rl3),
                findViewById(R.id.rl4),
                findViewById(R.id.rl5),
                findViewById(R.id.rl6)
        )
    }
    val itemNameViewList = ArrayList<TextView>()
    val secondViewList = ArrayList<TextView>()

    override fun init() {
        super.init()
        // Matched by the unregister in onDestroy; without it no events arrive.
        EventBus.getDefault().register(this);

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_schedule_wheelbase
    }

    override fun initView() {
        super.initView()
        // Adding per group keeps itemNameViewList and secondViewList index-aligned with
        // groupViewList.
        for (group in groupViewList) {
            secondViewList.add(group.findViewById<TextView>(R.id.tvStateSecond))
            itemNameViewList.add(group.findViewById(R.id.tvItemName))
        }
        // Back switches the hosting MainTabActivity to tab "11", so this activity must be embedded
        // in one.
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            (parent as MainTabActivity).checkTo("11")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    fun onEventMainThread(scheduleEvent: ScheduleEvent) {
        when (scheduleEvent.visitType) {
            533 -> {
                findViewById<TextView>(R.id.tvSonTitle).text = scheduleEvent.lastTitle
                val scheduleList = scheduleEvent.scheduleList
                if (scheduleList != null) {
                    // Iterates over the six rows, so scheduleList needs at least six entries.
                    for (x in secondViewList.indices) {

                        groupViewList[x].tag = scheduleList[x].statisticID
                        itemNameViewList[x].text = scheduleList[x].name
                        secondViewList[x].text = scheduleList[x].count.toString()
                        // Each listener captures its own x, so each row opens the detail list for
                        // its own statisticID with visit type 533.
                        groupViewList[x].setOnClickListener {
                            ScheduleFindActivity.startActivityForOrderList(scheduleList[x].statisticID, parent, 533)
                        }
                    }
                }

            }
        }
    }
}
