package wl.app.fragment

import android.widget.TextView
import android.widget.Toast
import wl.app.wlcar.R

internal class TicketStatusResultHandler(private val parent: StatusConfirmCallback): (Boolean, String)->Unit{
    override fun invoke(success: Boolean, msg: String) {

        if (success) {
            // On success tvHGZ shows the chosen name. Nothing is updated once the view is gone.
            val tvHGZ = parent.fragment.view?.findViewById<TextView>(R.id.tvHGZ) ?: return
            tvHGZ.text = parent.sortBean.name
        } else {
            Toast.makeText(parent.context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
