/*
 * Shows SortBean names as a list, one list_choose row per item, with the row's TextView cached in
 * a ViewHolder set as the row tag. addAll replaces all items and onLoad appends to them, and each
 * then calls notifyDataSetChanged so the list rebinds. The scroll listener methods are empty.
 */
package wl.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wl.app.bean.SortBean;
import wl.app.wlcar.R;

public class BaseAdapter extends android.widget.BaseAdapter implements AbsListView.OnScrollListener {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call, so it only ever points at the holder of the row bound
	 * last.
	 */
	private ViewHolder holder;
	private List<SortBean> beans;

	public BaseAdapter(Context context) {
		beans = new ArrayList<>();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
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
		// The id is the position, so any item whose index moves gets a new id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_choose, parent,false);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(beans.get(position).getName());
		return convertView;
	}

	public void addAll(List<SortBean> list) {
		beans.clear();
		beans.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Appends without clearing. list.size() is logged first, so a null list throws
	 * NullPointerException.
	 */
	public void onLoad(List<SortBean> list) {
		Log.d("Adapte", "Adapte:" + list.size());
		beans.addAll(list);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView text;
	}

}
