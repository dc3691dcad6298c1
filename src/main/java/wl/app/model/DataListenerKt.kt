/*
 * Listener for model results: addData is required, while Field and Success by default log a fixed
 * line.
 */
package wl.app.model

import android.util.Log

interface DataListenerKt {
    fun addData(data: Any)
    fun Field(log: String) {
        Log.i("DataListenerKt", "field")
    }

    fun Success(log: String) {
        android.util.Log.i("DataListenerKt", "Success")
    }
}
