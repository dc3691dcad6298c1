/*
 * Shows a paged, pull-to-refresh order list inside a MainTabActivity tab. An OrderEvent received
 * over EventBus supplies the list, the query map and a visitType. Refresh and load-more then reuse
 * that query map, changing only its paging keys. visitType picks the data source (ScheduleModel
 * for 333, 433 and 533; GetOrderModel for 233, and on refresh for any other value) and the tab the
 * back button returns to. Each fetched page gets each order's first picture from CarPicModel
 * before the adapter is updated.
 */
package wl.app.wlcar.order

import android.os.Handler
import android.view.Gravity
import android.widget.Toast
import base.BaseActivity
import com.andview.refreshview.XRefreshView
import kotlinx.android.synthetic.main.activity_orderlist.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wl.app.adapter.OrderListRecyclerAdaper
import wl.app.bean.OrderBean
import wl.app.event.LoginEvent
import wl.app.event.OrderEvent
import wl.app.model.CarPicModel
import wl.app.model.DataListenerKt
import wl.app.model.GetOrderModel
import wl.app.model.ScheduleModel
import wl.app.wlcar.MainTabActivity
import wl.app.wlcar.R

class OrderListActivity : BaseActivity() {
    companion object {
        /**
         * Written as pageSize on each refresh; load-more keeps whatever pageSize the map already
         * holds.
         */
        public const val pagerCount = 10
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_orderlist
    }

    override fun init() {
        super.init()
        // Paired with LoginEvent.unBindEvent in onDestroy.
        LoginEvent.initEvent(this)
    }

    var orderListRecyclerAdaper: OrderListRecyclerAdaper? = null
    var properties: HashMap<String, String>? = null
    var orderList = arrayListOf<OrderBean>()
    val getOrderModel by lazy { GetOrderModel(this) }
    /**
     * Page numbers start at 1. Refresh resets this to 1 and each load-more adds one, so after a
     * refresh and two load-mores it is 3.
     */
    var pageIndex = 1
    /**
     * Stays 233 until an OrderEvent sets it.
     */
    var visitType = 233

    @Subscribe
    fun onEventMainThread(loginEvent: OrderEvent) {
        // An event without a list is ignored, leaving the current list, query map and visitType
        // unchanged.
        if (loginEvent.orderBeanList == null) return
        visitType = loginEvent.visitType
        properties = loginEvent.findData
        // Replaces the list reference, so later refreshes and load-mores work on the event's list
        // object.
        orderList =
                loginEvent.orderBeanList as ArrayList<OrderBean>
        orderListRecyclerAdaper?.setContent(orderList)

        if (orderList.size == 0) {
            val toast = Toast.makeText(this, "无查询结果", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    override fun initView() {
        super.initView()
        orderListRecyclerAdaper = OrderListRecyclerAdaper(orderList, object : OrderListRecyclerAdaper.OrderClickListener {
            override fun onOrderClick(orderBean: OrderBean) {
                (parent as MainTabActivity).checkTo("8")
                EventBus.getDefault().post(OrderEvent(orderBean = orderBean, visitType = 233))
            }
        })

        rvOrderList.adapter = orderListRecyclerAdaper
        refreshView.setPullLoadEnable(true)
        refreshView.setPullRefreshEnable(true)
        refreshView.setAutoLoadMore(false)
        refreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener(), DataListenerKt {
            override fun addData(data: Any) {
                // Clearing first makes a refresh replace the list rather than append to it.
                orderList.clear()

                orderList.addAll(data as ArrayList<OrderBean>)

                // The first lambda stores picture 0 on the order at index i. The second runs after
                // the lookups, and only then is the adapter updated.
                CarPicModel.getListOnePic(data as List<OrderBean>, { i: Int, picData: ArrayList<String> ->
                    orderList.get(i).imageUrl = (picData.get(0))
                }, {
                    orderListRecyclerAdaper!!.setContent(orderList)
                })
            }

            override fun onRefresh(isPullDown: Boolean) {
                // Waits 2000 ms before resetting paging and sending the request. stopRefresh runs
                // right after the request is issued, not when data arrives.
                Handler().postDelayed({
                    pageIndex = 1
                    properties?.put("pageIndex", "1")
                    properties?.put("pageSize", pagerCount.toString())
                    // results come back through this listener's addData
                    when (visitType) {
                        // properties must already have been set by an OrderEvent, since it is
                        // dereferenced with !! here and in onLoadMore.
                        333, 433, 533 -> ScheduleModel.getScheduleStateData(this, properties!!)
                        else -> getOrderModel.getData(this, properties!!)
                    }
                    refreshView.stopRefresh()
                }, 2000)
            }

            override fun onLoadMore(isSilence: Boolean) {
                // The page number is bumped before the request, so the request asks for the next
                // page.
                pageIndex += 1
                properties?.put("pageIndex", pageIndex.toString())

                // For a visitType not listed here, no request is sent.
                when (visitType) {
                    233 -> {
                        getOrderModel.getData(object : DataListenerKt {
                            override fun addData(data: Any) {
                                getOriderPicAndSetDataChanged(data as List<OrderBean>)
                            }
                        }, properties!!)
                    }
                    333, 433, 533 -> {
                        ScheduleModel.getScheduleStateData(object : DataListenerKt {
                            override fun addData(data: Any) {
                                getOriderPicAndSetDataChanged(data as List<OrderBean>)
                            }
                        }, properties!!)
                    }
                }

            }

            override fun onRelease(direction: Float) {
                super.onRelease(direction)
                if (direction > 0) {

                } else if (direction < 0) {

                }
            }
        })
        llBack.setOnClickListener {
            // Each visitType maps to a different tab; any other value makes the back button do
            // nothing.
            when (visitType) {
                233 -> (parent as MainTabActivity).checkTo("5")
                333 -> (parent as MainTabActivity).checkTo("9")
                433 -> (parent as MainTabActivity).checkTo("10")
                533 -> (parent as MainTabActivity).checkTo("12")
            }
        }
    }

    fun getOriderPicAndSetDataChanged(data: List<OrderBean>) {
        // Pictures are stored on the new page's items before those items are appended.
        // stopLoadMore is called only in the completion callback.
        CarPicModel.getListOnePic(data, { i: Int, picData: ArrayList<String> ->
            data.get(i).imageUrl = (picData.get(0))
        }, {
            refreshView.stopLoadMore()
            orderList.addAll(data)
            orderListRecyclerAdaper!!.setContent(orderList)
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        LoginEvent.unBindEvent(this)
    }
}
