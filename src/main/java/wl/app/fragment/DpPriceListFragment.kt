/*
 * Lists price listings for the id passed in the arguments, using two requests in a row. initData
 * asks DetailFmModel for a JSON object, takes its "dpxh" value, and uses that value to request the
 * listings, which arrive through addData. Tapping a row posts a DpPriceEvent carrying that row's
 * bean on the default EventBus.
 */
package wl.app.fragment

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.util.Log
import android.view.View

import base.BaseFragment

import com.bronze.kutil.widget.SimpleAdapter2

import kotlinx.android.synthetic.main.fragment_dp_price_list.*
import kotlinx.android.synthetic.main.recycler_fragment_dpprice_list.view.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import wl.app.bean.DpPriceListBean
import wl.app.event.DpPriceEvent
import wl.app.model.DataListener
import wl.app.model.DataListenerKt
import wl.app.model.DetailFmModel
import wl.app.wlcar.R

class DpPriceListFragment : BaseFragment(),DataListenerKt {


    var priceListAdapter : SimpleAdapter2<DpPriceListBean>?=null

    //添加底盘型号数据
    val addDataDPPrice:DetailFmModel by lazy {
        DetailFmModel(thisActivity)
    }

    /**
     * Holds the value read from the first response; it stays empty until that response arrives.
     */
    var dpxh = ""

    override fun Field(log: String) {
        super.Field(log)
    }

    override fun Success(log: String) {
        super.Success(log)
    }
    override fun addData(data: Any) {
        // addData uses safe calls, so a result that arrives while priceListAdapter is still null
        // adds nothing.
        if (data is List<*>){
            priceListAdapter?.dataList?.clear()
            for (data_object in data){
               // Items that are not DpPriceListBean are skipped rather than failing the whole
               // list.
               val temp = data_object as? DpPriceListBean?:continue
                // Keeps the first 10 characters, so a 19-character value becomes 10; the bean is
                // changed in place, and a value shorter than 10 is kept whole.
                temp.FBSJ = temp.FBSJ.take(10)
                priceListAdapter?.dataList?.add(temp)
            }
            priceListAdapter?.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dp_price_list
    }

    override fun initData() {
        super.initData()
        val id = arguments!!.getString("id")
        // Throws if the "id" argument is absent; the listing request starts only inside this
        // callback.
        addDataDPPrice.addDatadp(id!!,object : DataListener {
            override fun Success(log: String?) {

            }

            override fun Field(log: String?) {

            }

            override fun addData(`object`: JSONObject?) {
                // optString gives an empty string when the key is missing. A null object turns
                // into the text "null" through toString, and that text is then used as the key for
                // the second request.
                dpxh = `object`?.optString("dpxh").toString()
                addDataDPPrice.addDataDpPriceList(this@DpPriceListFragment,dpxh)
                Log.i("DpPriceRemoteFragment","底盘型号是"+dpxh)
            }

        })



        priceListAdapter = object : SimpleAdapter2<DpPriceListBean>(R.layout.recycler_fragment_dpprice_list) {
            override fun bindData2(context: Context, itemView: View, position: Int, data: DpPriceListBean) {
                itemView.tvFBR.text=data.FBR
                itemView.tvFBSJ.text=data.FBSJ
                itemView.tvLXDH.text=data.LXDH
                itemView.tvGSMC.text=data.GSMC

                // The listener is set again on each bind, so a click always posts the bean
                // currently shown in that row.
                itemView.setOnClickListener {
                    EventBus.getDefault().post(DpPriceEvent(1,data))
                }

            }
        }
        rvDPPriceList.adapter=priceListAdapter
        rvDPPriceList.addItemDecoration(DividerItemDecoration(thisActivity,DividerItemDecoration.VERTICAL))
    }
}
