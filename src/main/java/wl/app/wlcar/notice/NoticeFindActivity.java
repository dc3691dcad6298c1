/*
 * Drives a search form made of three text fields, three checkbox flags and five picked values, and
 * saves each of them in the Data store so they come back on later visits. Each choice row opens a
 * picker activity, and onActivityResult writes the returned text into the matching label. The
 * search button saves the text fields, requires a stored phone, applies a daily trial quota and
 * then calls model.insert before switching the parent tab. NoticeFindModel calls back through
 * addFindData, which fills the history list, and onRefresh, which reloads the labels. On a first
 * launch a privacy dialog must be accepted before the model and NoticeModel start loading.
 */
package wl.app.wlcar.notice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wl.app.adapter.NoticeFindAdapter;
import wl.app.bean.NoticeFindBean;
import wl.app.bean.SoftFee;
import wl.app.data.Data;
import wl.app.model.DataListener;
import wl.app.model.MineModel;
import wl.app.model.NoticeFindListener;
import wl.app.model.NoticeFindModel;
import wl.app.model.NoticeModel;
import wl.app.util.DFILE;
import wl.app.util.Tool;
import wl.app.util.privacy.PrivacyDialog;
import wl.app.util.privacy.PrivacyPolicyActivity;
import wl.app.view.MyListView;
import wl.app.view.NormalDia;
import wl.app.wlcar.LoginActivity;
import wl.app.wlcar.MainTabActivity;
import wl.app.wlcar.R;
import wl.app.wlcar.find.BeizActivity;
import wl.app.wlcar.find.CompanActivity;
import wl.app.wlcar.find.LookActivity;
import wl.app.wlcar.find.YingqActivity;
import wl.app.wlcar.find.ZhouActivity;

