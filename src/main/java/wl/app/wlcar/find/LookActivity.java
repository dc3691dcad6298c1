/*
 * Gathers eighteen fields as nine low/high pairs, restores them from Data, and returns them as one
 * string in the result intent. addListener makes each pair's first field copy its text into the
 * second, so every edit to a low value also overwrites the high one. getAll stores each field
 * under its key in names and joins the values, with "~" after each low value and "、" after each
 * non-empty high value; getHis and clear read and empty the same keys. The sure button, the back
 * bar and the Back key all finish with result code 1 and the string under "data".
 */
package wl.app.wlcar.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import wl.app.data.Data;
import wl.app.util.TopBar;
import wl.app.wlcar.R;

public class LookActivity extends Activity implements View.OnClickListener {
	private EditText zzl1,zzl2, edzl1,edzl2,zbzl1,zbzl2,xtcd1,xtcd2,xtkd1,xtkd2,xtgd1,xtgd2,wxcd1,wxcd2,wxkd1,wxkd2,wxgd1,wxgd2;
	private TextView tsort, sure;
	private LinearLayout back, tclear;
	private EditText[] ets;
	private String[] names;
	private Data UData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_find_look);
		TopBar.setTopBar(this);
		initView();
		initData();
	}

	private void initView() {
		// Index i is the key for ets[i], so keys c0 to g1 are stored from the wx fields and xc0 to
		// xg1 from the xt fields, following the order in ets.
		names = new String[]{"zzl0","zzl1","edzl0","edzl1","zbzl0","zbzl1","c0","c1","k0","k1","g0","g1","xc0","xc1","xk0","xk1","xg0","xg1"};
		UData = new Data(this);
		tsort = (TextView) findViewById(R.id.tsort);
		sure = (TextView) findViewById(R.id.sure);
		tclear = (LinearLayout) findViewById(R.id.tclear);
		tclear.setOnClickListener(this);

		zzl1 = (EditText)findViewById(R.id.zzl1);
		zzl2 = (EditText)findViewById(R.id.zzl2);
		edzl1 = (EditText)findViewById(R.id.edzl1);
		edzl2 = (EditText)findViewById(R.id.edzl2);
		zbzl1 = (EditText)findViewById(R.id.zbzl1);
		zbzl2 = (EditText)findViewById(R.id.zbzl2);

		wxcd1 = (EditText)findViewById(R.id.wxcd1);
		wxcd2 = (EditText)findViewById(R.id.wxcd2);
		wxkd1 = (EditText)findViewById(R.id.wxkd1);
		wxkd2 = (EditText)findViewById(R.id.wxkd2);
		wxgd1 = (EditText)findViewById(R.id.wxgd1);
		wxgd2 = (EditText)findViewById(R.id.wxgd2);

		xtcd1 = (EditText)findViewById(R.id.xtcd1);
		xtcd2 = (EditText)findViewById(R.id.xtcd2);
		xtkd1 = (EditText)findViewById(R.id.xtkd1);
		xtkd2 = (EditText)findViewById(R.id.xtkd2);
		xtgd1 = (EditText)findViewById(R.id.xtgd1);
		xtgd2 = (EditText)findViewById(R.id.xtgd2);


		// This order fixes both the pairing with names and the order of the values in the returned
		// string.
		ets = new EditText[]{zzl1,zzl2, edzl1,edzl2,zbzl1,zbzl2,wxcd1,wxcd2,wxkd1,wxkd2,wxgd1,wxgd2,xtcd1,xtcd2,xtkd1,xtkd2,xtgd1,xtgd2};

		sure.setOnClickListener(this);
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
		addListener(zzl1,zzl2);
		addListener(edzl1,edzl2);
		addListener(zbzl1,zbzl2);

		addListener(wxcd1,wxcd2);
		addListener(wxkd1,wxkd2);
		addListener(wxgd1,wxgd2);

		addListener(xtcd1,xtcd2);
		addListener(xtkd1,xtkd2);
		addListener(xtgd1,xtgd2);
	}
	// et1的内容变化后同步到et2
	public void addListener(final  EditText et1, final EditText et2 ){
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// et2 gets no watcher from addListener, so this setText cannot set off another
				// copy.
				et2.setText(et1.getText().toString());
			}
		});
	}
	private void initData() {
		getHis();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sort:
			// Request code 100 is matched in onActivityResult, which puts the returned "data"
			// extra into tsort.
			startActivityForResult(new Intent(this, ChooseActivity.class),100);
			break;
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
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			tsort.setText(data.getStringExtra("data"));
		}
	}
	private String getAll() {
		String str = "";
		for(int i=0;i<ets.length;i++){
			// A key that held a value is overwritten even when its field is now empty.
			if (!ets[i].getText().toString().isEmpty() || !UData.getValue(names[i]).isEmpty()) {
				UData.set(names[i], ets[i].getText().toString());
				// indexOf("0")>0 picks the low key of each pair (zzl0, c0, xc0), whose text plus
				// "~" is added even when empty. E.g. zzl "10" and "20" with c "3" and "5" give
				// "10~20、3~5".
				if(names[i].indexOf("0")>0){
					str+=ets[i].getText().toString()+"~";
				} else {
					if(!ets[i].getText().toString().isEmpty()){
						str += ets[i].getText().toString() + "、";
					}
				}
			}
		}
		
		// Cuts the final separator; an empty result stays empty.
		return str.length()>0?str.substring(0, str.length()-1):str;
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
	public void getHis() {
		for(int i=0;i<ets.length;i++){
			// Fields whose key is empty keep their current text.
			if(!UData.getValue(names[i]).isEmpty()){
				ets[i].setText(UData.getValue(names[i]));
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
