/*
 * Passes the dialog's typed text, the order id and the stored phone to setNewZYQ, and
 * ZyqResultHandler then shows that same text in tvZYQ on success.
 */
package wl.app.fragment

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal class ZyqConfirmCallback(val fragment: OrderDetailFragment, val context: Context) : MaterialDialog.SingleButtonCallback{
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // If the dialog has no input field, the safe call gives null and toString() makes it the
        // text "null".
        val str = dialog.inputEditText?.text.toString()
        if(str.isBlank()){

        }
        fragment.orderDetailModel.setNewZYQ(ZyqResultHandler(this, str), fragment.orderId.toString(), str, fragment.uData.getValue("phone"))
    }
}
