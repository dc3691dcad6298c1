/*
 * Lists NoticeBean items as list_notice rows showing a title and a creation date, with both
 * TextViews cached in the ViewHolder set as the row tag. addAll replaces the items and onLoad
 * appends to them, and each is followed by notifyDataSetChanged. The scroll callbacks are empty.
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

import wl.app.bean.NoticeBean;
import wl.app.wlcar.R;

public class NoticeAdapter extends android.widget.BaseAdapter implements AbsListView.OnScrollListener {
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private List<NoticeBean> beans;

	public NoticeAdapter(Context context) {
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
		// Positions double as ids, so an item's id changes whenever addAll replaces the data with
		// a different order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_notice, parent, false);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.title);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(beans.get(position).getNoticeTitle());
        String date = beans.get(position).getCreateTime();
		// Only the text before the first "T" of createTime is shown, e.g. "abcTdef" shows "abc".
		// Without a "T", indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		// A null createTime throws NullPointerException.
		holder.time.setText(date.substring(0,date.indexOf("T")));
		return convertView;
	}

	public void addAll(List<NoticeBean> list) {
		beans.clear();
		beans.addAll(list);
		notifyDataSetChanged();
	}

	public void onLoad(List<NoticeBean> list) {
		Log.d("Adapte", "Adapte:" + list.size());
		beans.addAll(list);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView text;
		TextView time;
	}

}
