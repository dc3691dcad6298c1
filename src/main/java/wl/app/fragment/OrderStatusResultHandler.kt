package wl.app.fragment

import android.widget.TextView
import android.widget.Toast
import wl.app.wlcar.R

internal class OrderStatusResultHandler(private val parent: StatusConfirmCallback): (Boolean, String)->Unit{
    override fun invoke(success: Boolean, msg: String) {

        if (success) {
            // On success tvCLZT2 shows the chosen name. Nothing is updated if the fragment's view
            // is gone.
            val tvCLZT2 = parent.fragment.view?.findViewById<TextView>(R.id.tvCLZT2) ?: return
            tvCLZT2.text = parent.sortBean.name
        } else {
            Toast.makeText(parent.context, msg, Toast.LENGTH_LONG).show()
        }
    }
}
