/*
 * Debug-level logging helpers with a fixed default tag.
 */
package wl.app.widget

import android.util.Log

private const val TAG = "wlcar"

fun log(msg: String) {
    Log.d(TAG, msg)
}

fun log(tag: Any, msg: String) {
    // A tag that is not a String logs under its class's simple name.
    Log.d(if (tag is String) tag else tag.javaClass.simpleName, msg)
}
