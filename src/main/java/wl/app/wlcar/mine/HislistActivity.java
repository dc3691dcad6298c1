/*
 * Shows a list of find details and opens NoticeDetailActivity for a tapped row. The model is
 * created in onCreate and asked for data in every onResume, so data is requested again when the
 * screen returns from the detail view. addData keeps the delivered list in the lists field and
 * also passes it to the adapter. Row taps index into that field, so a tap needs addData to have
 * run first.
 */
package wl.app.wlcar.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.Serializable;
import java.util.List;

import wl.app.adapter.NoticeFindlistAdapter;
import wl.app.bean.FindDetailBean;
import wl.app.model.NoticeFindDetailListener;
import wl.app.model.NoticeFindDetailModel;
import wl.app.util.TopBar;
import wl.app.wlcar.R;
import wl.app.wlcar.notice.NoticeDetailActivity;

public class HislistActivity extends Activity implements NoticeFindDetailListener,
														 OnClickListener {	
	private LinearLayout back;
	private ListView listview;
	private NoticeFindlistAdapter adapte;
	private List<FindDetailBean> lists;
	private NoticeFindDetailModel model;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_his);
		TopBar.setTopBar(this);
		ininView();
		model=new NoticeFindDetailModel(this);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Runs on every resume, including the first one, right after onCreate.
		model.addData(this);
	}
	
	private void ininView(){
		listview=(ListView) findViewById(R.id.listview);
		adapte=new NoticeFindlistAdapter(HislistActivity.this);
		listview.setAdapter(adapte);		
        listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent=new Intent(HislistActivity.this,NoticeDetailActivity.class);
				// position indexes the last list delivered by addData. The element must be
				// Serializable at runtime or the cast throws ClassCastException.
				intent.putExtra("bean", (Serializable)lists.get(position));
				startActivity(intent);
			}
		});
		
		back=(LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public void field(String field) {
		
	}

	@Override
	public void loadData(List<FindDetailBean> lists) {
	}

	/**
	 * Empties the list last delivered by addData and hands the empty list to the adapter. It needs
	 * addData to have run, or lists is null.
	 */
	public void back() {	
		lists.clear();
		adapte.addAll(lists);	
	}

	@Override
	public void addData(List<FindDetailBean> lists) {
		// Keeps the model's list object itself, so later changes to it, such as clear in back, act
		// on that same object.
		this.lists=lists;
		adapte.addAll(lists);
	}
}
