/*
 * Runs a sign-up screen: the user enters a phone number, requests a code through
 * ZhuceModel.getSMS, types it back, and submits phone, password and name through ZhuceModel.Zhuce.
 * A background thread counts down from 60 and posts each second to the handler, which greys the
 * request button and keeps isSend true until the count reaches 0. The activity passes itself as
 * the DataListener to both model calls: addData keeps the returned code for comparison, and
 * Success logs in through LoginModel and reports the outcome on EventBus. On start it also asks
 * for READ_PHONE_STATE and stores the device id under "imei" in Data.
 */
package wl.app.wlcar;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wl.app.data.Data;
import wl.app.event.LoginEvent;
import wl.app.model.DataListener;
import wl.app.model.LoginListener;
import wl.app.model.LoginModel;
import wl.app.model.ZhuceModel;
import wl.app.util.TopBar;

public class ZhuceActivity extends Activity implements View.OnClickListener,DataListener{
	private EditText et_phone,et_yzm,et_pass, et_name;
	private LinearLayout back;
	private TextView getyzm,sure;
	/**
	 * Starts empty, and the submit check also needs a non-empty entry, so submitting can only pass
	 * once addData has stored a code.
	 */
	private String code = "";
	private Data UData;
	private LoginModel lmodel;
	private ZhuceModel model;
	/**
	 * True from the tap until the countdown posts 0, so taps during the countdown send no second
	 * request.
	 */
	private boolean isSend=false;
	private Thread timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_zhuce);
		model = new ZhuceModel(this);
		lmodel = new LoginModel(this);
		UData = new Data(this);
		TopBar.setTopBar(this);
		initView();
		requestPermission();
	}

	private void initView(){
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		et_pass = (EditText) findViewById(R.id.et_pass);
		et_name = (EditText) findViewById(R.id.et_name);
		getyzm = (TextView) findViewById(R.id.getyzm);
		sure = (TextView) findViewById(R.id.sure);
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		sure.setOnClickListener(this);
		getyzm.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			Intent intent = new Intent(this, LoginActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		case R.id.getyzm:
			if(et_phone.getText().toString().isEmpty()){
				Toast.makeText(getBaseContext(), "请填写手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!isSend) {
				isSend = true;
				getsms();
				// The countdown starts before the request, so the button stays locked for the full
				// 60 seconds even if the request fails and Field only shows a toast.
				model.getSMS(et_phone.getText().toString(), this);
			}
			break;
		case R.id.sure:
			// Passes only when the entry is non-empty and equals the stored code; otherwise a
			// toast reports a wrong code and nothing is sent.
			if(code.equals(et_yzm.getText().toString()) && !et_yzm.getText().toString().isEmpty())
				model.Zhuce(et_phone.getText().toString(), et_pass.getText().toString(),et_name.getText().toString(), this);
			else
				Toast.makeText(getBaseContext(), "验证码错误", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	// 60秒倒计时，每秒把剩余秒数发给handler
	private void getsms(){
		timer = new Thread(){		
			public void run() {
				// Posts 61 messages, counting from 60 down to 0, one second apart; the final 0
				// re-enables the button.
				for(int i=60;i>=0;i--){
					Message msg = new Message();
					msg.obj = i;
					msg.what = 1;
					handler.sendMessage(msg);
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// An interrupt from onDestroy lands here during sleep and ends the loop,
						// so no further messages are posted.
						return;
					}
				}
			}
		};
		timer.start();
		

	}	
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * update getyzm.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==1){
				// The count arrives boxed in msg.obj and is compared as text: obj 5 shows "5" plus
				// the wait suffix on a grey button, while obj 0 restores the blue button and its
				// original label.
				if(msg.obj.toString().equals("0")){
					isSend=false;
					getyzm.setBackgroundColor(Color.rgb(52, 120, 216));
					getyzm.setText("获取验证码");
				}
				else{
					isSend=true;
					getyzm.setBackgroundColor(Color.rgb(88, 88, 88));
					getyzm.setText(msg.obj.toString()+"秒后可重发");
				}
			}
		}
	};

	@Override
	public void addData(JSONObject obj) {
		// optString gives an empty string when "Code" is absent, which keeps the submit check
		// failing.
		code = obj.optString("Code");
		Toast.makeText(getBaseContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void Success(String str) {
		Toast.makeText(getBaseContext(), "注册成功", Toast.LENGTH_SHORT).show();
		// Logs in with the phone and password read from Data under "phones" and "passwords", not
		// with the text fields on screen.
		lmodel.Login(UData.getValue("phones"), UData.getValue("passwords"), new LoginListener() {
			@Override
			public void onSuccess(Integer ulevel, String usedays) {
				// On success a LoginEvent carrying 888 is posted and this screen closes; on
				// failure one carrying 233 and the error is posted and the screen stays open.
				EventBus.getDefault().post(new LoginEvent(ulevel, 888, usedays));
				finish();
			}

			@Override
			public void onField(String errored) {
				EventBus.getDefault().post(new LoginEvent(0, 233, errored));
			}
		});
		
	}

	@Override
	public void Field(String error) {
		Toast.makeText(getBaseContext(), error, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key does the same as the back bar: it opens LoginActivity and closes this
		// screen instead of just popping it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, LoginActivity.class);
			this.startActivity(intent);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@TargetApi(Build.VERSION_CODES.M)
	private void requestPermission(){
		// Request code 1, which onRequestPermissionsResult matches.
		int REQUEST_EXTERNAL_STORAGE = 1;
		int  per = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
		if(per!= PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.READ_PHONE_STATE},
					REQUEST_EXTERNAL_STORAGE);
		}else {
			// The permission is already held, so the device id is read and stored right away;
			// otherwise onRequestPermissionsResult does the same after a grant.
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			String imei1="";
			if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.M) {
				for (int i = 0; i < tm.getPhoneCount(); i++) {
					 imei1 += tm.getDeviceId(i);
				}
			}
			UData.set("imei",imei);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode==1) {
			// An empty grantResults, as with a cancelled request, counts as denied.
			if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String imei = tm.getDeviceId();
				String imei1="";
				if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.M) {
					for (int i = 0; i < tm.getPhoneCount(); i++) {
						imei1 += tm.getDeviceId(i);
					}
				}
				UData.set("imei",imei);
			} else {
				Toast.makeText(this, "权限被拒绝了", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Interrupting the timer and clearing queued messages keeps countdown updates from
		// reaching the views after the activity is gone.
		if (timer != null) {
			timer.interrupt();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
