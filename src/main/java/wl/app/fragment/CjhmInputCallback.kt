/*
 * Input listener that does nothing with each entered value.
 */
package wl.app.fragment

import com.afollestad.materialdialogs.MaterialDialog

object CjhmInputCallback : MaterialDialog.InputCallback {
    override fun onInput(dialog: MaterialDialog, input: CharSequence?) {

    }
}
