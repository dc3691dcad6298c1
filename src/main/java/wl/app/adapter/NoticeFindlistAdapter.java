/*
 * Shows FindDetailBean vehicles as list_findlist rows: a name line, prefixed title and dpxh1
 * lines, three yes/no flags and a thumbnail loaded by Picasso. Row views are looked up once and
 * kept in the ViewHolder stored as the row tag, so a recycled row only gets rebound. addAll
 * replaces the entries and onLoad appends to them, and each is followed by notifyDataSetChanged.
 */
package wl.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import wl.app.bean.FindDetailBean;
import wl.app.util.Tool;
import wl.app.view.RoundAngleImageView;
import wl.app.wlcar.R;

public class NoticeFindlistAdapter extends android.widget.BaseAdapter implements AbsListView.OnScrollListener {
	private Context mContext;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private List<FindDetailBean> beans;
	/**
	 * Only stores the context and its inflater. The list starts empty until addAll or onLoad fills
	 * it.
	 */
	public NoticeFindlistAdapter(Context context) {
		beans = new ArrayList<>();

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
			convertView = inflater.inflate(R.layout.list_findlist, parent, false);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.title);
			holder.zwpp = (TextView) convertView.findViewById(R.id.zwpp);
			holder.dpan = (TextView) convertView.findViewById(R.id.dpan);
			holder.mz = (TextView) convertView.findViewById(R.id.mz);
			holder.ry = (TextView) convertView.findViewById(R.id.ry);
			holder.hb = (TextView) convertView.findViewById(R.id.hb);
			holder.pic=(RoundAngleImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name line is clmc followed by zwpp in parentheses, e.g. "A" and "B" give "A(B)".
		// String concatenation prints a null field as "null".
		holder.text.setText(beans.get(pos).getClmc() + "(" + beans.get(pos).getZwpp() + ")");
		holder.zwpp.setText("整车:" + beans.get(pos).getTitle());
		holder.dpan.setText("底盘:" + beans.get(pos).getDpxh1());
		// Each of mz, hb and ry shows 是 in red (219, 50, 90) only when it equals "1", and 否 in
		// grey (110, 110, 110) for any other value. equals is called on the field, so a null flag
		// throws NullPointerException.
		if(beans.get(pos).getMz().equals("1")){
			holder.mz.setText("是");
			holder.mz.setTextColor(Color.rgb(219, 50, 90));
		}else {
			holder.mz.setText("否");
			holder.mz.setTextColor(Color.rgb(110, 110, 110));
		}
		if(beans.get(pos).getHb().equals("1")){
			holder.hb.setText("是");
			holder.hb.setTextColor(Color.rgb(219, 50, 90));
		}else {
			holder.hb.setText("否");
			holder.hb.setTextColor(Color.rgb(110, 110, 110));
		}
		if(beans.get(pos).getRy().equals("1")){
			holder.ry.setText("是");
			holder.ry.setTextColor(Color.rgb(219, 50, 90));
		}else {
			holder.ry.setText("否");
			holder.ry.setTextColor(Color.rgb(110, 110, 110));
		}
		// The image name is pic_1 up to its first comma, e.g. "a,b" gives a.jpg in the Pc folder.
		String url = "http://source.example/ggimg/clcp/" + beans.get(pos).getPc() + "/" + beans.get(pos).getPic_1().split(",")[0] + ".jpg";
		// Picasso fetches the image asynchronously and scales it to 100 x 65 dp, converted to
		// pixels by Tool.dip2px. A pic_1 with no comma is used whole.
		Picasso.with(mContext)
				.load(url)
				.resize(Tool.dip2px(mContext,100), Tool.dip2px(mContext,65))
				.into(holder.pic);
		return convertView;
	}

	public void addAll(List<FindDetailBean> list) {
		beans.clear();
		beans.addAll(list);
		notifyDataSetChanged();
	}

	public void onLoad(List<FindDetailBean> list) {
		Log.d("Adapte", "Adapte:" + list.size());
		beans.addAll(list);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView text;
		TextView zwpp;
		TextView dpan;
		TextView time;
		TextView mz;
		TextView hb;
		TextView ry;
		RoundAngleImageView pic;
	}

}
