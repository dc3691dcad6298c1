/*
 * Phone verification screen. The user enters a phone number and requests an SMS code; SetPassModel
 * sends it and returns the expected code in addData. A 60-second countdown on the button blocks
 * resends. On confirm, the typed code is compared with the stored one, and on a match the stored
 * "imei" is submitted through setCode. Success sets RESULT_OK and finishes. Both the model and the
 * toasts use the application context.
 */
package wl.app.wlcar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import wl.app.data.Data;
import wl.app.model.DataListener;
import wl.app.model.SetPassModel;
import wl.app.util.TopBar;
import wl.app.view.NormalDia;

public class SetCodeActivity extends Activity implements View.OnClickListener,
		DataListener {

	private TextView sure;// 确定
	private TextView getyzm;// 获取验证码
	private EditText et_yzm;// 验证码
	private EditText et_phone;// 手机号
	private EditText et_pass;// 密码
	private NormalDia dialog;
	private SetPassModel model;// 联网
	private Data Udata;
	/**
	 * Application context, used for the model and the toasts.
	 */
	private Context applicationContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_setcode);
		TopBar.setTopBar(this);
		dialog = new NormalDia(this);
		initView();
		applicationContext = getApplication();
		model = new SetPassModel(applicationContext);
	}

	private void initView() {
		Udata = new Data(this);
		sure = (TextView) findViewById(R.id.sure);
		getyzm = (TextView) findViewById(R.id.getyzm);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_pass = (EditText) findViewById(R.id.et_pass);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		LinearLayout back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		sure.setOnClickListener(this);
		getyzm.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.getyzm:
			if (et_phone.getText().toString().isEmpty()) {
				Toast.makeText(applicationContext, "请填写手机号", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// isSend is true while the countdown runs, so taps during it neither restart the timer
			// nor send another SMS.
			if (!isSend) {
				getsms();
				model.getSMS(et_phone.getText().toString(), this);
			}
			break;
		case R.id.back:
			finish();
			break;
		case R.id.sure:
			if (et_phone.getText().toString().isEmpty()) {
				Toast.makeText(applicationContext, "请填写手机号", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The empty-input check here also means the initially empty code can never be matched.
			if (et_yzm.getText().toString().isEmpty()) {
				Toast.makeText(applicationContext, "请填写验证码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The code is checked on the device against the value that came back with the SMS
			// request. Any exception from setCode is shown in a dialog.
			if (code.equals(et_yzm.getText().toString())) {
				try {
					model.setCode(Udata.getValue("imei"), this);
				} catch (Exception e) {
					dialog.setTitle("温馨提示");
					dialog.setContent(e.toString());
					dialog.show();
				}
			} else {
				Toast.makeText(applicationContext, "验证码错误",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	private String code = "";

	@Override
	public void addData(JSONObject data) {
		// optString returns an empty string when "Code" is absent, so confirm keeps failing until
		// a real code arrives.
		code = data.optString("Code");
		Toast.makeText(applicationContext, "验证码发送成功", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void Success(String data) {
		Toast.makeText(applicationContext, "验证成功", Toast.LENGTH_SHORT).show();
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void Field(String data) {
		Toast.makeText(applicationContext, data, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Set and cleared only by the handler on the main thread, from countdown messages.
	 */
	private boolean isSend = false;
	// 倒计时显示，0 时恢复可重发
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The countdown can outlive the activity, so messages that reach a destroyed activity
			// are dropped before touching its views.
			if(isDestroyed()){
				return;
			}
			if (msg.what == 1) {
				// msg.obj is a boxed int, so it is compared as text. For example 45 shows
				// "45秒后可重发" on a grey button, and 0 restores the blue "获取验证码" button and allows a
				// resend.
				if (msg.obj.toString().equals("0")) {
					isSend = false;
					getyzm.setBackgroundColor(Color.rgb(52, 120, 216));
					getyzm.setText("获取验证码");
					return;
				}
				isSend = true;
				getyzm.setBackgroundColor(Color.rgb(88, 88, 88));
				getyzm.setText(msg.obj.toString() + "秒后可重发");
			}
		}
	};

	private void getsms() {
		new Thread() {
			@Override
			public void run() {
				// The loop sends 61 ticks, 60 down to 0, about one second apart. It stops early
				// once the activity is destroyed.
				for (int i = 60; i >= 0; i--) {
					if(isDestroyed()){
						return;
					}
					Message msg = new Message();
					msg.obj = i;
					msg.what = 1;
					handler.sendMessage(msg);
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
		}.start();
	}

}
