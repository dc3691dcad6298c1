/*
 * A button handler that only dismisses its dialog, leaving tvZYQ and the order unchanged.
 */
package wl.app.fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object ZyqDismissCallback: MaterialDialog.SingleButtonCallback{
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
