/*
 * Shows a filter form of three text fields and four choice labels, and hands a one-line summary of
 * them back to the screen that started it. Each label row opens ChooseActivity with a list code
 * and its own request code, and onActivityResult writes the pick into the matching label. Every
 * value is kept in Data under the key at the same index in names or tnames. getHis restores the
 * values when the screen opens. Confirm, the top-bar back button and the hardware back key all run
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

public class YingqActivity extends Activity implements OnClickListener  {	
	private LinearLayout back;
	private EditText gl1,gl2,fd;
	private TextView tran,tpai,tjia,sure,tsort;
	private LinearLayout rany,paif,jias,sort,tclear;
	private EditText[] ets;
	/**
	 * Parallel to ets: names[i] is the storage key for ets[i]. A key with "0" after its first
	 * character ("fdjgl0") marks the lower bound of a range.
	 */
	private String[] names={"fdj","fdjgl0","fdjgl1"};
	private TextView[] tv;
	/**
	 * Parallel to tv: tnames[i] is the storage key for tv[i].
	 */
	private String [] tnames={"rlzl","pfsp","jss","cxlb"};
	private Data UData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature request has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_find_yinq);
		TopBar.setTopBar(this);
		// initView creates UData and finds the views, and getHis writes into both, so it must run
		// first.
		initView();
		initData();
	}
	
	private void initView(){
		UData=new Data(this);
		tran=(TextView) findViewById(R.id.tran);
		tpai=(TextView) findViewById(R.id.tpai);
		tjia=(TextView) findViewById(R.id.tjia);
		tsort=(TextView) findViewById(R.id.tsort);
		sure=(TextView) findViewById(R.id.sure);
		
		rany=(LinearLayout) findViewById(R.id.rany);
		paif=(LinearLayout) findViewById(R.id.paif);
		jias=(LinearLayout) findViewById(R.id.jias);
		sort=(LinearLayout) findViewById(R.id.sort);
		fd=(EditText) findViewById(R.id.fd);
		gl1=(EditText) findViewById(R.id.gl1);
		gl2=(EditText) findViewById(R.id.gl2);
		tclear=(LinearLayout) findViewById(R.id.tclear);
		tclear.setOnClickListener(this);
		
		ets=new EditText[]{fd,gl1,gl2};
		tv=new TextView[]{tran,tpai,tjia,tsort};
		rany.setOnClickListener(this);
		paif.setOnClickListener(this);
		jias.setOnClickListener(this);
		sure.setOnClickListener(this);
		sort.setOnClickListener(this);
		// Every edit of gl1 overwrites gl2 with the same text, so the upper bound follows the
		// lower one until gl2 is edited. Editing gl2 does not copy back to gl1.
		gl1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {		
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				gl2.setText(gl1.getText().toString());				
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
		case R.id.jias:
			// Each row passes a list code (jias 3, paif 2, rany 1, sort 0) and a request code from
			// 100 to 103; onActivityResult uses the request code to pick the label.
			intent=new Intent(YingqActivity.this,ChooseActivity.class);
			intent.putExtra("code", 3);
			startActivityForResult(intent, 102);
			break;
		case R.id.paif:
			intent=new Intent(YingqActivity.this,ChooseActivity.class);
			intent.putExtra("code", 2);
			startActivityForResult(intent, 101);
			break;
		case R.id.rany:
			intent=new Intent(YingqActivity.this,ChooseActivity.class);
			intent.putExtra("code", 1);
			startActivityForResult(intent, 100);
			break;
		case R.id.sort:
			intent=new Intent(YingqActivity.this,ChooseActivity.class);
			intent.putExtra("code", 0);
			startActivityForResult(intent, 103);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		// resultCode is not checked. Each known request code copies the returned "data" extra into
		// its label, and other codes are ignored.
		switch (requestCode) {
		case 100:
			tran.setText(data.getStringExtra("data"));
			break;
		case 101:
			tpai.setText(data.getStringExtra("data"));
			break;
		case 102:
			tjia.setText(data.getStringExtra("data"));
			break;
		case 103:
			tsort.setText(data.getStringExtra("data"));
			break;
		default:
			break;
		}
	}
	/**
	 * Empties every field and label, and blanks the matching stored key only when it holds
	 * something. The screen stays open and no result is set.
	 */
	private void clear(){
		for(int i=0;i<ets.length;i++){
			ets[i].setText("");
			if(!UData.getValue(names[i]).isEmpty())
				UData.set(names[i], "");
		}
		for(int i=0;i<tv.length;i++){
			tv[i].setText("");
			if(!UData.getValue(tnames[i]).isEmpty())
				UData.set(tnames[i], "");
		}
	}
	
	/**
	 * Saves the current text of every field and label, then builds the summary. Example: fd "A",
	 * gl1 "10", gl2 "20", tran "X", rest empty gives "A、" + "10~" + "20、" + "X、", which trims to
	 * "A、10~20、X". With gl2 empty and nothing after it, "10~" trims to "10".
	 */
	private String getAll(){
		String s="";
		for(int i=0;i<ets.length;i++){
			UData.set(names[i], ets[i].getText().toString());
			if(!ets[i].getText().toString().isEmpty()||!UData.getValue(names[i]).isEmpty()){
				// the lower bound of a range is followed by "~"
				if(names[i].indexOf("0")>0)
					s=s+ets[i].getText().toString()+"~";
				else  if(!ets[i].getText().toString().isEmpty())
						s=s+ets[i].getText().toString()+"、";
					
			}
		}
		// Labels come after the fields in the summary. Each one is stored even when it is empty.
		for(int i=0;i<tv.length;i++){
			if(!tv[i].getText().toString().isEmpty())
				s=s+tv[i].getText().toString()+"、";
			UData.set(tnames[i], tv[i].getText().toString());
		}
		// Removes the single trailing separator, either "、" or "~". An empty form returns "".
		if(s.length()>0){
			s=s.substring(0, s.length()-1);
		}
		return s;
	}
	
	/**
	 * Only non-empty stored values are written back, so an empty key leaves the layout's own text
	 * in place.
	 */
	public void getHis(){
		for(int i=0;i<ets.length;i++){
			if(!UData.getValue(names[i]).isEmpty())
				ets[i].setText(UData.getValue(names[i]));
		}
		for(int i=0;i<tv.length;i++){
			if(!UData.getValue(tnames[i]).isEmpty())
				tv[i].setText(UData.getValue(tnames[i]));
		}
	}

	/**
	 * Returning true consumes the back key, so the default back handling, which would finish with
	 * no result, does not run. Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){		
		switch (keyCode) {		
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
