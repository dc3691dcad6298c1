/*
 * Shows a history list. The adapter is set up first, then NoticeFindModel is asked for history
 * with this activity as its NoticeFindListener. Each batch the model delivers through addFindData
 * is handed to HisAdapter. The refresh and error callbacks and row taps do nothing, and the back
 * button closes the screen.
 */
package wl.app.wlcar.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import wl.app.adapter.HisAdapter;
import wl.app.bean.NoticeBean;
import wl.app.bean.NoticeFindBean;
import wl.app.model.NoticeFindListener;
import wl.app.model.NoticeFindModel;
import wl.app.util.TopBar;
import wl.app.wlcar.R;

public class HisActivity extends Activity implements NoticeFindListener, OnClickListener  {
	private LinearLayout back;
	private ListView listview;
	private HisAdapter adapte;
	private ArrayList<NoticeBean> lists;	
	private NoticeFindModel model;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_his);
		TopBar.setTopBar(this);
		ininView();
		// The model is created after ininView, so the adapter already exists when addFindData is
		// first called.
		model=new NoticeFindModel(this);
		model.getHis(this);
	}
	
	private void ininView(){
		listview=(ListView) findViewById(R.id.listview);
		adapte=new HisAdapter(HisActivity.this);
		listview.setAdapter(adapte);		
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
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
	public void addFindData(List<NoticeFindBean> lists) {
		// Passes the batch straight to the adapter. The activity keeps no copy of it.
		adapte.addAll(lists);		
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void Field(String field) {
	}
}
