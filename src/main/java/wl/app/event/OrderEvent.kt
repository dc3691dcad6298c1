/*
 * Packs order data, either a list, a single order or a key-value map of query conditions, together
 * with a visitType code that says which screen sent it. It is Parcelable so it can be passed
 * between screens. The Parcel constructor reads the fields in the same order that writeToParcel
 * writes them: list, single bean, map, int.
 */
package wl.app.event

import android.os.Parcel
import android.os.Parcelable
import wl.app.bean.OrderBean

/**
 * 跳转线以及跳页面返回的订单查询条件（可能为多个条件）
 */

class OrderEvent(

    var orderBeanList: List<OrderBean>? = null,

    var orderBean:OrderBean?=null,


    var findData:HashMap<String,String>? = null,

    var visitType:Int

):Parcelable{
    companion object CREATOR:Parcelable.Creator<OrderEvent>{

        const val OerderFindActivity_Visit = 233

        const val ScheduleTimeActivity_Visit = 433

        const val ScheduleWheelbaseActivity_Visit = 533

        const val ScheduleFindActivity_Visit = 333




        override fun createFromParcel(parcel: Parcel): OrderEvent {
            return OrderEvent(parcel)
        }

        override fun newArray(size: Int): Array<OrderEvent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * If the order of any read here or any write in writeToParcel changes, the parcel falls out of
     * step. A list or map that was written as null is read back as null and kept by the nullable
     * casts.
     */
    constructor(parcel: Parcel):this(
        parcel.readArrayList(OrderBean::class.java.classLoader) as? List<OrderBean>,
        parcel.readParcelable<OrderBean>(OrderBean::class.java.classLoader),
        parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String,String>?,
        parcel.readInt()
    )



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(orderBeanList)
        parcel.writeParcelable(orderBean, flags)
        parcel.writeMap(findData as Map<*, *>?)
        parcel.writeInt(visitType)
    }

    override fun describeContents(): Int = 0


}
