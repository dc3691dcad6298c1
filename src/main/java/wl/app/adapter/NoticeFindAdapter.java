/*
 * Lists NoticeFindBean titles in item_history rows, keeping the title view and tvItem layout in
 * the ViewHolder stored as each row's tag. addAll replaces the entries, onLoad appends to them and
 * clear empties them, and each then calls notifyDataSetChanged. The constructor takes an Activity
 * and builds a NormalDia, a NoticeFindModel and the inflater from it.
 */
package wl.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wl.app.bean.NoticeFindBean;
import wl.app.model.NoticeFindModel;
import wl.app.view.NormalDia;
import wl.app.wlcar.R;

public class NoticeFindAdapter extends android.widget.BaseAdapter implements AbsListView.OnScrollListener {
	private Context mContext;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private List<NoticeFindBean> beans;
	private NoticeFindModel model;
	private NormalDia dialog;

	public NoticeFindAdapter(Activity context) {
		beans = new ArrayList<>();
		dialog = new NormalDia(context);
		model = new NoticeFindModel(context);
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to reuse. The layout is then inflated once and
		// its lookups cached, so a recycled row only gets its title reset.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_history, parent, false);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.title);

			holder.item = (LinearLayout) convertView.findViewById(R.id.tvItem);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(beans.get(pos).getTitle());
		return convertView;
	}

	public void addAll(List<NoticeFindBean> list) {
		beans.clear();
		beans.addAll(list);
		notifyDataSetChanged();
	}
	public void clear() {
		beans.clear();;
		notifyDataSetChanged();
	}

	/**
	 * Grows the list instead of replacing it. list.size() is logged first, so a null list throws
	 * NullPointerException.
	 */
	public void onLoad(List<NoticeFindBean> list) {
		Log.d("Adapte", "Adapte:" + list.size());
		beans.addAll(list);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView text;
		LinearLayout item;
	}

}
