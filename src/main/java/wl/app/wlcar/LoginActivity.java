/*
 * Wires the phone and password fields and four buttons to a LoginModel, and on opening stores the
 * device id in Data once READ_PHONE_STATE is granted; if the permission must be asked for,
 * onRequestPermissionsResult stores it after the grant. login checks the fields, then hands them
 * to the model, whose callback posts a LoginEvent either way. Results from pages started here can
 * lead back into login.
 */
package wl.app.wlcar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import wl.app.data.Data;
import wl.app.event.LoginEvent;
import wl.app.model.LoginListener;
import wl.app.model.LoginModel;
import wl.app.util.TopBar;

/**
 * Log in with phone and password. Success posts the LoginEvent the tabs listen for and closes the
 * page; registering and resetting the password are reached from here.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	/**
	 * Request code for the password-reset page; onActivityResult matches it to copy that page's
	 * phone and password extras.
	 */
	private static final int REQUEST_SETPASS = 1;
	/**
	 * Request code for the phone-state permission, checked in onRequestPermissionsResult.
	 */
	private static final int REQUEST_PHONE_STATE = 2;
	private EditText et_phone, et_pass;
	private LoginModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		TopBar.setTopBar(this);
		model = new LoginModel(this);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_pass = (EditText) findViewById(R.id.et_pass);
		((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
		((TextView) findViewById(R.id.sure)).setOnClickListener(this);
		((TextView) findViewById(R.id.zhuce)).setOnClickListener(this);
		((TextView) findViewById(R.id.forget)).setOnClickListener(this);
		keepDeviceCode();
	}

	/** Keeps this phone's device code under "imei", as the register page does: the log-in compares and binds it. */
	private void keepDeviceCode() {
		// When the permission is missing, this only asks for it and stores nothing; a refusal
		// leaves "imei" unset by this page.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
		} else {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			new Data(this).set("imei", tm.getDeviceId());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only one permission is requested, so only the first grant result is checked; a grant
		// re-enters keepDeviceCode, which now finds the permission and stores the id.
		if (requestCode == REQUEST_PHONE_STATE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			keepDeviceCode();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.sure:
			login();
			break;
		// The register page replaces this one, so finishing keeps Back from landing on the login
		// form again.
		case R.id.zhuce:
			startActivity(new Intent(this, ZhuceActivity.class));
			finish();
			break;
		case R.id.forget:
			startActivityForResult(new Intent(this, SetpassActivity.class), REQUEST_SETPASS);
			break;
		}
	}

	private void login() {
		String phone = et_phone.getText().toString().trim();
		String password = et_pass.getText().toString();
		// The phone is trimmed but the password is not, so spaces around a password are sent as
		// typed.
		if (phone.isEmpty()) {
			Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (password.isEmpty()) {
			Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
			return;
		}
		model.Login(phone, password, new LoginListener() {
			@Override
			public void onSuccess(Integer userType, String name) {
				EventBus.getDefault().post(new LoginEvent(userType, LoginEvent.LOGIN_SUCCESS, name));
				Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void onField(String error) {
				// Failure also posts an event, with user type 0 and the error text in place of the
				// name, and the page stays open for another try.
				EventBus.getDefault().post(new LoginEvent(0, LoginEvent.LOGIN_FIELD, error));
				Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as backing out of the reset page, leaves the
		// fields untouched and does not log in.
		if (resultCode != RESULT_OK) {
			return;
		}
		// With no data, or any other request code, login still runs on whatever the fields already
		// hold.
		if (requestCode == REQUEST_SETPASS && data != null) {
			et_phone.setText(data.getStringExtra("phone"));
			et_pass.setText(data.getStringExtra("password"));
		}
		// The device was bound again (SetCodeActivity), or the password was just set: log in.
		login();
	}
}
