/*
 * Stateless handler that closes whichever dialog's button calls it, sending nothing to the model.
 */
package wl.app.fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object DppzDismissCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        materialDialog.dismiss()
    }
}
