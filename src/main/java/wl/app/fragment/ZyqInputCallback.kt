/*
 * Ignores every input event, so nothing is stored or checked here.
 */
package wl.app.fragment

import com.afollestad.materialdialogs.MaterialDialog

internal object ZyqInputCallback : MaterialDialog.InputCallback {
    override fun onInput(dialog: MaterialDialog, input: CharSequence?) {}
}
