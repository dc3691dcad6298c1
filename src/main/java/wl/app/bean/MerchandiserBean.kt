/*
 * Gson maps the JSON keys ID, Name and Phone onto these lowercase properties.
 */
package wl.app.bean

import com.google.gson.annotations.SerializedName

data class MerchandiserBean(
        @SerializedName("ID") var id: Int,
        @SerializedName("Name") var name: String,
        @SerializedName("Phone") var phone: String
)
