/*
 * Parses the banner-image HTTP reply as a JSON string list into the fragment's imageList, then
 * builds the banner from that list on the UI thread.
 */
package wl.app.fragment

import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class BannerCallback(private val fragment: OrderDetailFragment, private val asyncContext: AnkoAsyncContext<OrderDetailFragment>) : StringCallback() {

    /**
     * Failures are ignored, so imageList and the banner stay as they were.
     */
    override fun onError(call: Call, e: Exception, id: Int) {

    }

    override fun onResponse(response: String, id: Int) {
        fragment.imageList = fragment.gson.fromJson(response, StringListTypeToken().type)

        asyncContext.uiThread {
            fragment.initBanner(fragment.imageList)
        }

    }


}
