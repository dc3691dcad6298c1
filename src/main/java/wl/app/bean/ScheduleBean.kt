package wl.app.bean

import android.os.Parcel
import android.os.Parcelable

data class ScheduleBean(
        var StatisticID: String,
        var Name: String,
        var Count: Int,
        var Children: List<ScheduleBean>?
) : Parcelable {
    /**
     * Must read in exactly the order writeToParcel writes: two strings, an int, then the child
     * list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readArrayList(ScheduleBean::class.java.classLoader) as? List<ScheduleBean>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(StatisticID)
        parcel.writeString(Name)
        parcel.writeInt(Count)
        // Nested children are written recursively, and a null list is read back as null.
        parcel.writeList(Children)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleBean> {
        override fun createFromParcel(parcel: Parcel): ScheduleBean {
            return ScheduleBean(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleBean?> {
            return arrayOfNulls(size)
        }
    }
}
