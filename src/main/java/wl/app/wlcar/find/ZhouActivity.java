/*
 * Shows a filter form of five text fields plus one sort label, and returns a one-line summary of
 * it to the screen that started it. Field values are kept in Data under the parallel keys in
 * names, and the label is kept under "cxlb", the same key YingqActivity uses for its tsort. getHis
 * restores the values on open. Confirm, the top-bar back button and the hardware back key all call
 * getAll and return its string under "data" with result code 0x01.
 */
package wl.app.wlcar.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import wl.app.data.Data;
import wl.app.util.TopBar;
import wl.app.wlcar.R;

public class ZhouActivity extends Activity implements OnClickListener  {	
	private LinearLayout back;
	private EditText lt,gui;
	private EditText zs,zj1,zj2;
	private EditText[] ets;
	/**
	 * Parallel to ets. "zj0" is the range lower bound whose value is followed by "~" in the
	 * summary.
	 */
	private String[] names={"zs","zj0","zj1","lts","ltgg"};
	private TextView sure,tsort;
	private LinearLayout sort,tclear;
	private Data UData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_find_zhou);
		TopBar.setTopBar(this);
		initView();
		initData();
	}
	
	private void initView(){
		UData=new Data(this);
		tsort=(TextView) findViewById(R.id.tsort);
		sure=(TextView) findViewById(R.id.sure);	
		sort=(LinearLayout) findViewById(R.id.sort);
		tclear=(LinearLayout) findViewById(R.id.tclear);
		tclear.setOnClickListener(this);
		zs=(EditText) findViewById(R.id.zs);
		zj1=(EditText) findViewById(R.id.zj1);
		zj2=(EditText) findViewById(R.id.zj2);
		lt=(EditText) findViewById(R.id.lt);
		gui=(EditText) findViewById(R.id.gui);
		ets=new EditText[]{zs,zj1,zj2,lt,gui};		
		sort.setOnClickListener(this);
		sure.setOnClickListener(this);
		// Each edit of zj1 copies its text into zj2, but edits of zj2 are not copied back.
		zj1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {		
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				zj2.setText(zj1.getText().toString());				
			}
		});
		back=(LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();				
				intent.putExtra("data", getAll());
				setResult(0x01, intent);
				finish();
			}
		});
	}

	private void initData(){		
		getHis();
	}
	
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.sure:
			intent=new Intent();				
			intent.putExtra("data", getAll());
			setResult(0x01, intent);
			finish();
			break;
		case R.id.tclear:
			clear();
			break;
		case R.id.sort:
			intent=new Intent(ZhouActivity.this,ChooseActivity.class);
			intent.putExtra("code", 0);
			// Uses request code 100 for list code 0, where YingqActivity uses 103 for the same
			// list.
			startActivityForResult(intent, 100);
			break;
		}
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		// Only request 100 is handled, and resultCode is not checked.
		switch (requestCode) {
		case 100:
			tsort.setText(data.getStringExtra("data"));
			break;
		}
	}
	/**
	 * Resets only the five text fields and their keys. tsort and "cxlb" keep their values.
	 */
	private void clear(){
		for(int i=0;i<ets.length;i++){
			ets[i].setText("");
			if(!UData.getValue(names[i]).isEmpty())
				UData.set(names[i], "");
		}
	}
	
	/**
	 * A field is stored only when its text or its stored value is non-empty. Example: zs "2", zj1
	 * "3000", zj2 "3200", the rest empty gives "2、3000~3200". tsort is not part of the string; it is
	 * stored under "cxlb".
	 */
	private String getAll(){
		String s="";
		for(int i=0;i<ets.length;i++){
			// The test reads the value stored before this call. Example: zj1 cleared after holding
			// "3000" still enters the branch, saves "", and appends a bare "~" because its key is
			// "zj0".
			if(!ets[i].getText().toString().isEmpty()||!UData.getValue(names[i]).isEmpty()){
				UData.set(names[i], ets[i].getText().toString());
				// the lower bound of a range is followed by "~"
				if(names[i].indexOf("0")>0)
					s=s+ets[i].getText().toString()+"~";
				else if(!ets[i].getText().toString().isEmpty())
						s=s+ets[i].getText().toString()+"、";	
			}
		}
		// The sort label is saved every time, even when it is empty.
		UData.set("cxlb", tsort.getText().toString());
		if(s.length()>0){
			s=s.substring(0, s.length()-1);
		}
		return s;
	}
	
	/**
	 * Empty stored values are skipped, so the layout's own text stays.
	 */
	public void getHis(){
		for(int i=0;i<ets.length;i++){
			if(!UData.getValue(names[i]).isEmpty())
				ets[i].setText(UData.getValue(names[i]));
		}
		if(!UData.getValue("cxlb").isEmpty())
			tsort.setText(UData.getValue("cxlb"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){		
		switch (keyCode) {		
		// Consumes the back key so the screen finishes with the summary result instead of the
		// default back action.
		case KeyEvent.KEYCODE_BACK:
			Intent intent=new Intent();				
			intent.putExtra("data", getAll());
			setResult(0x01, intent);			
			finish();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
