/*
 * Confirm-button handler for the Gzpz dialog: it sends the typed text unchecked, including empty
 * text, to setNewGZPZ with the order id and user phone. GzpzResultHandler takes the reply.
 */
package wl.app.fragment

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class GzpzConfirmCallback(private val fragment: OrderDetailFragment, private val context: Context) : MaterialDialog.SingleButtonCallback {
    override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        val input = materialDialog.inputEditText?.text.toString()
        input.isBlank()
        fragment.orderDetailModel.setNewGZPZ(GzpzResultHandler(fragment, context, input), fragment.orderId.toString(), input, fragment.uData.getValue("phone"))
    }
}
