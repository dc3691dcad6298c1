/*
 * Carries a login outcome (user type, login state and message) to listeners through the default
 * EventBus. A subscriber must call initEvent before the event is posted to receive it, and should
 * call unBindEvent when it is finished. User types are the integer codes 0 to 9, and
 * getPermissionName turns each code into its display label.
 */
package wl.app.event

import org.greenrobot.eventbus.EventBus

/**
 * 登陆事件
 */

class LoginEvent (
    var userType:Int,
    var loginState:Int,
    var loginMsg:String
) {
    companion object{

        const val LOGIN_FIELD = 233

        const val LOGIN_SUCCESS = 888//登陆成功


        const val DEFAULT_USER_TYPE = 0//默认用户类型
        const val COMPANY_USER_TYPE = 1//公司员工
        const val ORDER_ADMIN_USER_TYPE = 2//订单管理
        const val SUPER_ADMIN_USER_TYPE = 3//财务负责人
        const val DIPAN_ADMIN_USER_TYPE = 4//底盘管理
        const val ZHUANGPEI_ADMIN_USER_TYPE = 5//装配管理
        const val ZHUANGPEIZHIXINGREN_ADMIN_USER_TYPE = 6//装配执行人
        const val YOUQI_ADMIN_USER_TYPE = 7//油漆管理
        const val YOUQIZHIXINGREN_ADMIN_USER_TYPE = 8//油漆执行人
        const val ZHIJIANR_ADMIN_USER_TYPE = 9//质检管理




        fun initEvent(subscriber:Any){
            EventBus.getDefault().register(subscriber)
        }


        fun unBindEvent(subscriber: Any){
            EventBus.getDefault().unregister(subscriber)
        }



        /**
         * These codes match the *_USER_TYPE constants above; for example, 3 gives the finance-head
         * label. Any code outside 0..9 returns an empty string.
         */
        fun getPermissionName(userType:Int):String = when(userType){
            0 -> "普通用户"
            1 -> "公司员工"
            2 -> "订单管理"
            3 -> "财务负责人"
            4 -> "底盘管理"
            5 -> "装配管理"
            6 -> "装配执行人"
            7 -> "油漆管理"
            8 -> "油漆执行人"
            9 -> "质检管理"

            else -> ""
        }

    }
}
