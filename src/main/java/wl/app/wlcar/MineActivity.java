/*
 * The account ("mine") screen. It shows the member's name and phone, their permission level, the
 * days left on their plan and the app version, and it routes taps to password, history, notice,
 * fee, cache-clearing, update and logout actions. Each onResume sets the login/logout buttons from
 * the stored phone and asks MineModel for member details and remaining days. The results come back
 * through this activity's DataListener callbacks: addData fills the profile, Success shows the
 * server's day count, and Field falls back to trial days kept in Data. The back key needs a second
 * press within five seconds to jump to the home screen.
 */
package wl.app.wlcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wl.app.bean.SoftFee;
import wl.app.data.Data;
import wl.app.event.LoginEvent;
import wl.app.model.CarDetailModel;
import wl.app.model.DataListener;
import wl.app.model.GetOrderModel;
import wl.app.model.MineModel;
import wl.app.model.NoticeFindModel;
import wl.app.view.NormalDia;
import wl.app.wlcar.mine.HisActivity;
import wl.app.wlcar.schedule.show.CarShowActivity;

/**
 * The models are handed this activity as their listener, so their replies land in addData, Field
 * and Success below.
 */
public class MineActivity extends Activity implements DataListener,View.OnClickListener{
	private LinearLayout llXCBC;
	private LinearLayout setpass,save,notice,his,pay,news,clear,down;//设置密码
	private TextView setp;
	private TextView days;//剩余天数
	private TextView name;//名字
	private TextView phone;
	private TextView out;//退出登录
	private TextView login;//登录
	private NormalDia dialog;
	//联网
	private MineModel model;
	/**
	 * Local key-value store read for login state and trial counters; created in initView, so
	 * initView must run before onResume or the onClick handlers touch it.
	 */
	private Data UData;
	private CarDetailModel cmodel;
	private NoticeFindModel fmodel;
	private GetOrderModel gmodel;
	private TextView tvPermission;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_mine);
		// initView comes first because it creates UData and the views that the callbacks and
		// onResume write to.
		initView();
		fmodel=new NoticeFindModel(this);
		model=new MineModel(this);
		cmodel=new CarDetailModel(this);
		gmodel=new GetOrderModel(this);
	}
	@Override
	public void onResume(){
		super.onResume();
		// An empty stored phone means nobody is logged in, so only the login button is shown.
		if(UData.getValue("phone").isEmpty()){
			out.setVisibility(View.GONE);
			login.setVisibility(View.VISIBLE);
		}else{
			login.setVisibility(View.GONE);
			out.setVisibility(View.VISIBLE);
		}
		// Both requests run on every resume, so returning from login or a purchase refreshes the
		// name and day count.
		model.getMemberById(this);
		model.getDays(this);
	}
	
	private void initView(){
		UData=new Data(this);
		dialog=new NormalDia(this);
		name=(TextView)findViewById(R.id.name);
		phone=(TextView)findViewById(R.id.phone);
		days=(TextView)findViewById(R.id.days);
		setp=(TextView)findViewById(R.id.setp);
		out=(TextView)findViewById(R.id.out);
		login=(TextView)findViewById(R.id.login);
		TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
		// Shows the version name with a "v" prefix, for example "v2.3".
		tvVersion.setText(String.format("v%s",Data.getAppVersionName(this)));

		llXCBC =(LinearLayout)findViewById(R.id.llXCBC);
		setpass=(LinearLayout)findViewById(R.id.setpass);
		save=(LinearLayout)findViewById(R.id.save);
		notice=(LinearLayout)findViewById(R.id.notice);
		his=(LinearLayout)findViewById(R.id.his);
		pay=(LinearLayout)findViewById(R.id.pay);
		news=(LinearLayout)findViewById(R.id.news);
		clear=(LinearLayout)findViewById(R.id.clear);
		down=(LinearLayout)findViewById(R.id.down);
		tvPermission = (TextView) findViewById(R.id.tvPermission);

		login.setOnClickListener(this);
		out.setOnClickListener(this);
		setpass.setOnClickListener(this);
		save.setOnClickListener(this);
		notice.setOnClickListener(this);
		his.setOnClickListener(this);
		pay.setOnClickListener(this);
		news.setOnClickListener(this);
		clear.setOnClickListener(this);
		down.setOnClickListener(this);
		llXCBC.setOnClickListener(this);
	}
	
	/**
	 * Back-key presses counted since the last reset; noback sets it back to 0 about five seconds
	 * after the first press.
	 */
	private int BackS=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The first press only warns; the second starts the launcher, which leaves this
			// activity in the task instead of finishing it. Presses after the second are swallowed
			// until the counter resets.
			BackS++;
			if(BackS==1){
				Toast.makeText(getBaseContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
				noback();
			}else if(BackS==2){
				Intent home=new Intent(android.content.Intent.ACTION_MAIN);
				home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				home.addCategory(Intent.CATEGORY_HOME);
				startActivity(home);
			}
			// Returning true consumes the back key, so the default finish never runs here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	// 5秒后重置返回键计数
	private void noback(){
		new Thread(){
			public void run() {
				try {
					Thread.sleep(5000);
					BackS=0;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	@SuppressLint("SetTextI18n")
	@Override
	public void addData(JSONObject data) {
		name.setText(data.optString("MemberName"));
		// The permission label and the itinerary entry both depend on the static
		// MainTabActivity.userType; type 0 hides the entry.
		tvPermission.setText(LoginEvent.Companion.getPermissionName(MainTabActivity.userType));
		if(MainTabActivity.userType!=0){
			llXCBC.setVisibility(View.VISIBLE);
		}else{
			llXCBC.setVisibility(View.GONE);
		}
		phone.setText(data.optString("MemberPhone"));
	}
	@Override
	public void Field(String data) {
		//如果不能获得剩余天数，就用试用天数-已开启的天数
		if(UData.getValueInt("SoftOpenNum")<=UData.getValueInt("DayTrial")){
			// Trial fallback, for example DayTrial 7 and SoftOpenNum 3 gives "4天"; SoftOpenNum 9
			// is above 7 and takes the else branch, showing "0天".
			days.setText(UData.getValueInt("DayTrial")-UData.getValueInt("SoftOpenNum")+
					"天");
		}else{
			days.setText("0天");
		}
	}
	
	@Override
	public void Success(String data) {
		// data must be an integer string, or parseInt throws. For example "0" or "-2" sets useout
		// to 1 and shows "0天", while "15" saves SurDay = 15, shows "15天" and hides the pay row.
		if(Integer.parseInt(data)<=0){
			UData.setInt("useout", 1);
			days.setText("0天");
		}else{
			UData.setInt("SurDay", Integer.parseInt(data));
			days.setText(data+"天");
			pay.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setpass:
			startActivity(new Intent(MineActivity.this,
					SetpassActivity.class));
			break;
		case R.id.save:
			Intent i=new Intent(this, SaveActivity.class);
			// The extra key "isHavaReturn" must match the one SaveActivity reads, or that screen
			// opens without its back button.
			i.putExtra("isHavaReturn", true);
			startActivity(i);
			break;
		case R.id.notice:
			startActivity(new Intent(this, NormalOrderActivity.class));
			break;
		case  R.id.his:
			startActivity(new Intent(this, HisActivity.class));
			break;
		case  R.id.pay:
			dialog.setTitle("付费开通");
			dialog.setSure(true);
			dialog.setContent("您当天试用已超,请次日继续查询，或加微信12345678900转款开通!");
			dialog.Content.setGravity(Gravity.CENTER);
			dialog.Content.setTextSize(12);
			dialog.Canl.setText("确定");
			dialog.Sure.setText("取消");
			dialog.show();
			// Fee options load while the dialog is shown. Only addData is used: it parses the
			// "list" field into SoftFee objects with the model's Gson and opens the order dialog.
			// A JSONException is printed and no order dialog appears.
			model.GetSoftFees(new DataListener() {
				@Override
				public void addData(JSONObject data) {
					String list=data.optString("list");
					JSONArray arr;
					try {
						arr = new JSONArray(list);
						List<SoftFee> lists = model.gson.fromJson(arr.toString(),
								new TypeToken<List<SoftFee>>() {
								}.getType());
						model.showOrderDialog(MineActivity.this, lists);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void Field(String data) {
				}
				@Override
				public void Success(String data) {
				}
			},this);
			break;
		case R.id.clear:
			// Cache-clearing asks all three data models to drop their stored results.
			fmodel.clear();
			cmodel.clear();
			gmodel.clear();
			Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
			break;
		case R.id.login:
			startActivity(new Intent(MineActivity.this, LoginActivity.class));
			break;
		case R.id.out:
			// Logout blanks the stored credentials and member id locally, then posts a LoginEvent
			// so other EventBus subscribers can drop their logged-in state.
			UData.set("phone","");
			UData.set("passwords","");
			UData.set("MemberId","");
			name.setText("");
			phone.setText("");
			EventBus.getDefault().post(new LoginEvent(0,233,"退出登录"));
			// Resets the label to level 0, the same level a logged-out user gets.
			tvPermission.setText(LoginEvent.Companion.getPermissionName(0));
			login.setVisibility(View.VISIBLE);
			out.setVisibility(View.GONE);
			break;
		case R.id.news:
			// The runnable only shows the "already latest version" toast; isNew decides whether
			// and when to run it.
			fmodel.isNew(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(MineActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
				}
			});
			break;
		case  R.id.down:
			Intent intent=new  Intent(this,AboutActivity.class);
			// AboutActivity gets its text through the "data" extra, here taken from a string
			// resource.
			intent.putExtra("data", getResources().getString(R.string.down));
			startActivity(intent);
			break;
		case R.id.llXCBC:
			startActivity(new  Intent(this,CarShowActivity.class));
			break;
		}
	}
}
