/*
 * A shared button handler that closes whichever dialog it is attached to and does nothing else.
 */
package wl.app.fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object OrderDetailFragmentShowGZPZInputDialog3 : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
