/*
 * Password reset screen. It follows the same SMS-code flow as SetCodeActivity, but also needs a
 * new password. On a code match it keeps the phone and password, then calls SetPassModel.setPass
 * with the password. Success saves both to Data under "phones" and "passwords", returns them in
 * the result intent with RESULT_OK, and finishes. The countdown thread is kept in a field so
 * onDestroy can interrupt it and clear pending handler messages.
 */
package wl.app.wlcar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

public class SetpassActivity extends Activity implements View.OnClickListener,
		DataListener {

	private TextView sure;// 确定
	private TextView getyzm;// 获取验证码
	private LinearLayout back;
	private EditText et_yzm;// 验证码
	private EditText et_phone;// 手机号
	private EditText et_pass;// 密码
	private NormalDia dialog;
	private SetPassModel model;// 联网
	/**
	 * Public static constant, not read anywhere in this class.
	 */
	public static int setPasswrod = 232;
	/**
	 * Captured when confirm is tapped, so Success reports the values that were submitted even if
	 * the fields change afterwards.
	 */
	private String phone;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_setpass);
		TopBar.setTopBar(this);
		dialog = new NormalDia(this);
		initView();
		model = new SetPassModel(this);
	}

	private void initView() {
		sure = (TextView) findViewById(R.id.sure);
		getyzm = (TextView) findViewById(R.id.getyzm);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_pass = (EditText) findViewById(R.id.et_pass);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		sure.setOnClickListener(this);
		getyzm.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.getyzm:
			if (et_phone.getText().toString().isEmpty()) {
				Toast.makeText(getBaseContext(), "请填写手机号", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// While the countdown runs, isSend blocks a second timer and SMS request.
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
				Toast.makeText(getBaseContext(), "请填写手机号", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// All three fields must be filled before the code is compared; each failure shows its
			// own toast and stops.
			if (et_pass.getText().toString().isEmpty()) {
				Toast.makeText(getBaseContext(), "请填写密码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (et_yzm.getText().toString().isEmpty()) {
				Toast.makeText(getBaseContext(), "请填写验证码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			Log.d("yzm", "yzm: verifying");
			if (code.equals(et_yzm.getText().toString())) {
				try {
					phone = et_phone.getText().toString();
					password = et_pass.getText().toString();
					// Only the new password is passed to setPass. The phone is kept in the field
					// for the result intent.
					model.setPass(et_pass.getText().toString(), this);
				} catch (Exception e) {
					dialog.setTitle("温馨提示");
					dialog.setContent(e.toString());
					dialog.show();
				}
			} else {
				Toast.makeText(getBaseContext(), "验证码错误",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	private String code = "";

	@Override
	public void addData(JSONObject data) {
		Log.d("yzm", "yzm: response received");
		// Stores the expected code; a missing "Code" leaves it empty, which never matches the
		// required non-empty input.
		code = data.optString("Code");
	}

	@Override
	public void Success(String data) {
		Toast.makeText(getBaseContext(), "修改成功", Toast.LENGTH_SHORT).show();
		Intent myIntent = new Intent();// 创建Intent对象
		myIntent.putExtra("phone", phone);// 将我们输入的内容通过intent上下文传递给结果处理函数.内容跟put数据的put类型有关
		myIntent.putExtra("password", password);// 将我们输入的内容通过intent上下文传递给结果处理函数.内容跟put数据的put类型有关
		Data udata = new Data(this);
		// These stored keys are separate from the "phone" key that MineActivity checks for login
		// state.
		udata.set("phones", phone);
		udata.set("passwords", password);
		// The caller receives the phone and password as extras, together with RESULT_OK.
		setResult(RESULT_OK, myIntent);

		finish();
	}

	@Override
	public void Field(String data) {
		Toast.makeText(getBaseContext(), data, Toast.LENGTH_SHORT).show();
	}

	private boolean isSend = false;
	private Thread smsThread;

	@Override
	protected void onDestroy() {
		// Interrupting the thread makes its sleep throw, and the catch returns, ending the
		// countdown.
		if (smsThread != null) {
			smsThread.interrupt();
		}
		// Drops ticks already queued so none update the views after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 倒计时显示，0 时恢复可重发
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// A tick of 0 re-enables the button; any other value, for example 12, greys it and
				// shows "12秒后可重发".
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
		smsThread = new Thread() {
			@Override
			public void run() {
				// Sends 61 ticks, 60 down to 0, about one second apart, unless interrupted.
				for (int i = 60; i >= 0; i--) {
					Message msg = new Message();
					msg.obj = i;
					msg.what = 1;
					handler.sendMessage(msg);
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			};
		};
		smsThread.start();
	}

}
