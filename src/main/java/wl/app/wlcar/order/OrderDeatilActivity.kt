/*
 * Shows the detail of one order inside a tab host. The activity does not build the detail until an
 * OrderEvent arrives. At that point the event's order is handed to a fresh OrderDetailFragment as
 * a Parcelable argument, and the fragment is swapped into flOrderDetail. LoginEvent.initEvent in
 * init is paired with LoginEvent.unBindEvent in onDestroy.
 */
package wl.app.wlcar.order

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.widget.LinearLayout

import base.BaseActivity

import org.greenrobot.eventbus.Subscribe

import wl.app.bean.OrderBean
import wl.app.event.LoginEvent
import wl.app.event.OrderEvent
import wl.app.fragment.OrderDetailFragment
import wl.app.view.Dia
import wl.app.wlcar.MainTabActivity
import wl.app.wlcar.R

class OrderDeatilActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_order

    override fun initView() {
        super.initView()
        (findViewById(R.id.llBack) as LinearLayout).setOnClickListener {
            (parent as MainTabActivity).checkTo("7")
        }
    }

    var dialog: Dia? = null

    val manager: FragmentManager? by lazy {

        supportFragmentManager

    }
    var orderBean: OrderBean? = null
    var orderDetailFragment: OrderDetailFragment? = null
    override fun init() {
        super.init()
        LoginEvent.initEvent(this)
    }

    @Subscribe
    public fun onEventMainThread(loginEvent: OrderEvent) {
        // An event without an order is ignored, so whatever fragment is already shown stays in
        // place.
        if (loginEvent.orderBean == null) {
            return
        }

        this.orderBean = loginEvent.orderBean as OrderBean
        // Each event creates a new fragment and replaces the previous one, so the screen always
        // reflects the latest event's order.
        orderDetailFragment = OrderDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("orderBean", orderBean)
        orderDetailFragment?.arguments = bundle
        //动态加载空白的fragment
        val transaction = manager?.beginTransaction()
        transaction?.replace(R.id.flOrderDetail, orderDetailFragment!!)
        transaction?.commit()
    }


    override fun onDestroy() {
        super.onDestroy()
        //注销订阅者
        LoginEvent.unBindEvent(this)
    }
}
