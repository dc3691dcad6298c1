/*
 * Background block for Anko's async call: it requests the pictures for the order's zcxh value and
 * hands the reply to BannerCallback along with the same async context.
 */
package wl.app.fragment

import com.zhy.http.okhttp.OkHttpUtils
import org.jetbrains.anko.AnkoAsyncContext
import wl.app.data.Data

class BannerDataRequest(private val fragment: OrderDetailFragment) : (AnkoAsyncContext<OrderDetailFragment>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<OrderDetailFragment>) = OkHttpUtils.get().url(Data.HeadUrl + "/index.php?m=cars_type&c=index&a=get_pic&clxh=" + fragment.orderBean?.zcxh).build().execute(BannerCallback(fragment, context))

}
