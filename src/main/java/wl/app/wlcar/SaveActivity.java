/*
 * Saved-records screen. It fills a SavelistAdapter from CarDetailModel.getHis on every resume.
 * When started with the "isHavaReturn" extra, as MineActivity does, it shows a back button and
 * leaves the back key at its default. Otherwise it uses the same double-press-to-home handling as
 * MineActivity, with a counter that a background thread resets after five seconds.
 */
package wl.app.wlcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import wl.app.adapter.SavelistAdapter;
import wl.app.bean.FindDetailBean;
import wl.app.model.CarDetailListener;
import wl.app.model.CarDetailModel;

public class SaveActivity extends Activity implements CarDetailListener{

	private ListView listview;
	private SavelistAdapter adapte;
	private CarDetailModel model;
	/**
	 * Read from the start intent in onCreate; it decides both the back button's visibility and the
	 * back-key behaviour.
	 */
	boolean  isHaveReturn=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_save);
		initView();
		model=new CarDetailModel(this);
		LinearLayout back=(LinearLayout) findViewById(R.id.back);
		// The extra name "isHavaReturn" is spelled this way to match the sender; it defaults to
		// false when the activity is started without it.
		isHaveReturn=getIntent().getBooleanExtra("isHavaReturn",false);
		if(isHaveReturn){
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		// The request runs on each resume so the list refreshes after returning from other
		// screens; results come back through addData.
		model.getHis(this);
	}
	
	private void initView(){
		listview=(ListView) findViewById(R.id.listview);
		adapte=new SavelistAdapter(this);
		listview.setAdapter(adapte);
	}

	private int BackS=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the screen was opened with a return path, the key goes to the default handling, so
		// back just finishes the screen.
		if(isHaveReturn) {
			return super.onKeyDown(keyCode,event);
		} else {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					BackS++;
					if (BackS == 1) {
						Toast.makeText(getBaseContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
						noback();
					} else if (BackS == 2) {
						Intent home = new Intent(android.content.Intent.ACTION_MAIN);
						home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						home.addCategory(Intent.CATEGORY_HOME);
						startActivity(home);
					}
					return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	}
	// 5秒后重置返回键计数
	private void noback(){
		new Thread(){
			public void run() {
				try {
					Thread.sleep(5000);
					BackS=0;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	@Override
	public void Field(String data) {
		
	}
	
	@Override
	public void addData(List<FindDetailBean> lists) {
		// Hands each delivered batch to the adapter's addAll.
		adapte.addAll(lists);
	}

}
