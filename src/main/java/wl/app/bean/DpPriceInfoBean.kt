/*
 * Holds a Long ChassisId, string fields and a Float JG, all mutable.
 */
package wl.app.bean

data class DpPriceInfoBean(var ChassisId : Long, var FDJXH : String, var ZJ: String, var DPXH : String, var MS : String, var JG : Float)
