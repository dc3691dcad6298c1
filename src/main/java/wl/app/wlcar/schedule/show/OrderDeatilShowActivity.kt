/*
 * Shows one order's detail by hosting OrderDetailFragment. The OrderEvent from the intent's "data"
 * extra supplies an orderBean, which reaches the fragment through its arguments under "orderBean".
 */
package wl.app.wlcar.schedule.show

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.FragmentManager
import android.widget.LinearLayout

import base.BaseActivity

import wl.app.bean.OrderBean
import wl.app.event.OrderEvent
import wl.app.fragment.OrderDetailFragment
import wl.app.view.Dia
import wl.app.wlcar.R

class OrderDeatilShowActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_order

    var orderBean: OrderBean? = null
    var orderDetailFragment: OrderDetailFragment? = null
    val manager: FragmentManager? by lazy { supportFragmentManager }
    var dialog: Dia? = null

    override fun initView() {
        super.initView()
        // The launching intent must carry an OrderEvent under "data"; otherwise this cast throws.
        init(intent.getParcelableExtra<Parcelable>("data") as OrderEvent)
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            finish()
        }
    }

    fun init(loginEvent: OrderEvent) {
        // With no orderBean the container stays empty.
        if (loginEvent.orderBean == null) return
        orderBean = loginEvent.orderBean as OrderBean
        orderDetailFragment = OrderDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("orderBean", orderBean)
        orderDetailFragment?.arguments = bundle
        val transaction = manager?.beginTransaction()
        // replace swaps out any fragment already in flOrderDetail.
        transaction?.replace(R.id.flOrderDetail, orderDetailFragment!!)
        transaction?.commit()
    }
}
