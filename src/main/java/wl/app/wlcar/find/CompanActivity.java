/*
 * Collects six company-related fields, restores them from Data when the screen opens, and returns
 * their text joined by "、" in the result intent. Field ets[i] is stored under key names[i]: getHis
 * fills the fields from those keys, getAll saves the fields back and builds the string, and clear
 * empties the fields and their keys. The sure button, the back bar and the Back key all call
 * getAll and finish with result code 1 and the string under extra "data".
 */
package wl.app.wlcar.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import wl.app.data.Data;
import wl.app.util.TopBar;
import wl.app.wlcar.R;

/**
 * 发现界面的补充
 */
public class CompanActivity extends Activity implements View.OnClickListener{

	private EditText car1,car2,car3,all1,all2,all3,b1,b2,b3;
	/**
	 * names[i] is the Data key for ets[i]; both arrays hold six entries in the same order.
	 */
	private String[] names = {"zwpp","dppp","qymc","scdz","dpcj","dpdz"};
	private TextView sure;
	private LinearLayout back,tclear;
	private EditText[] ets;
	private Data UData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_find_compan);
		TopBar.setTopBar(this);
		initView();
		initData();
	}

	private void initView() {
		UData = new Data(this);
		sure = (TextView)findViewById(R.id.sure);
		tclear = (LinearLayout) findViewById(R.id.tclear);
		tclear.setOnClickListener(this);
		sure.setOnClickListener(this);
		
		car1 = (EditText) findViewById(R.id.car1);
		car2 = (EditText) findViewById(R.id.car2);
		car3 = (EditText) findViewById(R.id.car3);
		
		all1 = (EditText) findViewById(R.id.all1);
		all2 = (EditText) findViewById(R.id.all2);
		all3 = (EditText) findViewById(R.id.all3);
		
		b1 = (EditText)findViewById(R.id.b1);
		b2 = (EditText)findViewById(R.id.b2);
		b3 = (EditText)findViewById(R.id.b3);
		
		// Only these six fields are saved, restored and cleared, in this order.
		ets = new EditText[]{car2,car3,all2,all3,b2,b3};
		
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("data", getAll());
				setResult(1, intent);
				finish();
			}
		});
	}
	private void initData(){
		getHis();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			Intent intent = new Intent();
			intent.putExtra("data", getAll());
			setResult(1, intent);
			finish();
			break;
		case R.id.tclear:
			clear();
			break;
		default:
			break;
		}
	}

	private String getAll() {
		String str = "";
		for(int i=0;i<ets.length;i++){
			// Saves a field that has text or whose key held text, so clearing a field erases its
			// stored value as well.
			if(!ets[i].getText().toString().isEmpty()||!UData.getValue(names[i]).isEmpty()){
				UData.set(names[i], ets[i].getText().toString());
				// Empty fields add nothing; e.g. texts "A", "", "B" give "A、B" after the trailing
				// mark is cut.
				if(!ets[i].getText().toString().isEmpty())
					str+=ets[i].getText().toString()+"、";
			}
		}
		// Cuts the final "、"; an empty result stays empty.
		return str.length()>0?str.substring(0, str.length()-1):str;
	}
	public void getHis() {
		for(int i=0;i<ets.length;i++){
			if(!UData.getValue(names[i]).isEmpty()){
				ets[i].setText(UData.getValue(names[i]));
			}
		}
		
	}
	private void clear() {
		for(int i=0;i<ets.length;i++){
			ets[i].setText("");
			// Only keys holding a value are rewritten.
			if(!UData.getValue(names[i]).isEmpty()){
				UData.set(names[i], "");	
			}
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("data", getAll());
			setResult(1, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
