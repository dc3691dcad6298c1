/*
 * Hosts a child container that switches between a price list screen and a price info screen,
 * driven by DpPriceEvent posts on EventBus. Mode 1 stores the event's LXDH as phoneNumber, hands
 * the bean to the info fragment and shows it. Mode 2 returns to the list. Each switch first
 * notifies the host activity through OnPriceFragmentToViewChangedListener with a numeric code and
 * a phone string. The fragment registers for events in initEvent and unregisters in onDestroy.
 */
package wl.app.fragment

import android.os.Bundle
import android.view.View

import base.BaseFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import wl.app.event.DpPriceEvent
import wl.app.listener.OnPriceFragmentToViewChangedListener
import wl.app.wlcar.R

class DpPriceRemoteFragment : BaseFragment() {


    val priceListFragment by lazy { DpPriceListFragment() }//默认界面
    val dpPriceInfoFragment by lazy { DpPriceInfoFragment() }//拨打电话界面
    val manager by lazy { childFragmentManager }
    /**
     * The host activity must implement the listener, or the first switch fails on this cast.
     */
    val onPriceFragmentToViewChangedListener by lazy { thisActivity as OnPriceFragmentToViewChangedListener }

    var phoneNumber=""

    override fun getLayoutId(): Int {
        return R.layout.fragment_dp_price
    }

    override fun initEvent() {
        super.initEvent()
        EventBus.getDefault().register(this)
    }

    override fun initView(view: View?) {
        super.initView(view)

        //进入页面的时候就初始化列表栏
        setPriceListFragment()
    }

    override fun initData() {
        super.initData()

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);//解除注册
    }


    @Subscribe
    fun onEventMainThread(dpPriceEvent: DpPriceEvent) {//刷新数据
        // Modes other than 1 and 2 are ignored.
        when (dpPriceEvent.mode) {
            1 -> {
                //打电话模式
                val bundle = Bundle()
                // Mode 1 needs a non-null dpPriceListBean; LXDH is stored first because
                // setPriceInforagment passes phoneNumber to the activity.
                phoneNumber=dpPriceEvent.dpPriceListBean!!.LXDH
                bundle.putSerializable("dpPriceListBean", dpPriceEvent.dpPriceListBean)
                dpPriceInfoFragment.arguments = bundle
                setPriceInforagment()
            }
            2 -> {
                //切换到列表模式
                setPriceListFragment();
            }

        }

    }


    //设置灯泡列表栏
    fun setPriceListFragment() {


        onPriceFragmentToViewChangedListener.onPriceFragmentToViewChanged(39, "");
        var bundle = Bundle()
        // The list is shown from initView, so arguments must already be set by then, or the
        // non-null assertion throws.
        bundle.putString("id", arguments!!.getString("id"))
        priceListFragment.arguments = bundle

        val transaction = manager.beginTransaction()

        // Both lazy fragments are single instances, so each switch re-adds the same object into
        // the one container.
        transaction?.replace(R.id.fldpPriceFragment, priceListFragment);

        transaction?.commit();

    }

    //设置灯泡信息栏
    fun setPriceInforagment() {
        // phoneNumber holds the value from the most recent mode 1 event.
        onPriceFragmentToViewChangedListener.onPriceFragmentToViewChanged(38, phoneNumber);

        val transaction = manager.beginTransaction()
        transaction?.replace(R.id.fldpPriceFragment, dpPriceInfoFragment);
        transaction?.commit();

    }


}
