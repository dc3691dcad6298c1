/*
 * Shows seven schedule rows, each with a name and a count, inside a MainTabActivity tab, and fills
 * them from ScheduleEvent posts on EventBus. The activity registers for events in init and
 * unregisters in onDestroy. initView collects each row's name and count TextViews in row order, so
 * index x in groupViewList, nameViewList and secondTextViewList always refers to the same row. The
 * event handler depends on initView having filled those lists, and it reacts only to visitType
 * 433.
 */
package wl.app.wlcar.schedule

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wl.app.event.ScheduleEvent
import wl.app.wlcar.MainTabActivity
import wl.app.wlcar.R

class ScheduleTimeActivity : BaseActivity() {
    /**
     * Count text views, one per row in groupViewList order; filled in initView.
     */
    private val secondTextViewList = ArrayList<TextView>()
    /**
     * Lazy, so the seven lookups run when initView first reads the list rather than at
     * construction, when no layout exists yet.
     */
    private val groupViewList: ArrayList<View> by lazy {
        arrayListOf(findViewById(R.id.rl1),
                findViewById(R.id.rl2),
                findViewById(R.id.rl3),
                findViewById(R.id.rl4),
                findViewById(R.id.rl5),
                findViewById(R.id.rl6),
                findViewById(R.id.rl7)
        )
    }
    private val nameViewList = ArrayList<TextView>()


    override fun init() {
        super.init()
        // Paired with the unregister in onDestroy; without it onEventMainThread is never called.
        EventBus.getDefault().register(this);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_schedule_time
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        for (x in 0 until groupViewList.size) {
            secondTextViewList.add(groupViewList[x].findViewById(R.id.tvStateSecond))
            nameViewList.add(groupViewList[x].findViewById(R.id.tvItemName))
        }
        // Default item names, numbered from 1
        for (index in nameViewList.indices) {
            // Index 0 shows 1 and index 6 shows 7; the text stays until a 433 event overwrites it.
            nameViewList[index].text = "距离交车还剩${index + 1}天"
        }

        // Back switches the hosting MainTabActivity to tab "9"; the cast requires this activity to
        // be embedded in one.
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            (parent as MainTabActivity).checkTo("9")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    fun onEventMainThread(scheduleEvent: ScheduleEvent) {
        // Other visit types leave the screen unchanged.
        when (scheduleEvent.visitType) {
            433 -> {
                findViewById<TextView>(R.id.tvSonTitle).text = scheduleEvent.lastTitle
                val scheduleList = scheduleEvent.scheduleList
                if (scheduleList != null) {
                    // The loop is bounded by the seven rows, not the list, so it expects
                    // scheduleList to hold at least seven entries.
                    for (x in 0 until secondTextViewList.size) {
                        nameViewList[x].text = scheduleList[x].name

                        groupViewList[x].tag = scheduleList[x].statisticID
                        secondTextViewList[x].text = scheduleList[x].count.toString()
                        // Each lambda captures its own x, so row 2 opens
                        // scheduleList[2].statisticID; a later event replaces the listener.
                        groupViewList[x].setOnClickListener {
                            ScheduleFindActivity.startActivityForOrderList(scheduleList[x].statisticID, parent,
                                    433)
                        }
                    }
                }

            }
        }
    }
}
