package wl.app.event

import wl.app.bean.DpPriceListBean

/**
 * 底盘信息和价格编辑的交流事件
 */


data class DpPriceEvent(
    var mode:Int,
    var dpPriceListBean: DpPriceListBean
) {
    //dpPriceListBean为当前编辑的相关信息或价格信息


    companion object {
        //标识底盘线id进行信息编辑（参数dpPriceListBean携带当前编辑的id和相关信息）
        const val INFO_PRICE_TYPE = 1


        //标识已经是存在底盘信息进行价格编辑（参数dpPriceListBean携带当前编辑的id和相关信息和最新的价格）
        const val LIST_PRICE_TYPE = 2
    }
}
