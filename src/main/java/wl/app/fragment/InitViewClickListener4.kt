/*
 * Stateless click listener that does nothing when its view is tapped.
 */
package wl.app.fragment

import android.view.View

object InitViewClickListener4 : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
