/*
 * Fills recycler_orderlist rows from a list of OrderBean, one order per row. Each row gets a
 * Picasso image sized through Tool.dip2px from 100 and 65, a title joining CLMC and HTBH, a status
 * label with TLTS appended, and model lines. setContent replaces the list in place and redraws,
 * and tapping a row's llItem hands its order to the OrderClickListener.
 */
package wl.app.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import wl.app.bean.OrderBean
import wl.app.util.Tool
import wl.app.view.RoundAngleImageView
import wl.app.wlcar.R

open class OrderListRecyclerAdaper(var orderList: ArrayList<OrderBean>, var orderClickListener: OrderClickListener) : RecyclerView.Adapter<OrderListRecyclerAdaper.OrderListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListRecyclerAdaper.OrderListViewHolder {
        val views = LayoutInflater.from(parent.context).inflate(R.layout.recycler_orderlist, parent, false)
        return OrderListViewHolder(views)
    }

    fun setContent(data: List<OrderBean>) {
        orderList.clear()
        orderList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: OrderListRecyclerAdaper.OrderListViewHolder, position: Int) {
        val order = orderList[position]
        holder.itemView.findViewById<RoundAngleImageView>(R.id.ivPic).apply {
            // The same drawable serves as placeholder and error image, so a recycled row doesn't
            // keep the previous order's picture while the new one loads.
            Picasso.with(context).load(order.imageUrl).placeholder(R.drawable.order_default_pic)
                    .error(R.drawable.order_default_pic).resize(Tool.dip2px(context, 100f), Tool.dip2px(context, 65f))
                    .into(this)
        }
        holder.itemView.findViewById<TextView>(R.id.tvTitle).apply {
            text = order.CLMC + order.HTBH
        }
        holder.itemView.findViewById<TextView>(R.id.tvCarSubscribe).apply {
            text = order.DCKH
        }
        // Rows are recycled, so visibility is set on every bind rather than left to the layout's
        // default.
        holder.itemView.findViewById<TextView>(R.id.llMerchandiser).apply {
            visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tvGendan).apply {
            visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.llMerchandiser).apply {
            text = order.GDRY
        }
        holder.itemView.findViewById<TextView>(R.id.tvOrderStatus).apply {
            // Looks up the label by DDZT; for example, label S with TLTS 3 shows "S(3天)".
            text = OrderBean.ordertatusText.get(order.DDZT) + "(" + order.TLTS + "天)"
        }
        holder.itemView.findViewById<TextView>(R.id.tvVehicleModel).apply {
            text = "整车:" + order.ZCXH
        }
        holder.itemView.findViewById<TextView>(R.id.tvChassisModel).apply {
            text = "底盘:" + order.DPXH
        }
        // The lambda captures this bind's order, so a tap reports the order shown when the row was
        // last bound.
        holder.itemView.findViewById<LinearLayout>(R.id.llItem).setOnClickListener {
            orderClickListener.onOrderClick(order)
        }
    }


    /**
     * Receives the order whose row was tapped, called from the handler set in onBindViewHolder.
     */
    interface OrderClickListener {
        fun onOrderClick(orderBean: OrderBean)
    }

    class OrderListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
