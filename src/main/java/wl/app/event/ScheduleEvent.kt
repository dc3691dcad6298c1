/*
 * Carries an assembly schedule list, the visitType code of the target screen and lastTitle from
 * one screen to another. It is Parcelable so it can be passed between screens. writeToParcel
 * writes the list, then the int, then the string, and the Parcel constructor reads them back in
 * that same order.
 */
package wl.app.event

import android.os.Parcel
import android.os.Parcelable
import wl.app.bean.ScheduleBean

/**
 * 跳转装配排产线，以及跳页的传输，也包括有搜索条件
 */

data class ScheduleEvent(
    var scheduleList:List<ScheduleBean>? = null,
    var visitType:Int,
    var lastTitle:String//只要title，找到对应的ID即可（也包括页面情况）
):Parcelable {
    companion object CREATOR:Parcelable.Creator<ScheduleEvent>{
        //ScheduleTimeActivity_Visit和ScheduleWheelbaseActivity_Visit与OrderEvent中的ScheduleTimeActivity_Visit、ScheduleWheelbaseActivity_Visit一致
        //define visitcode
        const val ScheduleTimeActivity_Visit = 433

        const val ScheduleWheelbaseActivity_Visit = 533

        const val ScheduleCarTypeActivity_Visit = 633




        override fun createFromParcel(parcel: Parcel): ScheduleEvent = ScheduleEvent(parcel)

        override fun newArray(size: Int): Array<ScheduleEvent?> = arrayOfNulls(size)


    }

    /**
     * readString is force-unwrapped, so lastTitle must be non-null when it is written, and its
     * non-null type enforces this.
     */
    constructor(parcel: Parcel) : this(
        parcel.readArrayList(ScheduleBean::class.java.classLoader) as? List<ScheduleBean>,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(scheduleList)
        parcel.writeInt(visitType)
        parcel.writeString(lastTitle)
    }

    override fun describeContents(): Int = 0


}
