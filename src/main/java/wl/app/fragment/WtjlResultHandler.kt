package wl.app.fragment

import android.widget.TextView
import android.widget.Toast
import wl.app.wlcar.R

internal class WtjlResultHandler(private val parent: WtjlConfirmCallback, private val str: String): (Boolean, String)->Unit{
    override fun invoke(success: Boolean, msg: String) {
        if (success) {
            // Nothing is updated if the result arrives after the fragment's view is gone. On
            // failure the old text stays.
            val tvWTJL = parent.fragment.view?.findViewById<TextView>(R.id.tvWTJL) ?: return
            tvWTJL.text = str
        } else {
            Toast.makeText(parent.context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
