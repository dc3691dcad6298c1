/*
 * On each resume, fetches schedule data from ScheduleModel, switches the hosting MainTabActivity
 * to tab "13", then posts the bean's children on EventBus as a ScheduleEvent.
 */
package wl.app.wlcar

import android.annotation.SuppressLint

import base.BaseActivity

import org.greenrobot.eventbus.EventBus

import wl.app.bean.ScheduleBean
import wl.app.event.ScheduleEvent
import wl.app.model.DataListenerKt
import wl.app.model.ScheduleModel

class SellActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_sell
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume repeats the request every time this screen returns to the
        // foreground.
        ScheduleModel.getXCData(object : DataListenerKt {
            @SuppressLint("SetTextI18n")
            override fun addData(data: Any) {
                val bean: ScheduleBean = data as ScheduleBean
                (parent as MainTabActivity).checkTo("13")
                EventBus.getDefault().post(ScheduleEvent(bean.children, 633, "现车备车"))
            }
        })
    }
}
