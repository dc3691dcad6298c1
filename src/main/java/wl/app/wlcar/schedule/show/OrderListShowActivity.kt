/*
 * Shows a paged, refreshable list of orders passed in an OrderEvent extra, and opens a detail
 * screen when one is tapped. initView copies the event's list, query map and visit type, then
 * builds the adapter over that same orderList. Pull-down requests page 1 again and replaces the
 * list, while pull-up advances pageIndex and appends the next page. Both paths first fetch one
 * picture per order through CarPicModel, and only then tell the adapter to redraw, so orderList
 * must stay the list the adapter holds.
 */
package wl.app.wlcar.schedule.show

import android.os.Handler
import android.view.Gravity
import android.widget.Toast

import base.BaseActivity

import com.andview.refreshview.XRefreshView

import kotlinx.android.synthetic.main.activity_orderlist.*

import org.jetbrains.anko.startActivity

import wl.app.adapter.OrderListRecyclerAdaper
import wl.app.bean.OrderBean
import wl.app.event.OrderEvent
import wl.app.model.CarPicModel
import wl.app.model.DataListenerKt
import wl.app.model.GetOrderModel
import wl.app.model.ScheduleModel
import wl.app.wlcar.R

class OrderListShowActivity : BaseActivity() {

    var orderListRecyclerAdaper: OrderListRecyclerAdaper? = null
    var properties: HashMap<String, String>? = null
    var orderList: ArrayList<OrderBean> = ArrayList()
    val getOrderModel: GetOrderModel by lazy { GetOrderModel(this) }
    var pageIndex: Int = 1
    /**
     * A value of 233 fetches pages through GetOrderModel, while 333, 433 and 533 fetch them
     * through ScheduleModel.
     */
    var visitType: Int = 233

    fun init(loginEvent: OrderEvent) {
        // When the event has no list, the visit type and query map keep their defaults and nothing
        // is shown.
        loginEvent.orderBeanList ?: return
        visitType = loginEvent.visitType
        properties = loginEvent.findData
        orderList = loginEvent.orderBeanList as ArrayList<OrderBean>
        // On the call from initView the adapter is still null, so the list reaches it through its
        // constructor instead.
        orderListRecyclerAdaper?.setContent(orderList)
        if (orderList.size == 0) {
            Toast.makeText(this, "无查询结果", Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    override fun initView() {
        super.initView()
        init(intent.getParcelableExtra("data") as OrderEvent)
        orderListRecyclerAdaper = OrderListRecyclerAdaper(orderList,
                object : OrderListRecyclerAdaper.OrderClickListener {
                    override fun onOrderClick(orderBean: OrderBean) {
                        this@OrderListShowActivity.startActivity<OrderDeatilShowActivity>("data" to OrderEvent(orderBean = orderBean, visitType = 233))
                    }
                })
        rvOrderList.adapter = orderListRecyclerAdaper
        //上拉加载，下拉刷新
        refreshView.setPullLoadEnable(true)
        refreshView.setPullRefreshEnable(true)
        refreshView.setAutoLoadMore(false)
        refreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener(), DataListenerKt {
            override fun addData(data: Any) {
                orderList.clear()
                orderList.addAll(data as ArrayList<OrderBean>)
                // The list was just refilled from data, so an index from the picture callback
                // points at the same order in both. For example, index 3 sets
                // orderList[3].imageUrl to that order's first picture.
                CarPicModel.getListOnePic(data as List<OrderBean>,
                        { index, picData -> orderList[index].imageUrl = picData[0] },
                        { orderListRecyclerAdaper!!.notifyDataSetChanged() })
            }

            override fun onRefresh(isPullDown: Boolean) {
                // Inside this listener, `this` is the listener itself, so results come back
                // through its addData above, which replaces the whole list. The spinner stops
                // right after the request is sent.
                Handler().postDelayed({
                    pageIndex = 1
                    properties?.put("pageIndex", "1")
                    properties?.put("pageSize", pagerCount.toString())
                    when (visitType) {
                        333, 433, 533 -> ScheduleModel.getScheduleStateData(this, properties!!)
                        else -> getOrderModel.getData(this, properties!!)
                    }
                    refreshView.stopRefresh()
                }, 2000)
            }

            override fun onLoadMore(isSilence: Boolean) {
                // The counter advances before the request, so the first pull-up after a refresh
                // asks for pageIndex "2". A visitType other than these four sends no request, but
                // the counter still grows.
                pageIndex++
                properties?.put("pageIndex", pageIndex.toString())
                when (visitType) {
                    233 -> {
                        val dataListenerKt = object : DataListenerKt {
                            override fun addData(data: Any) {
                                getOriderPicAndSetDataChanged(data as List<OrderBean>)
                            }
                        }
                        getOrderModel.getData(dataListenerKt, properties!!)
                    }
                    333, 433, 533 -> {
                        var dataListenerKt = object : DataListenerKt {
                            override fun addData(data: Any) {
                                getOriderPicAndSetDataChanged(data as List<OrderBean>)
                            }
                        }
                        ScheduleModel.getScheduleStateData(dataListenerKt, properties!!)
                    }
                }
            }

            override fun onRelease(direction: Float) {
                super.onRelease(direction)
                if (direction > 0) {
                }
            }
        })
        llBack.setOnClickListener {
            finish()
        }
    }

    internal fun getOriderPicAndSetDataChanged(data: List<OrderBean>) {
        // Pictures are set on the new page's own items. The load-more spinner stops and the page
        // is appended only in the final callback, so the appended rows already carry their image
        // URL.
        CarPicModel.getListOnePic(
                data,
                { index, picData -> data[index].imageUrl = picData[0] },
                {
                    refreshView.stopLoadMore()
                    orderList.addAll(data)
                    orderListRecyclerAdaper!!.notifyDataSetChanged()
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_orderlist
    }

    companion object {
        /**
         * Sent as pageSize with every refresh.
         */
        const val pagerCount = 10
    }
}
