/*
 * Notice list screen. On create it asks NoticeModel for notices and puts what comes back into a
 * NoticeAdapter. Tapping a row opens AboutActivity with that notice's content, and the back row
 * finishes the screen.
 */
package wl.app.wlcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import wl.app.adapter.NoticeAdapter;
import wl.app.bean.NoticeBean;
import wl.app.model.NoticeListener;
import wl.app.model.NoticeModel;

public class NormalOrderActivity extends Activity implements NoticeListener{

	private ListView listview;
	private NoticeAdapter adapte;
	private NoticeModel model;
	/**
	 * The same list passed to the adapter, so a row's position indexes straight into it on click.
	 * It stays null until addData runs.
	 */
	private ArrayList<NoticeBean> lists;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_notice);
		ininView();
		model=new NoticeModel(this);
		// The activity registers as the NoticeListener; the notice list arrives later in addData.
		model.addData(this);
	}
	
	private void ininView(){
		LinearLayout back=(LinearLayout) findViewById(R.id.back);
		listview=(ListView) findViewById(R.id.listview);
		adapte=new NoticeAdapter(this);
		listview.setAdapter(adapte);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent =new Intent(NormalOrderActivity.this,AboutActivity.class);
				// Passes the tapped notice's content under "data", the key AboutActivity reads.
				intent.putExtra("data", lists.get(position).getNoticeContent());
				startActivity(intent);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void Field(String data) {
		
	}

	@Override
	public void addData(ArrayList<NoticeBean> data) {
		this.lists=data;
		adapte.addAll(data);
	}

	@Override
	public void Success(String data) {
		
	}
}
