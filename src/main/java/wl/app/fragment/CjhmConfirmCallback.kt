/*
 * Confirm-button handler for the Cjhm dialog: it reads the typed text and shows a toast if the
 * text fails the check. Otherwise it sends the text, user phone and order id to setNewFrameNumber,
 * with CjhmResultHandler taking the reply.
 */
package wl.app.fragment

import android.content.Context
import android.widget.Toast
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import wl.app.util.Tool

class CjhmConfirmCallback(private val fragment: OrderDetailFragment, private val context: Context) : MaterialDialog.SingleButtonCallback {
    override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        val input = materialDialog.inputEditText?.text.toString()
        // Empty text skips the check and is sent. Non-empty text must be exactly 8 characters and
        // unchanged by Tool.stringFilter, so "AB12CD34" passes if the filter keeps it, while
        // "AB12" is rejected.
        if (input.isNotEmpty() && (input != Tool.stringFilter(input) || input.length != 8)) {
            Toast.makeText(context, "只允许输入6位数字或者字母", Toast.LENGTH_SHORT).show()
        } else {
            fragment.orderDetailModel.setNewFrameNumber(CjhmResultHandler(fragment, context, input), fragment.uData.getValue("phone"), fragment.orderId.toString(), input)
        }
    }
}
