/*
 * Shows the price details of one listing passed in through the fragment arguments. initView reads
 * the serialized DpPriceListBean, fills the header text views and attaches a list adapter.
 * initData then asks DetailFmModel for the price entries of that listing's ReleaseId, and the
 * results come back through addData. initData dereferences dpPriceListBean with !!, so it needs
 * initView to have set it first.
 */
package wl.app.fragment

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.annotation.SuppressLint
import android.view.View

import base.BaseFragment

import com.bronze.kutil.widget.SimpleAdapter2

import kotlinx.android.synthetic.main.fragment_dp_price_info.*
import kotlinx.android.synthetic.main.recycler_fragment_dpprice_info.view.*

import wl.app.bean.DpPriceInfoBean
import wl.app.bean.DpPriceListBean
import wl.app.model.DataListenerKt
import wl.app.model.DetailFmModel
import wl.app.wlcar.R

class DpPriceInfoFragment : BaseFragment(),DataListenerKt {

    var dpPriceListBean : DpPriceListBean?=null

    var priceInfoAdapter : SimpleAdapter2<DpPriceInfoBean>?=null

    /**
     * Built lazily on first use, so thisActivity must already be available when initData first
     * touches it.
     */
    val detailFmModel:DetailFmModel by lazy {
        DetailFmModel(thisActivity)
    }

    override fun Field(log: String) {
        super.Field(log)
    }

    override fun Success(log: String) {
        super.Success(log)
    }

    /**
     * Replaces the list contents on each call: it clears the list, then adds only the
     * DpPriceInfoBean items. A payload that is not a List is ignored. The header model text comes
     * from the first entry; on an empty list the header keeps its old text. If the adapter is
     * still null, every step is a no-op.
     */
    override fun addData(data: Any) {
        if (data is List<*>){
            priceInfoAdapter?.dataList?.clear()
            for (data_object in data){
                if (data_object is DpPriceInfoBean){
                    priceInfoAdapter?.dataList?.add(data_object)
                }
            }
            priceInfoAdapter?.dataList?.let {
                if (it.isNotEmpty()) {
                    tv3.text="  / 底盘型号:"
                    tvFBSJ.text = it[0].DPXH
                }
                }
            priceInfoAdapter?.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dp_price_info
    }

    override fun initView(view: View?) {
        super.initView(view)

        // Throws if the arguments are missing or the key holds no value, because a null value
        // cannot be cast to the non-null type.
        dpPriceListBean = arguments!!.getSerializable("dpPriceListBean") as DpPriceListBean

        tvFBR.text = dpPriceListBean?.FBR

        tvLXDH.text = dpPriceListBean?.LXDH

        tvGSMC.text = dpPriceListBean?.GSMC
        
        priceInfoAdapter = object : SimpleAdapter2<DpPriceInfoBean>(R.layout.recycler_fragment_dpprice_info) {
            @SuppressLint("SetTextI18n")
            override fun bindData2(context: Context, itemView: View, position: Int, data: DpPriceInfoBean) {
                
                itemView.tvZJ.setText("轴距: " + data.ZJ)
                itemView.tvJG.setText("价格:" + data.JG + "万")
                // The same MS text goes to both the short view tvMS and the expandable view
                // exrMS's tvMS2, so toggling swaps views without changing content.
                itemView.tvMS.setText(data.MS)
                itemView.tvMS2.setText(data.MS)
                itemView.tvFDJXH.setText("引擎:" + data.FDJXH)
                // Rows are recycled, so each bind resets the row to collapsed with tvMS shown;
                // otherwise a row could keep the expanded state of the data bound to it before.
                itemView.exrMS.collapse()
                itemView.tvMS.visibility=View.VISIBLE
                itemView.tvMS.setOnClickListener {
                    itemView.exrMS.expand()
                    itemView.tvMS.visibility=View.GONE
                }

                itemView.exrMS.setOnClickListener {
                    itemView.tvMS.visibility=View.VISIBLE
                    itemView.exrMS.collapse()
                }
            }
        }
        rvDPPriceInfo.adapter=priceInfoAdapter
        rvDPPriceInfo.addItemDecoration(DividerItemDecoration(thisActivity,DividerItemDecoration.VERTICAL))
    }

    override fun initData() {
        super.initData()
        // The lookup key is the ReleaseId of the bean read in initView.
        detailFmModel.addDataDpPriceInfo(this,dpPriceListBean!!.ReleaseId)
    }


}
