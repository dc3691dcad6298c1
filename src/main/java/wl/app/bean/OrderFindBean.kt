package wl.app.bean

// 申明 订单查找 的实体类
data class OrderFindBean(
        var htbh: String? = "", // 合同编号
        var cjhm: String? = "", //车架号码
        var zcxh: String? = "", //整车型号
        var dpxh: String? = "", //底盘型号
        var dckh: String? = "", //底盘 ID
        var clmc: String? = "", //底盘名称
        var gdryid: String? = "", //跟单员 ID
        var gdryName: String? = "", //跟单员 名称
        var ddztId: String? = "",
        var ddztName: String? = "",
        var content: String? = "",
        var time: String? = "",
        var title: String? = ""
)
