/*
 * Shows schedule statistics in fifteen fixed row views, and when a row is tapped it switches the
 * hosting MainTabActivity to another tab and posts that row's child statistics on EventBus.
 * initView collects each row's name and count TextViews, and onResume reloads the data from
 * ScheduleModel and binds it to the rows by index. Because of that binding, groupViewList,
 * scheduleNameViewList and secondTextViewList must stay aligned by position. A companion helper
 * loads the first page of orders for a statistic ID, attaches one picture to each order, then
 * switches tabs and posts an OrderEvent.
 */
package wl.app.wlcar.schedule

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import base.BaseActivity

import org.greenrobot.eventbus.EventBus

import wl.app.bean.OrderBean
import wl.app.bean.ScheduleBean
import wl.app.event.OrderEvent
import wl.app.event.ScheduleEvent
import wl.app.model.CarPicModel
import wl.app.model.DataListenerKt
import wl.app.model.ScheduleModel
import wl.app.widget.log
import wl.app.wlcar.MainTabActivity
import wl.app.wlcar.R

class ScheduleFindActivity:BaseActivity(){

    public override fun initView() {
        super.initView()
        val llBack = findViewById<LinearLayout>(R.id.llBack)
        llBack.visibility = View.GONE
        // Index i in all three lists refers to the same row view.
        for(i in groupViewList.indices){
            scheduleNameViewList.add(groupViewList[i].findViewById<TextView>(R.id.tvItemName))
            secondTextViewList.add(groupViewList[i].findViewById<TextView>(R.id.tvStateSecond))
        }
    }

    override fun getLayoutId() = R.layout.activity_schedule_find

    public override fun onResume() {
        super.onResume()
        ScheduleModel.getScheduleData(object:DataListenerKt{
            @SuppressLint("SetTextI18n")
            override fun addData(data: Any) {
                // Entries are bound to rows by position, so the list must hold at most fifteen
                // beans, one per row view.
                val list = data as List<ScheduleBean>
                // Clearing first keeps repeated resumes from piling up stale beans that
                // findChildrenForViewTag could match before the fresh ones.
                scheduleData.clear()
                for(i in list.indices){
                    scheduleData.add(list[i])
                    Log.i("FindActivity","ID=${list[i].statisticID}")
                    groupViewList[i].tag = list[i].statisticID
                    groupViewList[i].setOnClickListener {
                        startActivityToSecondActivity(list[i].statisticID,list[i].name)
                    }
                    scheduleNameViewList[i].setText(list[i].name)
                    // The count is shown with a unit suffix, so a count of 3 displays as "3台".
                    secondTextViewList[i].setText("${list[i].count}"+"台")
                }
            }
        })
    }

    /**
     * The first three IDs lead to tab "10" with code 433, and the other nine lead to tab "11" with
     * code 633. Any other ID does nothing. The parent cast requires this screen to be hosted
     * inside MainTabActivity.
     */
    fun startActivityToSecondActivity(s: String,name:String){//单个处理
        when (s) {
            "TJ_JZDP", "TJ_TCHK", "TJ_TCJC" -> {
                (parent as MainTabActivity).checkTo("10")
                EventBus.getDefault().post(ScheduleEvent(findChildrenForViewTag(s, scheduleData), 433,name))
            }
            "TJ_DDKS","TJ_DPRK","TJ_QHLQ","TJ_QKCC","TJ_SYKC","TJ_YQPD","TJ_YQWC","TJ_ZCDS","TJ_ZPPD" -> {
                (parent as MainTabActivity).checkTo("11")
                EventBus.getDefault().post(ScheduleEvent(findChildrenForViewTag(s, scheduleData), 633,name))
            }
        }
    }

    /**
     * The lazy delegate defers findViewById until first access, after the layout has been set.
     */
    val groupViewList:ArrayList<View> by lazy { arrayListOf<View>(
            findViewById(R.id.rlZT1),
            findViewById(R.id.rlZT2),
            findViewById(R.id.rlZT3),
            findViewById(R.id.rlZT4),
            findViewById(R.id.rlZT5),
            findViewById(R.id.rlZT6),
            findViewById(R.id.rlZT7),
            findViewById(R.id.rlZT8),
            findViewById(R.id.rlZT9),
            findViewById(R.id.rlJD1),
            findViewById(R.id.rlJD2),
            findViewById(R.id.rlJD3),
            findViewById(R.id.rlSH1),
            findViewById(R.id.rlSH2),
            findViewById(R.id.rlSH3)) }

    val scheduleNameViewList = arrayListOf<TextView>()
    val secondTextViewList = arrayListOf<TextView>()
    var scheduleData = arrayListOf<ScheduleBean>()
    companion object {
        // Returns the children of the first bean whose statisticID equals tag. Returns null when
        // no bean matches or the list is empty.
        fun findChildrenForViewTag(tag:String, data:List<ScheduleBean>): List<ScheduleBean>? {
            for(bean in data) {
                if(bean.statisticID == tag)
                    return bean.children
            }
            return null
        }
        fun startActivityForOrderList(id: String,mainTabActivity: Activity,visitType: Int) {
            // Request parameters are statisticID, page 1 and a page size of 10.
            val map = hashMapOf<String, String>()
            map["statisticID"] = id
            map["pageIndex"] = "1"
            map["pageSize"] = 10.toString()
            log("statisticID$id")
            ScheduleModel.getScheduleStateData(object : DataListenerKt {
                override fun addData(data: Any) {
                    val list = data as List<OrderBean>
                    // An empty result only shows a toast and does not change tabs.
                    if (list.size == 0) {
                        val toast = Toast.makeText(mainTabActivity, "无查询结果", Toast.LENGTH_SHORT)
                        toast.show()
                        toast.show()
                        return
                    }
                    // Each order's imageUrl is set to the first picture returned for it. The tab
                    // switch and the OrderEvent, which carries the request map, happen only in the
                    // completion callback, after all pictures are set.
                    CarPicModel.getListOnePic(list, { i, pic -> list[i].imageUrl = pic[0] }) {
                        (mainTabActivity as MainTabActivity).checkTo("7")
                        EventBus.getDefault().post(OrderEvent(list,null, map, visitType))
                    }
                }
            }, map)
        }
    }
}
