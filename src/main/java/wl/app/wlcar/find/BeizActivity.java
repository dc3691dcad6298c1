/*
 * Collects optional extra details in seven text fields, restores them from Data on open, and
 * returns them joined as one string in the result intent. Field ets[i] is stored under key
 * names[i]: getAll saves every field to its key and builds the string, getHis loads the keys back
 * into the fields, and clear empties both. The sure button, the back bar and the Back key all call
 * getAll and finish with result code 1 and the string under extra "data". Typing in gg1 or gt1
 * copies the text into gg2 or gt2.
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

/**
 * 补充信息界面
 */
public class BeizActivity extends Activity implements View.OnClickListener {
	private String[] names;
	private EditText gg1,gg2,gt1,gt2,ed,  beiz,zhuns;
	private EditText []ets;
	private TextView sure;
	private LinearLayout back,tclear;
	private Data UData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Order must match ets, because index i of names is the storage key of ets[i].
		names = new String[]{"pc0","pc1","gtrj0","gtrj1","edzk","qpck","qt"};
		setContentView(R.layout.activity_notice_find_extra);
		TopBar.setTopBar(this);
		initView();
		initData();
	}

	private void initView() {
		UData = new Data(this);
		tclear = (LinearLayout) findViewById(R.id.tclear);
		sure = (TextView) findViewById(R.id.sure);
		tclear.setOnClickListener(this);
		sure.setOnClickListener(this);
		
		gg1 = (EditText)findViewById(R.id.gg1);
		gg2 = (EditText)findViewById(R.id.gg2);
		gt1 = (EditText)findViewById(R.id.gt1);
		gt2 = (EditText)findViewById(R.id.gt2);
		ed = (EditText)findViewById(R.id.ed);
		zhuns = (EditText)findViewById(R.id.zhuns);
		
		beiz = (EditText)findViewById(R.id.beiz);
		gg1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Every edit to gg1 overwrites gg2, so gg2 only keeps its own text until gg1
				// changes again.
				gg2.setText(gg1.getText().toString());
			}
		});
		gt1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				gt2.setText(gt1.getText().toString());
			}
		});
		// Same order as names; adding or moving a field means changing both arrays.
		ets = new EditText[]{gg1,gg2,gt1,gt2,ed,zhuns,beiz};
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

	private void initData() {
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
			// A field is saved when it has text or when its key already held a value, so a field
			// cleared since the last save overwrites the stored value with empty.
			if (!ets[i].getText().toString().isEmpty() || !UData.getValue(names[i]).isEmpty()) {
				UData.set(names[i], ets[i].getText().toString());
				// Keys with "0" after the first character (pc0, gtrj0) add their text plus "~",
				// even when empty; the other keys add text plus "、" only when non-empty. E.g. pc0
				// "3", pc1 "5", edzk "x" give "3~5、x".
				if(names[i].indexOf("0")>0) {
					str += ets[i].getText().toString() + "~";
				} else {
					if (!ets[i].getText().toString().isEmpty()) {
						str += ets[i].getText().toString() + "、";
					}
				}
			}
		}
		// Cuts the final separator; an empty result stays empty.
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
			// Only keys that hold a value are rewritten.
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
