/*
 * Holds one release record, keyed by ReleaseId, as a Serializable value object.
 */
package wl.app.bean

import java.io.Serializable

data class DpPriceListBean(
        var ReleaseId: Long,
        var GSMC: String, // 公司名称
        var FBR: String, // 发布人
        var LXDH: String, // 联系电话
        var FBSJ: String // 发布时间
) : Serializable
