package wl.app.bean

/**
 * 计算软件费用使用辅助类
 */

data class SoftFee(
    var SoftFeeId:String,
    var TimeMonth:Int,
    var Money:String
)
