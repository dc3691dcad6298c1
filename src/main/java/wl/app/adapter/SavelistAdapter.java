/*
 * Lists saved FindDetailBean vehicles from list_save2 with a name, a title, three yes/no flags and
 * a Picasso thumbnail, caching row views in the ViewHolder stored as each row's tag. A row's
 * delete text deletes the entry by pid through CarDetailModel, drops it from the list, flashes a
 * message in a Dia and redraws. Tapping the row opens NoticeDetailActivity with the bean as a
 * Serializable extra. addAll replaces the entries and onLoad appends to them.
 */
package wl.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wl.app.bean.FindDetailBean;
import wl.app.model.CarDetailModel;
import wl.app.util.Tool;
import wl.app.view.Dia;
import wl.app.view.RoundAngleImageView;
import wl.app.wlcar.R;
import wl.app.wlcar.notice.NoticeDetailActivity;

public class SavelistAdapter extends android.widget.BaseAdapter implements AbsListView.OnScrollListener {
	private Context mContext;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private List<FindDetailBean> beans;
	private CarDetailModel model;
	private Dia dialog;

	public SavelistAdapter(Context context) {
		beans = new ArrayList<>();
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		model = new CarDetailModel(context);
		// One dialog, built from dia_like with the dialog style, is reused for every message
		// sowDia shows.
		dialog = new Dia(context, R.style.dialog, R.layout.dia_like);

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
			convertView = inflater.inflate(R.layout.list_save2, parent, false);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.title);
			holder.zwpp = (TextView) convertView.findViewById(R.id.zwpp);
			holder.detele = (TextView) convertView.findViewById(R.id.detele);

			holder.item = (LinearLayout) convertView.findViewById(R.id.tvItem);

			holder.pic = (RoundAngleImageView) convertView.findViewById(R.id.pic);
			holder.mz = (TextView) convertView.findViewById(R.id.mz);
			holder.ry = (TextView) convertView.findViewById(R.id.ry);
			holder.hb = (TextView) convertView.findViewById(R.id.hb);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A flag reads 是 in red only when it equals "1", and otherwise 否 in grey. A null flag
		// throws NullPointerException because equals is called on it.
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
		// Same rule as the find list: the part of pic_1 before its first comma names the image. It
		// is resized to 100 x 70 dp.
		String url = "http://source.example/ggimg/clcp/" + beans.get(pos).getPc() + "/" + beans.get(pos).getPic_1().split(",")[0] + ".jpg";
		Picasso.with(mContext)
				.load(url)
				.resize(Tool.dip2px(mContext,100), Tool.dip2px(mContext,70))
				.into(holder.pic);

		holder.text.setText(beans.get(pos).getClmc());
		holder.zwpp.setText("整车:" + beans.get(pos).getTitle());
		// Listeners are set anew on every bind and capture pos, so a tap acts on whatever entry
		// sits at that index in beans when the tap happens.
		holder.detele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				model.detele("" + beans.get(pos).getPid());
				// Removing at pos shifts each later entry down one. notifyDataSetChanged then
				// rebinds the visible rows so their listeners capture the new positions.
				beans.remove(pos);
				sowDia("删除成功");
				notifyDataSetChanged();
			}
		});
		holder.item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NoticeDetailActivity.class);
				// The cast needs FindDetailBean to implement Serializable, otherwise the tap
				// throws ClassCastException. The bean travels under the key "bean".
				intent.putExtra("bean", (Serializable) beans.get(pos));
				mContext.startActivity(intent);
			}
		});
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


	/**
	 * Puts the message into the dialog's title view and shows it. A background thread then sleeps
	 * about one second and dismisses it. If that sleep is interrupted, the stack trace is printed
	 * and this thread leaves the dialog open.
	 */
	private void sowDia(String title) {
		((TextView) dialog.getCustomView().findViewById(R.id.title)).setText(title);
		dialog.show();
		new Thread() {
			@Override
			public void run() {

				try {
					sleep(1000);
					dialog.dismiss();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	static class ViewHolder {
		TextView text;
		TextView zwpp;
		TextView dpan;
		TextView time;
		TextView detele;
		TextView mz;
		TextView hb;
		TextView ry;
		LinearLayout item;
		RoundAngleImageView pic;
	}

}
