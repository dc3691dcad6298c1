/*
 * Drives phone-number registration against a SOAP web service, with results going to the caller's
 * DataListener. getSMS asks the service to send an SMS and also starts a lookup of the phone's
 * region. isZhuce checks whether the number is registered and calls stZhuce only when it is not;
 * Zhuce calls stZhuce directly. stZhuce sends the account and device details read from Udata, and
 * on success stores the credentials and member id back into it. getCity writes the region to the
 * "city" key asynchronously, and stZhuce sends whatever value that key holds when it runs, so
 * registration can carry an empty or older region.
 */
package wl.app.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import wl.app.data.Data;
import wl.app.util.MyGson;
import wl.app.util.WebServiceUtils;
import wl.app.view.NormalDia;

public class ZhuceModel {
	/**
	 * Shared by every method: read for imei, model and city, written with the credentials, member
	 * id and region.
	 */
	private Data Udata;
	private Context mContext;
	private NormalDia dialog;
	
	public ZhuceModel(Context context){
		this.mContext=context;
		Udata=new Data(mContext);
		dialog=new NormalDia(mContext);
	}
	
	/**
	 * A null SOAP result is ignored here, so the listener gets no call and no toast is shown.
	 */
	public void getSMS(String str,final DataListener l){
		String url="http://notice.example/CarNoticeService.asmx";
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("phone", str);
		// Runs in parallel with the Send call; its result only lands in Udata later.
		getCity(str);
		WebServiceUtils.callWebService(url, "Send", map, new WebServiceUtils.WebServiceCallBack() {
			
			@Override
			public void callBack(SoapObject result) {
				if (result!=null) {
					Log.d("xml", result.toString());
					SoapPrimitive sResult=(SoapPrimitive) result.getProperty("SendResult");
					// A code of 0 means the service refused the request; its message goes to
					// Field. A reply whose IsSuccess is "false" only shows a toast and never
					// reaches the listener.
					if (MyGson.getCode(sResult.toString())==0) {
						l.Field(MyGson.getMsg(sResult.toString()));
					}else if(MyGson.getValue(sResult.toString(), "IsSuccess").equals("false")) {
						Toast.makeText(mContext, "短信发送频繁", Toast.LENGTH_SHORT).show();
					}else {
						try {
							// Every other reply is handed to addData as a whole JSON object; a
							// parse failure is only printed.
							l.addData(new JSONObject(sResult.toString()));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Registers without the existence check that isZhuce performs first.
	 */
	public void Zhuce(String str,String str2,String str3,DataListener l){
		stZhuce(str, str2, str3, l);
	}
	
	/**
	 * Both the phone and password are written to two key pairs on success, and SoftOpenNum is
	 * reset to 0.
	 */
	public void stZhuce(final String phone,final String pwd,String sName,final DataListener l){
		String imei=Udata.getValue("imei");
		String url="http://notice.example/CarNoticeService.asmx";
		HashMap<String,Object> map=new HashMap<String,Object>();
		map.put("memberPhone",phone);
		map.put("memberPassword", pwd);
		map.put("memberName", sName);
		map.put("isLocal", false);
		map.put("appVersion", Data.getAppVersionName(mContext));
		map.put("registerSource", Udata.getValue("model"));
		map.put("unitName", "UnitName");
		map.put("phoneMachineCode",imei);
		map.put("region", Udata.getValue("city"));
		WebServiceUtils.callWebService2(url, "Register", map, new WebServiceUtils.WebServiceCallBack() {
			
			@Override
			public void callBack(SoapObject result) {
				if (result!=null) {
					Log.d("xml", result.toString());
					SoapPrimitive sResult=(SoapPrimitive) result.getProperty("RegisterResult");
					if (MyGson.getCode(sResult.toString())==0) {
						l.Field(MyGson.getMsg(sResult.toString()));
					}else{	
						// A non-zero code still counts as failure when the reply carries an empty
						// memberId.
						if (MyGson.getValue(sResult.toString(), "memberId").isEmpty()) {
							Toast.makeText(mContext, "注册失败", Toast.LENGTH_SHORT).show();
						}else{
							Udata.set("phone", phone);
							Udata.set("password", pwd);
							Udata.set("phones", phone);
							Udata.set("passwords", pwd);
							Udata.set("MemberId", MyGson.getValue(sResult.toString(), "memberId"));
							Udata.setInt("SoftOpenNum", 0);
							l.Success(MyGson.getMsg(sResult.toString()));
						}
					}
				}else{
					// Unlike getSMS and isZhuce, a null result here is reported with a toast.
					Toast.makeText(mContext, "获取WebService数据错误", Toast.LENGTH_SHORT).show();
				}		
			}
		});
	}
	
	/**
	 * Any number reported with exist "true" stops at a toast; the listener is passed on unchanged
	 * to stZhuce.
	 */
	public void isZhuce(final String phone,final String pwd,final String sName,final DataListener l){
		final String url="http://notice.example/CarNoticeService.asmx";
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("phone",phone);

		WebServiceUtils.callWebService(url, "IsPhone", map, new WebServiceUtils.WebServiceCallBack() {
			
			@Override
			public void callBack(SoapObject result) {
				if (result!=null) {
					SoapPrimitive sResult=(SoapPrimitive) result.getProperty("IsPhoneResult");
					if (MyGson.getCode(sResult.toString())==0) {
						l.Field(MyGson.getMsg(sResult.toString()));
					}else{	
						if (MyGson.getValue(sResult.toString(), "exist").equals("true")) {
							Toast.makeText(mContext, "手机号已注册", Toast.LENGTH_SHORT).show();
						}else{
							stZhuce(phone, pwd, sName, l);
						}
					}
				}
			}
		});
	}
	
	public void getCity(String phone){
		String strTempUrl="http://apis.juhe.cn/mobile/get?phone="+phone+"&key=YOUR_JUHE_API_KEY";		
		OkHttpUtils.post().url(strTempUrl).build().execute(new StringCallback() {
			
			// Errors are dropped, so "city" keeps whatever value it held before.
			@Override
			public void onError(Call call, Exception e, int id) {
				
			}
			
			@Override
			public void onResponse(String responseInfo, int id) {
				String sCity="";
				try {
					JSONObject json=new JSONObject(responseInfo);
					JSONObject jResult=json.optJSONObject("result");
					if (jResult!=null) {
						// optString yields "" for a missing field, so a result object with
						// province "A" and no city gives "A-".
						sCity=jResult.optString("province")+"-"+jResult.optString("city");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					sCity="";
				}		
				// With no result object or on a parse error, an empty string overwrites any
				// earlier region.
				Udata.set("city", sCity);
			}
		});
	}
}
