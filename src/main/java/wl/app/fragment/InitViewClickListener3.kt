/*
 * Stateless click listener that does nothing when its view is tapped.
 */
package wl.app.fragment

import android.view.View

object InitViewClickListener3 : View.OnClickListener {
    override fun onClick(p0: View?) {

    }
}
