/*
 * Backs a list of NoticeFindBean history entries drawn from item_history, keeping each row's title
 * view and tvItem layout in the ViewHolder stored as its tag. addAll replaces the entries, onLoad
 * appends to them and clear empties them, and each then calls notifyDataSetChanged. One
 * NoticeFindModel, built in the constructor from the activity, serves every row's click listener.
 */
package wl.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import wl.app.model.NoticeFindListener;
import wl.app.model.NoticeFindModel;
import wl.app.wlcar.R;
import wl.app.wlcar.mine.HislistActivity;

/**
 * Lists history entries by title. Tapping a row runs clearAllcans, then readSQHis with that entry's
 * stored content (the context must be a NoticeFindListener), then opens HislistActivity.
 */
public class HisAdapter extends android.widget.BaseAdapter implements AbsListView.OnScrollListener {
	private Context mContext;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private List<NoticeFindBean> beans;
	private NoticeFindModel model;

	public HisAdapter(Activity context) {
		beans = new ArrayList<>();
		model = new NoticeFindModel(context);
		// Stored as a plain Context, yet the click listener casts it to NoticeFindListener, so an
		// activity lacking that interface throws ClassCastException on the first tap.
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
		// Each bind sets a new listener, replacing the one left from the view's previous position.
		// It captures pos, and the entry is read from beans only when the tap happens.
		holder.item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				model.clearAllcans();
				model.readSQHis(beans.get(pos).getContent(), (NoticeFindListener) mContext);
				// The activity is started with no extras, so this intent carries nothing about the
				// tapped entry to HislistActivity.
				mContext.startActivity(new Intent(mContext, HislistActivity.class));
			}
		});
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
