/*
 * Passes the dialog's typed text, the order id and the stored phone to setNewXYJL, and
 * XyjlResultHandler then shows that same text in tvXYJL on success.
 */
package wl.app.fragment

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class XyjlConfirmCallback(val fragment: OrderDetailFragment, val context: Context) : MaterialDialog.SingleButtonCallback{
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // If the dialog has no input field, the safe call gives null and toString() makes it the
        // text "null".
        val str = dialog.inputEditText?.text.toString()
        if(str.isBlank()){

        }
        fragment.orderDetailModel.setNewXYJL(XyjlResultHandler(this, str), fragment.orderId.toString(), str, true, fragment.uData.getValue("phone"))
    }
}
