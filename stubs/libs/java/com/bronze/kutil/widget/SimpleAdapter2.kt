// Stand-in for the kutil helper library (com.bronze.kutil.widget.SimpleAdapter2): only the members this app calls.
package com.bronze.kutil.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** RecyclerView adapter over [dataList]: each row inflates [layoutRes] and is filled by [bindData2]. */
abstract class SimpleAdapter2<T>(private val layoutRes: Int) : RecyclerView.Adapter<SimpleAdapter2.ViewHolder>() {

    var dataList: MutableList<T>? = ArrayList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = dataList ?: return
        bindData2(holder.itemView.context, holder.itemView, position, list[position])
    }

    abstract fun bindData2(context: Context, itemView: View, position: Int, data: T)
}