public class NoticeFindActivity extends Activity implements View.OnClickListener,
		NoticeFindListener {
	private TextView find, clear, t_compan, t_zhou, t_yinq, t_beiz, t_look;
	private LinearLayout compan, zhou, yingq, beiz, look;
	private NoticeModel nmodel;
	private CheckBox ck1, ck2, ck3;
	private NoticeFindAdapter adapte;
	private ScrollView scroll;
	private NoticeFindModel model;
	private EditText car1, all1, b1;
	/**
	 * ets and names are parallel arrays: the field at index i is saved by getAll and restored by
	 * getHis under key names[i], so their order and length must match.
	 */
	private EditText[] ets;
	private String[] names = { "clmc", "clxh", "dpxh" };
	private NormalDia dialog;
	private Data UData;
	/**
	 * Counts back presses inside a five-second window; noback sets it back to zero.
	 */
	private int BackS = 0;
	/**
	 * Last list delivered to addFindData; list item positions index into it.
	 */
	private List<NoticeFindBean> beans;
	private MineModel mineModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.active_default_find);
		UData = new Data(this);
		nmodel = new NoticeModel(this);
		model = new NoticeFindModel(this);
		mineModel = new MineModel(this);
		// Any stored value other than the exact string false shows the privacy dialog instead of
		// loading data.
		if (UData.getValue("isFirst").equals("false")) {
			check(false);
		} else {
			check(true);
		}
		// initView must run before initData, which writes into the label fields that initView
		// assigns.
		initView();
		setSize();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Because this runs on every return, text that getAll saved before a picker opened is put
		// back into the fields.
		model.getHisT(this); // 刷新搜索栏记录
		getHis();// 获取搜索输入框记忆
	}

	private void initView() {
		new DFILE().MK();
		dialog = new NormalDia(this);
		MyListView listView = (MyListView) findViewById(R.id.listview);
		adapte = new NoticeFindAdapter(this);
		listView.setAdapter(adapte);
		scroll = (ScrollView) findViewById(R.id.scroll);
		ck1 = (CheckBox) findViewById(R.id.ck_1);
		ck2 = (CheckBox) findViewById(R.id.ck_2);
		ck3 = (CheckBox) findViewById(R.id.ck_3);
		car1 = (EditText) findViewById(R.id.car1);
		all1 = (EditText) findViewById(R.id.all1);
		b1 = (EditText) findViewById(R.id.b1);
		// Order must match names: car1 is clmc, all1 is clxh and b1 is dpxh.
		ets = new EditText[] { car1, all1, b1 };
		compan = (LinearLayout) findViewById(R.id.compan);
		zhou = (LinearLayout) findViewById(R.id.zhou);
		yingq = (LinearLayout) findViewById(R.id.yingq);
		beiz = (LinearLayout) findViewById(R.id.beiz);
		look = (LinearLayout) findViewById(R.id.look);

		t_compan = (TextView) findViewById(R.id.t_compan);
		t_zhou = (TextView) findViewById(R.id.t_zhou);
		t_yinq = (TextView) findViewById(R.id.t_yinq);
		t_beiz = (TextView) findViewById(R.id.t_beiz);
		t_look = (TextView) findViewById(R.id.t_look);
		find = (TextView) findViewById(R.id.find);
		clear = (TextView) findViewById(R.id.clear);

		clear.setOnClickListener(this);
		find.setOnClickListener(this);
		look.setOnClickListener(this);
		compan.setOnClickListener(this);
		zhou.setOnClickListener(this);
		yingq.setOnClickListener(this);
		beiz.setOnClickListener(this);
		// Each checkbox stores "1" when checked and an empty string when unchecked; the restore
		// below and clear() only test or set emptiness.
		ck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					UData.set("mz", "1");
				} else {
					UData.set("mz", "");
				}
			}
		});
		ck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					UData.set("ry", "1");
				} else {
					UData.set("ry", "");
				}
			}
		});
		ck3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					UData.set("hb", "1");
				} else {
					UData.set("hb", "");
				}
			}
		});
		// The listeners are already attached, so restoring a box from any non-empty stored value
		// rewrites that key as "1".
		if (!UData.getValue("mz").isEmpty()) {
			ck1.setChecked(true);
		}
		if (!UData.getValue("ry").isEmpty()) {
			ck2.setChecked(true);
		}
		if (!UData.getValue("hb").isEmpty()) {
			ck3.setChecked(true);
		}
		// Moves the initial focus to the top layout instead of the first text field.
		RelativeLayout r = (RelativeLayout) this.findViewById(R.id.top);
		r.setFocusable(true);
		r.setFocusableInTouchMode(true);
		r.requestFocus();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A position outside the last delivered list only shows a toast.
				if (position >= beans.size()) {
					Toast.makeText(NoticeFindActivity.this, "数据错误",
							Toast.LENGTH_SHORT).show();
				} else {
					try {
						// Existing choices are cleared first. Entries with content reload through
						// readSQHis, and entries without content reload by their time through
						// readHis.
						model.clearAllcans();
						if (!beans.get(position).getContent().isEmpty()) {
							model.readSQHis(beans.get(position).getContent(),
									NoticeFindActivity.this);
						} else {
							model.readHis(beans.get(position).getTime(),
									NoticeFindActivity.this);
						}
						// Scrolls back to the top so the refilled form is in view.
						scroll.scrollTo(0, 0);
					} catch (Exception e) {
						dialog.setTitle("错误提示");
						dialog.setContent(e.toString());
						dialog.Content.setTextSize(12);
						dialog.Canl.setText("取消");
						dialog.Canl.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
			}

		});

	}

	/**
	 * History slots 0 to 4 map to the labels compan, zhou, yingq, beiz and look, the same order as
	 * request codes 101 to 105.
	 */
	private void initData() {
		t_compan.setText(model.getHis(0));
		t_zhou.setText(model.getHis(1));
		t_yinq.setText(model.getHis(2));
		t_beiz.setText(model.getHis(3));
		t_look.setText(model.getHis(4));
		getHis();// 赋值输入数据
	}

	// 获取用户以往输入数据
	public void getHis() {
		// Each field is blanked first so that a key emptied since the last visit leaves no old
		// text behind.
		for (int i = 0; i < ets.length; i++) {
			ets[i].setText("");
			if (!UData.getValue(names[i]).isEmpty()) {
				ets[i].setText(UData.getValue(names[i]));
			}
		}
	}

	// 获取全部数据
	private String getAll() {
		// A field is saved when it has text or already has a stored value, so clearing a field
		// also clears its stored value. Non-empty texts are joined with 、; for example, A, empty
		// and C build "A、C、", which is trimmed to "A、C".
		String s = "";
		for (int i = 0; i < ets.length; i++) {
			if (!ets[i].getText().toString().isEmpty()
					|| !UData.getValue(names[i]).isEmpty()) {
				UData.set(names[i], ets[i].getText().toString());
				if (!ets[i].getText().toString().isEmpty()) {
					s += ets[i].getText().toString() + "、";
				}
			}
		}
		if (s.length() > 0) {
			// Drops the trailing separator added after the last text.
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	// 清空
	public void clear() {
		// Resets the flags, labels, model choices and fields. The stored text values stay until
		// the next getAll call writes the empty fields over them.
		UData.set("mz", "");
		UData.set("ry", "");
		UData.set("hb", "");
		ck1.setChecked(false);
		ck2.setChecked(false);
		ck3.setChecked(false);
		t_compan.setText("");
		t_zhou.setText("");
		t_yinq.setText("");
		t_beiz.setText("");
		t_look.setText("");
		model.clearAllcans();
		car1.setText("");
		all1.setText("");
		b1.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.compan:
			// Each picker row saves the fields first, because returning runs onResume, and getHis
			// reloads the fields from the store.
			getAll();
			startActivityForResult(new Intent(this, CompanActivity.class), 101);
			break;
		case R.id.zhou:
			getAll();
			startActivityForResult(new Intent(this, ZhouActivity.class), 102);
			break;
		case R.id.yingq:
			getAll();
			startActivityForResult(new Intent(this, YingqActivity.class), 103);
			break;
		case R.id.beiz:
			getAll();
			startActivityForResult(new Intent(this, BeizActivity.class), 104);
			break;
		case R.id.look:
			getAll();
			startActivityForResult(new Intent(this, LookActivity.class), 105);
			break;
		case R.id.find:
			getAll();
			// An empty title from the model means nothing was chosen, so a toast appears and the
			// search does not run.
			if (model.getTitle().isEmpty()) {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			} else if (UData.getValue("phone").isEmpty()) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				int SoftOpenNum = UData.getValueInt("SoftOpenNum");
				int DayTrial = UData.getValueInt("DayTrial");
				String IsSoftFee = UData.getValue("IsSoftFee");
				// The quota only applies once SoftOpenNum exceeds DayTrial and IsSoftFee is not
				// "true". For example, with 8 opens, DayTrial 7, today's count 2 and
				// SoftQueryTrial 3: 2 < 3, so the count becomes 3 and the search runs, and the
				// next search that day gets the fee dialog.
				if (SoftOpenNum > DayTrial && !IsSoftFee.equals("true")) {
					// Today's count is keyed by month and day, so each new day reads a fresh key.
					if (UData.getValueInt((Tool.getMonth() + "-" + Tool
							.getDay())) < UData.getValueInt("SoftQueryTrial")) {
						UData.setInt(Tool.getMonth() + "-" + Tool.getDay(),
								UData.getValueInt(Tool.getMonth() + "-"
										+ Tool.getDay()) + 1);// 记录当天试用次数
						// The search is recorded and the parent tab host switches to tab "6"; the
						// cast requires this activity to be hosted in a MainTabActivity.
						model.insert();
						((MainTabActivity) getParent()).checkTo("6");
					} else {
						dialog.setTitle("付费开通");
						dialog.setSure(true);
						dialog.setContent("当天试用次数已超，请第二天继续查询，付费开通不限查询次数，感谢赞助!");
						dialog.Content.setGravity(Gravity.CENTER);
						dialog.Content.setTextSize(12);
						dialog.Canl.setText("确定");
						// The Canl button fetches fee options from mineModel and then shows its
						// order dialog; Sure is relabeled and keeps its own behaviour.
						dialog.Canl.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mineModel
										.GetSoftFees(new DataListener() {
											@Override
											public void Success(String name) {
											}

											@Override
											public void addData(
													JSONObject object) {
												dialog.dismiss();
												// The list field holds a JSON array string that Gson
												// turns into SoftFee items. On a parse error the
												// trace is printed and no order dialog appears.
												String jsonObject = object
														.optString("list");
												try {
													JSONArray array = new JSONArray(
															jsonObject);
													List<SoftFee> list = mineModel.gson
															.fromJson(
																	array.toString(),
																	new TypeToken<List<SoftFee>>() {
																	}.getType());
													mineModel
															.showOrderDialog(
																	NoticeFindActivity.this,
																	list);
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}

											@Override
											public void Field(String error) {
												dialog.dismiss();
											}
										}, NoticeFindActivity.this);
							}
						});
						dialog.Sure.setText("取消");
						dialog.show();
					}
				} else {
					// Within the trial or when paid, the search runs without touching the daily
					// count.
					model.insert();
					((MainTabActivity) getParent()).checkTo("6");
				}
			}

			break;
		case R.id.clear:
			clear();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker that returns no Intent leaves its label unchanged.
		if (data == null) {
			return;
		}
		// Request codes 101 to 105 match the rows opened in onClick; each picker returns its text
		// in the data extra.
		switch (requestCode) {
		case 101:
			t_compan.setText(data.getStringExtra("data"));
			break;
		case 102:
			t_zhou.setText(data.getStringExtra("data"));
			break;
		case 103:
			t_yinq.setText(data.getStringExtra("data"));
			break;
		case 104:
			t_beiz.setText(data.getStringExtra("data"));
			break;
		case 105:
			t_look.setText(data.getStringExtra("data"));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The first press shows a toast and starts the five-second reset; a second press
			// within it opens the home screen rather than finishing the activity. Returning true
			// consumes every back press.
			BackS++;
			if (BackS == 1) {
				Toast.makeText(this.getBaseContext(), "再按一次退出",
						Toast.LENGTH_SHORT).show();
				noback();
			} else if (BackS == 2) {
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Sets the size of the checkbox icons
	 */
	private void setSize() {
		// 22 dp converted to pixels. Only the left drawable, index 0, is resized, and all four are
		// set again so the new bounds are used.
		int scale = Tool.dip2px(this, 22);
		CheckBox ck = (CheckBox) findViewById(R.id.ck_1);
		Drawable[] drawable = ck.getCompoundDrawables();
		drawable[0].setBounds(0, 0, scale, scale);
		ck.setCompoundDrawables(drawable[0], drawable[1], drawable[2],
				drawable[3]);
		ck = (CheckBox) findViewById(R.id.ck_2);
		drawable = ck.getCompoundDrawables();
		drawable[0].setBounds(0, 0, scale, scale);
		ck.setCompoundDrawables(drawable[0], drawable[1], drawable[2],
				drawable[3]);
		ck = (CheckBox) findViewById(R.id.ck_3);
		drawable = ck.getCompoundDrawables();
		drawable[0].setBounds(0, 0, scale, scale);
		ck.setCompoundDrawables(drawable[0], drawable[1], drawable[2],
				drawable[3]);
	}

	private void noback() {
		// Waits five seconds on a background thread, then ends the double-press window by zeroing
		// BackS.
		new Thread() {
			public void run() {
				try {
					sleep(5000);
					BackS = 0;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void Field(String error) {
	}

	@Override
	public void addFindData(List<NoticeFindBean> beans) {
		// The list is kept for item clicks and also handed to the adapter.
		this.beans = beans;
		adapte.addAll(beans);
	}

	@Override
	public void onRefresh() {
		// Called by the model when its history changes, so the five labels are read again.
		initData();
	}

	private void check(boolean isFirst) {
		if (isFirst) {
			showPrivacy();
		} else {
			// Same loading steps that the privacy dialog's enter button runs after acceptance.
			model.isNew();
			nmodel.getData();
			Toast.makeText(NoticeFindActivity.this,
					getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
		}
	}

	// 隐私政策弹窗
	private void showPrivacy() {
		final PrivacyDialog dialog = new PrivacyDialog(NoticeFindActivity.this);
		TextView PrivacyText = (TextView) dialog
				.findViewById(R.id.tv_privacy_tips);
		TextView Enter = (TextView) dialog.findViewById(R.id.btn_enter);
		dialog.show();
		String tips = getResources().getString(R.string.privacy_tips);
		String tips1 = getResources().getString(R.string.privacy_tips_key1);
		String tips2 = getResources().getString(R.string.privacy_tips_key2);
		// indexOf finds both key phrases in the tips text; each range gets a blue color and a
		// click span over the same characters.
		int index1 = tips.indexOf(tips1);
		int index2 = tips.indexOf(tips2);
		SpannableString spannableString = new SpannableString(tips);

		spannableString.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.colorBlue)), index1, index1 + tips1.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.colorBlue)), index2, index2 + tips2.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// The first phrase opens the policy screen with type 0 and the second with type 1.
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				Intent intent = new Intent(NoticeFindActivity.this,
						PrivacyPolicyActivity.class);
				intent.putExtra("type", 0);
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Keeps the link text without an underline; only the blue color marks it.
				ds.setUnderlineText(false);
			}
		}, index1, index1 + tips1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				Intent intent = new Intent(NoticeFindActivity.this,
						PrivacyPolicyActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		}, index2, index2 + tips2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// A transparent highlight hides the tap flash. LinkMovementMethod is what delivers taps to
		// the ClickableSpans.
		PrivacyText.setHighlightColor(Color.TRANSPARENT);
		PrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
		PrivacyText.setText(spannableString);
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// Dialog width is 80% of the screen width; for example, 1080 px gives 864.
		p.width = (int) (d.getWidth() * 0.8);
		dialog.getWindow().setAttributes(p);
		Enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Toast.makeText(NoticeFindActivity.this,
						getString(R.string.confirmed), Toast.LENGTH_SHORT)
						.show();
				// Saving "false" sends later launches through check(false) without the dialog.
				UData.set("isFirst", "false");
				model.isNew();
				nmodel.getData();
			}
		});
	}
}
