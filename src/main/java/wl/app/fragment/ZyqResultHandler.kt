package wl.app.fragment

import android.widget.TextView
import android.widget.Toast
import wl.app.wlcar.R

internal class ZyqResultHandler(private val parent: ZyqConfirmCallback, private val str: String) : (Boolean, String)->Unit{
    override fun invoke(success: Boolean, msg: String) {
        if (success) {
            // Nothing is updated if the result arrives after the fragment's view is gone. On
            // failure the old text stays.
            val tvZYQ = parent.fragment.view?.findViewById<TextView>(R.id.tvZYQ) ?: return
            tvZYQ.text = str
        } else {
            Toast.makeText(parent.context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
