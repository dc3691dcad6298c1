/*
 * Takes the model's reply to a Gzpz change. On success it writes the submitted text into the
 * tvGZPZ view; on failure it shows the returned message in a long toast.
 */
package wl.app.fragment

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import wl.app.wlcar.R

class GzpzResultHandler(private val fragment: OrderDetailFragment, private val context: Context, private val input: String) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        if (success) {
            // Does nothing if the fragment's view is already gone.
            val gzhmTextView: TextView = fragment.view?.findViewById<TextView>(R.id.tvGZPZ) ?: return
            gzhmTextView.text = input
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
