/*
 * Binds a list of OrderFindBean titles into item_history rows and passes the tapped row's bean to
 * the callback given at construction. addAll replaces the contents of the shared list and redraws
 * every row, and the item count caps what is shown.
 */
package wl.app.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import wl.app.bean.OrderFindBean
import wl.app.wlcar.R

class HistoryOrderFindAdapter(var dataList : MutableList<OrderFindBean>,
                              var onItemClickListener: (OrderFindBean) -> Unit) :
        RecyclerView.Adapter<HistoryOrderFindAdapter.HistoryOrderFindViewHolder>() {
    class HistoryOrderFindViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryOrderFindViewHolder =
            HistoryOrderFindViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))

    // Shows at most 10 entries
    override fun getItemCount(): Int = if (dataList.size <= 10) dataList.size else 10

    override fun onBindViewHolder(holder: HistoryOrderFindViewHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        val item = holder.itemView.findViewById<LinearLayout>(R.id.tvItem)
        title.text = dataList[position].title
        item.setOnClickListener {
            // dataList is read by position when the tap happens, so the bean delivered is whatever
            // sits at that index at that moment.
            onItemClickListener(dataList[position])
        }
    }

    /**
     * Clears and refills the constructor's list in place, so the caller's list object changes too;
     * given 15 items, only the first ten rows appear.
     */
    fun addAll(data: List<OrderFindBean>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }
}
