/*
 * Opens BigImgActivity when a banner page is tapped, passing the whole image list under "imgData"
 * and the tapped index under "clickPosition", so the viewer can start at that picture.
 */
package wl.app.listener

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import com.youth.banner.listener.OnBannerListener
import wl.app.wlcar.BigImgActivity

class OnBannerLickImpl(var context: Activity, var imgResArray: ArrayList<String>) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        val intent = Intent(context, BigImgActivity::class.java)
        intent.putStringArrayListExtra("imgData", imgResArray)
        intent.putExtra("clickPosition", position)
        ContextCompat.startActivity(context, intent, null)
    }
}
