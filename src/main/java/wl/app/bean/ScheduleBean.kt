/*
 * Describes a statistic node with an ID, name and count whose children are nodes of the same type,
 * so a whole tree can be decoded by Gson and passed through a Parcel.
 */
package wl.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleBean(
        @SerializedName("StatisticID") var statisticID: String,
        @SerializedName("Name") var name: String,
        @SerializedName("Count") var count: Int,
        @SerializedName("Children") var children: List<ScheduleBean>?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them: string, string, int, list;
     * change one side without the other and every later value shifts.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readArrayList(ScheduleBean::class.java.classLoader) as? List<ScheduleBean>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statisticID)
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeList(children)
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
