/*
 * Signs a user in through SOAP calls and keeps session values in the Data store. Login sends
 * phone, password, app version and the stored "model" value, then branches on the reply: failure
 * code, wrong credentials, a device code bound to another phone, or success. An empty or "null"
 * device code triggers setCode to register this phone's device id. On success it starts the two
 * trial-count fetches, stores credentials and account flags, and passes the parsed role to the
 * listener.
 */
package wl.app.model;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import wl.app.data.Data;
import wl.app.util.MyGson;
import wl.app.util.WebServiceUtils;
import wl.app.view.NormalDia;
import wl.app.wlcar.SetCodeActivity;

public class LoginModel {
	private Activity mContext;
	/**
	 * One dialog is built per model and reused, so its buttons get new click handlers each time
	 * the bound-device case is shown.
	 */
	private NormalDia dialog;
	private Data Udata;
	/**
	 * Request code for SetCodeActivity; its result arrives in the calling activity's
	 * onActivityResult.
	 */
	public static final int REUQEST_LOGIN = 883;
	public LoginModel(Activity mContext) {
		this.mContext = mContext;
		this.Udata = new Data(mContext);
		dialog=new NormalDia(mContext);
	}
	@TargetApi(Build.VERSION_CODES.M)
    public void Login(String mobile, String password, final LoginListener listener) {
		HashMap<String, String> mHSM = new HashMap<String, String>();
		mHSM.put("phone", mobile);
		mHSM.put("password", password);
		mHSM.put("appVersion",""+Data.getAppVersionName(mContext));
		mHSM.put("registerSource",Udata.getValue("model"));
		WebServiceUtils.callWebService("http://service.example/CarNoticeService.asmx", "Login", mHSM, new WebServiceUtils.WebServiceCallBack() {
			@Override
			public void callBack(SoapObject result) {
				// A null result ends the call without notifying the listener.
				if (result != null) {
					Log.d("xml",result.toString());
					SoapPrimitive SP = (SoapPrimitive) result.getProperty("LoginResult");
					if (MyGson.getCode(SP.toString()) == 0) {//登录
						listener.onField(MyGson.getMsg(SP.toString()));
					} else {
						if(MyGson.getValue(SP.toString(),"LoginState").equals("false")){//账号错误
							// Wrong credentials only show a toast; neither listener method is
							// called.
							Toast.makeText(mContext, "账号或密码错误", Toast.LENGTH_SHORT).show();
						}else{
							final  String imei=Udata.getValue("imei");
							//PhoneMachineCode
							if(MyGson.getValue(SP.toString(),"PhoneMachineCode").equals("null")||MyGson.getValue(SP.toString(),"PhoneMachineCode").isEmpty()){
								setCode(MyGson.getValue(SP.toString(),"MemberId"));
							}
							// A code that differs from the stored "imei" means the account is
							// bound to another phone: the listener gets the failure and the dialog
							// offers SMS verification or copying the device code.
							if(!MyGson.getValue(SP.toString(),"PhoneMachineCode").equals(imei)&&!MyGson.getValue(SP.toString(),"PhoneMachineCode").equals("null")
									&&!MyGson.getValue(SP.toString(),"PhoneMachineCode").isEmpty()){//机器码
								listener.onField(MyGson.getMsg(SP.toString()));
								dialog.Canl.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										ClipboardManager cbm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
										cbm.setPrimaryClip(ClipData.newPlainText("Label", imei));
										Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
										dialog.dismiss();
									}
								});
								dialog.Yzm.setVisibility(View.VISIBLE);
								dialog.Tcanl.setVisibility(View.VISIBLE);
								dialog.Canl.setText("复制新机器码");
								dialog.setTitle("温馨提示");
								dialog.setContent("当前由于更换手机导致无法登录\n方法1：点击“短信自动验证”自行修改\n方法2：点击\"复制机器码\"，发送至QQ：12345678人工修改");
								dialog.Content.setGravity(Gravity.CENTER);
								dialog.show();
								dialog.Yzm.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										dialog.dismiss();
										mContext.startActivityForResult(new Intent(mContext, SetCodeActivity.class), REUQEST_LOGIN);
									}
								});
								dialog.Tcanl.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
							}else{
								// The two trial fetches run before the stores below and write
								// their own keys.
								getGetDayTrial();
								GetTrialNum();
								Udata.set("phone",mobile);
								Udata.set("phones",mobile);
								Udata.set("password",password);
								Udata.set("passwords",password);
								if(!MyGson.getValue(SP.toString(),"MemberId").isEmpty()){
									Udata.set("MemberId",MyGson.getValue(SP.toString(),"MemberId"));
								}
								Udata.set("IsLocal",MyGson.getValue(SP.toString(),"IsLocal"));
								Udata.set("IsSoftFee",MyGson.getValue(SP.toString(),"IsSoftFee"));
								Udata.setInt("SoftOpenNum",MyGson.getValueInt(SP.toString(),"SoftOpenNum"));
								// When "useout" is 1 each successful login adds one to "vipsum",
								// so 4 becomes 5.
								if (Udata.getValueInt("useout") == 1) {
									Udata.setInt("vipsum", Udata.getValueInt("vipsum") + 1);
								}
								// A PhoneRole that is not a whole number makes parseInt throw
								// here, before onSuccess runs.
								Integer role= Integer.parseInt(MyGson.getValue(SP.toString(), "PhoneRole"));
								listener.onSuccess(role,MyGson.getMsg(SP.toString()));
							}
						}
					}
				}
			}
		});
	}
	public void setCode(String MemberId) {
		TelephonyManager mTM = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission; the value is stored as "imei" so later
		// logins compare against it.
		String machineCode = mTM.getDeviceId();
		Udata.set("imei", machineCode);
		HashMap<String, String> mHSM = new HashMap<String, String>();
		mHSM.put("memeberId", MemberId);
		mHSM.put("phoneMachineCode", machineCode);
		// The reply is only logged, so a failed update leaves the local "imei" set anyway.
		WebServiceUtils.callWebService("http://service.example/CarNoticeService.asmx", "UpdatePhoneMachineCode", mHSM, new WebServiceUtils.WebServiceCallBack() {
			@Override
			public void callBack(SoapObject result) {
				if (result != null) {
					Log.d("xml",result.toString());
				}
			}
		});
	}
	// Fetches and stores the "DayTrial" count
	public void getGetDayTrial(){
		WebServiceUtils.callWebService("http://service.example/CarNoticeService.asmx", "GetDayTrial", new HashMap<String, String>(), new WebServiceUtils.WebServiceCallBack() {
			@Override
			public void callBack(SoapObject result) {
				if (result != null) {
					SoapPrimitive SP = (SoapPrimitive) result.getProperty("GetDayTrialResult");
					// A failure code stores a fallback of 25.
					if (MyGson.getCode(SP.toString()) == 0) {
						Udata.setInt("DayTrial",25);
					}else{
						Udata.setInt("DayTrial",MyGson.getValueInt(SP.toString(), "DayTrial"));
					}
				}
			}
		});
	}
	// Fetches and stores the "SoftQueryTrial" count
	public void GetTrialNum(){
		WebServiceUtils.callWebService("http://service.example/CarNoticeService.asmx", "GetTrialNum", new HashMap<String, String>(), new WebServiceUtils.WebServiceCallBack() {
			@Override
			public void callBack(SoapObject result) {
				if (result != null) {
					SoapPrimitive SP = (SoapPrimitive) result.getProperty("GetTrialNumResult");
					// A failure code stores a fallback of 2.
					if (MyGson.getCode(SP.toString()) == 0) {
						Udata.setInt("SoftQueryTrial", 2);
					}else{
						Udata.setInt("SoftQueryTrial", MyGson.getValueInt(SP.toString(), "SoftQueryTrial"));
					}
				}
			}
		});
	}
    private String getCity(String address) {
        // Returns the text after the last tab: "a\tb" gives "b", and a string with no tab comes
        // back whole.
        String[] c = address.split("\t");
        return c[c.length - 1];
    }
}
