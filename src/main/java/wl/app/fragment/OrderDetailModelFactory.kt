/*
 * Function object that builds a new OrderDetailModel on every call.
 */
package wl.app.fragment

import wl.app.model.OrderDetailModel

object OrderDetailModelFactory : () -> OrderDetailModel {

    override fun invoke(): OrderDetailModel = OrderDetailModel()

}
