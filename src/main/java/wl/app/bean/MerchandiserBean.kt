package wl.app.bean

/**
 * All three fields are non-null, so every value must be supplied.
 */
data class MerchandiserBean(
        var ID: Int,
        var Name: String,
        var Phone: String
)
