/*
 * Sends the status named by sortBean once the dialog button is pressed, as an order status or a
 * ticket status depending on requestCode. Each request carries the stored phone and the order id
 * as text. The result handler gets this instance back and reads fragment, sortBean and context
 * from it to show the name or a toast.
 */
package wl.app.fragment

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import wl.app.bean.SortBean
import wl.app.wlcar.find.ChooseActivity

internal class StatusConfirmCallback(val fragment: OrderDetailFragment, val requestCode: Int, val sortBean: SortBean, val context: Context) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // Both branches throw at !! if sortBean.name is not a key of the matching map, and any
        // other requestCode sends nothing.
        if (requestCode == ChooseActivity.ORDERSTATUS_TYPE) {
            fragment.orderDetailModel.setNewOrderStatus(
                    OrderStatusResultHandler(this),
                    fragment.uData.getValue("phone"),
                    fragment.orderId.toString(),
                    ChooseActivity.orderStatusHash[sortBean.name]!!
            )
        } else if (requestCode == ChooseActivity.TICKETSTATUS) {
            fragment.orderDetailModel.setNewTicketStatus(
                    TicketStatusResultHandler(this),
                    fragment.uData.getValue("phone"),
                    fragment.orderId.toString(),
                    ChooseActivity.ticketStatusHash[sortBean.name]!!
            )
        }
    }
}
