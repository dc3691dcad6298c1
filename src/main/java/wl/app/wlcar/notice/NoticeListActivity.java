/*
 * Shows a paged list of search results from NoticeFindDetailModel and reloads it on resume only
 * while the static isNEW flag is true. addData replaces the whole list and loadData appends the
 * pages fetched by pull-up loading; field stops both loading states on failure. Tapping a row
 * opens NoticeDetailActivity with that row's bean, and the back row or back() empties the list.
 */
package wl.app.wlcar.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wl.app.adapter.NoticeFindlistAdapter;
import wl.app.bean.FindDetailBean;
import wl.app.model.NoticeFindDetailListener;
import wl.app.model.NoticeFindDetailModel;
import wl.app.util.TopBar;
import wl.app.view.Dia;
import wl.app.wlcar.MainTabActivity;
import wl.app.wlcar.R;

public class NoticeListActivity extends Activity implements
		NoticeFindDetailListener, View.OnClickListener {
	private LinearLayout back;
	private XRefreshView refreshView;
	private ListView listView;
	/**
	 * Set from the refresh view each time onRefresh fires.
	 */
	public static long lastRefreshTime;
	/**
	 * Read once per resume and reset to false before loading, so each time it is set it causes a
	 * single reload.
	 */
	public static boolean isNEW = false;
	private Dia dialog;
	private ListView listview;
	private NoticeFindlistAdapter adapte;
	private NoticeFindDetailModel model;
	/**
	 * Mirrors the adapter rows so that click positions index into it; addData replaces it and
	 * loadData appends to it.
	 */
	private List<FindDetailBean> lists = new ArrayList<FindDetailBean>();
	private TextView nothing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_his);
		TopBar.setTopBar(this);
		ininView();
		model = new NoticeFindDetailModel(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isNEW) {
			// Cleared before loading so later resumes do not reload again; the wait dialog stays
			// open until addData or field dismisses it.
			isNEW = false;
			model.addData(this);
			dialog.show();
		}
	}

	private void ininView() {
		dialog = new Dia(this, R.style.dialog, R.layout.dia_wt);
		refreshView = (XRefreshView) findViewById(R.id.xrefreshview);
		// Only manual pull-up loading is on; pull-down refresh and automatic loading are off.
		refreshView.setPullLoadEnable(true);
		refreshView.setAutoLoadMore(false);
		refreshView.setPullRefreshEnable(false);
		nothing = (TextView) findViewById(R.id.nothing);
		listview = (ListView) findViewById(R.id.listview);
		adapte = new NoticeFindlistAdapter(this);
		listview.setAdapter(adapte);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(NoticeListActivity.this,
						NoticeDetailActivity.class);
				// The bean is passed as a Serializable extra for the detail screen.
				intent.putExtra("bean", (Serializable) lists.get(position));
				startActivity(intent);
			}
		});
		refreshView
				.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
					@Override
					public void onRefresh(boolean isPullDown) {
						model.addData(NoticeListActivity.this);
						lastRefreshTime = refreshView.getLastRefreshTime();
					}

					@Override
					public void onLoadMore(boolean isSilence) {
						model.onLoadMore(NoticeListActivity.this);
					}

					@Override
					public void onRelease(float direction) {
						super.onRelease(direction);
					}
				});
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			((MainTabActivity) getParent()).jump(0);
			// Clearing the shared list and passing it back empties the adapter. Before addData
			// runs, lists is an empty list.
			lists.clear();
			adapte.addAll(lists);
			break;
		default:
			break;
		}
	}

	public void back() {
		lists.clear();
		adapte.addAll(lists);
	}

	@Override
	public void addData(List<FindDetailBean> lists) {
		dialog.dismiss();
		nothing.setVisibility(View.GONE);
		// An empty result only adds a centered toast; the list is still replaced and the refresh
		// stopped.
		if (lists.size() == 0) {
			Toast toast = Toast.makeText(this, "无查询结果", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		// The field now refers to the model's list, so later appends and clears act on that same
		// list.
		this.lists = lists;
		adapte.addAll(lists);
		refreshView.stopRefresh();
	}

	@Override
	public void loadData(List<FindDetailBean> lists) {
		// Appends to both the field and the adapter so positions stay aligned.
		this.lists.addAll(lists);
		adapte.onLoad(lists);
		refreshView.stopLoadMore();
	}

	@Override
	public void field(String error) {
		// Both refresh and load-more are stopped because either may have started this request.
		dialog.dismiss();
		refreshView.stopRefresh();
		refreshView.stopLoadMore();
	}
}
