/*
 * Takes the model's reply to a Dppz change. On success it writes the submitted text into the
 * tvDPPZ view; on failure it shows the returned message in a long toast.
 */
package wl.app.fragment

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import wl.app.wlcar.R

class DppzResultHandler(private val fragment: OrderDetailFragment, private val context: Context, private val input: String) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        // Skips the update if the fragment's view is already gone.
        if (success) {
            //界面控件更新
            val dppzTextView: TextView = fragment.view?.findViewById<TextView>(R.id.tvDPPZ) ?: return
            dppzTextView.text = input
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
