/*
 * Hosts a set of pages as tabs of one TabActivity and decides which page the bottom radio buttons
 * show, remembering how deep the user went in each section. initTab adds thirteen tabs keyed by
 * the string tags "1" to "13" and wires the buttons, and init then attempts an automatic login
 * whose LoginEvent decides, through onEventMainThread, whether the buttons act as admin or
 * non-admin. Each page switch goes through checkTo, which updates the shared flags and saved tags
 * from the target tag and the page being left. setCheck reads those flags to step back toward a
 * section's root or to restore its last deeper page.
 */
package wl.app.wlcar;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wl.app.data.Data;
import wl.app.event.LoginEvent;
import wl.app.model.LoginListener;
import wl.app.model.LoginModel;
import wl.app.util.Tool;
import wl.app.util.TopBar;
import wl.app.view.NormalDia;
import wl.app.wlcar.notice.NoticeFindActivity;
import wl.app.wlcar.notice.NoticeListActivity;
import wl.app.wlcar.order.OrderDeatilActivity;
import wl.app.wlcar.order.OrderFindActivity;
import wl.app.wlcar.order.OrderListActivity;
import wl.app.wlcar.schedule.ScheduleCarTypeActivity;
import wl.app.wlcar.schedule.ScheduleFindActivity;
import wl.app.wlcar.schedule.ScheduleTimeActivity;
import wl.app.wlcar.schedule.ScheduleWheelbaseActivity;

/**
 * Radio buttons stand in for a tab bar: the TabHost indicators use the bare tag strings, and every
 * switch is made by tag through checkTo.
 */
public class MainTabActivity extends TabActivity  implements  RadioGroup.OnCheckedChangeListener {
    private Data uData;
    private NormalDia dialog;
    private LoginModel lmodel;
    /**
     * Each flag marks that its section was left on a deeper page, so the next tap on that
     * section's button goes through setCheck instead of opening the section root.
     */
    private boolean noticeIsCheck = false,orderIsCheck = false,
            scheduleFindIsCheck = false,scheduleTimeIsCheck = false,scheduleWheelbaseIsCheck = false;
    /**
     * Last deeper tag shown in the order and schedule sections; setCheck falls back to it to
     * reopen where the user left off.
     */
    private String orderSaveTag,scheduleSaveTag;

    /**
     * Zero means non-admin; any other value switches rbSave and rbOrderFind to their admin pages
     * and labels. It is static, so it outlives this activity instance.
     */
    public static Integer userType = 0;
    private RadioButton rbSave, rbOrderFind;
    private RadioGroup radioderGroup;
    private TabHost tabHost;

    /**
     * Tags double as TabSpec tags and indicator text and must stay compile-time constants because
     * checkTo and setCheck switch on them.
     */
    public static final String noticeFindIntent_Tag = "1";
    public static final String saveIntent_TAG = "2";
    public static final String normalOrderIntent_TAG = "3";
    public static final String mineIntent_TAG = "4";//mine

    public static final String orderFindIntent_TAG = "5";
    public static final String noticeList_TAG = "6";
    public static final String orderListIntent_TAG = "7";
    public static final String orderDetailIntent_TAG = "8";

    public static final String scheduleFindIntent_TAG = "9";
    public static final String scheduleTimeIntent_TAG = "10";
    public static final String scheduleCarTypeIntent_TAG = "11";//sellActivityScheduleCar
    public static final String scheduleWheelbaseIntent_TAG = "12";

    /**
     * Tag 13 reuses the car-type intent, so non-admins reach the car-type page through a tab
     * separate from tag 11 and away from the schedule flags that tag 11 sets.
     */
    public static final String sellActivityScheduleCar_TAG = "13";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tabmain);
        TopBar.setTopBar(this);
        // initTab must run first because the login step in init updates the labels of rbSave and
        // rbOrderFind, which initTab looks up.
        initTab();
        init();
    }

    private void init() {
        uData = new Data(this);
        dialog = new NormalDia(this);
        lmodel = new LoginModel(this);
        LoginEvent.Companion.initEvent(this);
        initAutoLogin();
    }
    /**
     * With no threadMode given, EventBus delivers on the posting thread; the method name does not
     * change that.
     */
    @Subscribe
    public  void onEventMainThread(LoginEvent mLoginEvent){
        // Stored before the branch, so a failed login persists the 0 that onField puts in its
        // event.
        uData.setInt("userType", mLoginEvent.getUserType());
        switch (mLoginEvent.getLoginState()){
            case LoginEvent.LOGIN_SUCCESS:
                if(mLoginEvent.getUserType() == 0) {
                    notifyUserUiForIsAdmin(false);
                }else{
                    notifyUserUiForIsAdmin(true);
                }
                userType = mLoginEvent.getUserType();
                break;
            case LoginEvent.LOGIN_FIELD:
                userType = 0;
                notifyUserUiForIsAdmin(false);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is dismissed before the window goes away so a pending login cannot leave it
     * showing on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        LoginEvent.Companion.unBindEvent(this);
    }

    private void notifyUserUiForIsAdmin(boolean isAdmin){
        if(isAdmin){
            rbSave.setText("进度查询");
            rbOrderFind.setText("订单查询");
        }else{
            rbSave.setText("收藏车型");
            rbOrderFind.setText("现车资源");
        }
    }
    /**
     * With no saved phone or password, a success event carrying the current userType is posted
     * without any network call, and the direct call after it sets the non-admin labels. Otherwise
     * a progress dialog is shown while LoginModel checks the saved credentials.
     */
    private void initAutoLogin(){
        if(uData.getValue("phones").isEmpty()||uData.getValue("passwords").isEmpty()){
            EventBus.getDefault().post(new LoginEvent(userType,LoginEvent.LOGIN_SUCCESS,""));
            notifyUserUiForIsAdmin(false);
        }else {
            dialog.setTitle("温馨提示");
            dialog.setContent("正在登陆..");
            dialog.show();
            lmodel.Login(uData.getValue("phones"), uData.getValue("passwords"), new LoginListener() {
                @Override
                public void onSuccess(Integer userType, String name) {
                    EventBus.getDefault().post(new LoginEvent(userType, LoginEvent.LOGIN_SUCCESS, name));
                    if (dialog != null) {
                        // The callback can arrive after the activity was destroyed; dismissing
                        // then is skipped.
                        if(!isDestroyed()){
                            dialog.dismiss();
                        }
                    }
                }

                @Override
                public void onField(String error) {
                    EventBus.getDefault().post(new LoginEvent(0, LoginEvent.LOGIN_FIELD, error));
                    if (dialog != null) {
                        if(!isDestroyed()){
                            dialog.dismiss();
                        }
                    }
                }
            });
        }
    }
    /**
     * Tabs are added in tag order, so the first one, tag 1, is the page shown at start.
     */
    private  void  initTab(){
        RadioButton rbNoticeFind = (RadioButton) findViewById(R.id.rbNoticeFind);
        rbSave = (RadioButton) findViewById(R.id.rbSave);
        rbOrderFind = (RadioButton) findViewById(R.id.rbOrderFind);
        tabHost = this.getTabHost();
        // setSize reads this.rbOrderFind, so the field must be assigned on the lines above first.
        setSize();
        Intent intent_noticeFind = new Intent(MainTabActivity.this, NoticeFindActivity.class);
        Intent intent_save = new Intent(MainTabActivity.this, SaveActivity.class);
        intent_save.putExtra("isHavaReturn",false);
        Intent intent_sell = new Intent(MainTabActivity.this, NormalOrderActivity.class);
        Intent intent_mine = new Intent(MainTabActivity.this, MineActivity.class);
        Intent intent_orderFind = new Intent(MainTabActivity.this, OrderFindActivity.class);
        Intent intent_noticeList = new Intent(MainTabActivity.this, NoticeListActivity.class);
        Intent intent_orderList= new Intent(MainTabActivity.this, OrderListActivity.class);
        Intent intent_orderDetail = new Intent(MainTabActivity.this, OrderDeatilActivity.class);
        Intent intent_scheduleFind = new Intent(MainTabActivity.this, ScheduleFindActivity.class);
        Intent intent_scheduleTime = new Intent(MainTabActivity.this, ScheduleTimeActivity.class);
        Intent intent_scheduleCarType = new Intent(MainTabActivity.this, ScheduleCarTypeActivity.class);
        Intent intent_scheduleWheelbase = new Intent(MainTabActivity.this, ScheduleWheelbaseActivity.class);
        // Each tab hosts its own activity started from the intent given here; tabs 1 to 4 are
        // section roots and the rest are deeper pages.
        tabHost.addTab(tabHost.newTabSpec(noticeFindIntent_Tag).setIndicator(noticeFindIntent_Tag).setContent(intent_noticeFind));
        tabHost.addTab(tabHost.newTabSpec(saveIntent_TAG).setIndicator(saveIntent_TAG).setContent(intent_save));
        tabHost.addTab(tabHost.newTabSpec(normalOrderIntent_TAG).setIndicator(normalOrderIntent_TAG).setContent(intent_sell));
        tabHost.addTab(tabHost.newTabSpec(mineIntent_TAG).setIndicator(mineIntent_TAG).setContent(intent_mine));

        tabHost.addTab(tabHost.newTabSpec(orderFindIntent_TAG).setIndicator(orderFindIntent_TAG).setContent(intent_orderFind));
        tabHost.addTab(tabHost.newTabSpec(noticeList_TAG).setIndicator(noticeList_TAG).setContent(intent_noticeList));
        tabHost.addTab(tabHost.newTabSpec(orderListIntent_TAG).setIndicator(orderListIntent_TAG).setContent(intent_orderList));
        tabHost.addTab(tabHost.newTabSpec(orderDetailIntent_TAG).setIndicator(orderDetailIntent_TAG).setContent(intent_orderDetail));

        tabHost.addTab(tabHost.newTabSpec(scheduleFindIntent_TAG).setIndicator(scheduleFindIntent_TAG).setContent(intent_scheduleFind));
        tabHost.addTab(tabHost.newTabSpec(scheduleTimeIntent_TAG).setIndicator(scheduleTimeIntent_TAG).setContent(intent_scheduleTime));
        tabHost.addTab(tabHost.newTabSpec(scheduleCarTypeIntent_TAG).setIndicator(scheduleCarTypeIntent_TAG).setContent(intent_scheduleCarType));
        tabHost.addTab(tabHost.newTabSpec(scheduleWheelbaseIntent_TAG).setIndicator(scheduleWheelbaseIntent_TAG).setContent(intent_scheduleWheelbase));
        tabHost.addTab(tabHost.newTabSpec(sellActivityScheduleCar_TAG).setIndicator(sellActivityScheduleCar_TAG).setContent(intent_scheduleCarType));


        radioderGroup = (RadioGroup) findViewById(R.id.main_radio);
        radioderGroup.setOnCheckedChangeListener(MainTabActivity.this);
        // No case in onCheckedChanged matches rbNoticeFind, so this only marks the button; tag 1
        // is already current.
        radioderGroup.check(R.id.rbNoticeFind);
        rbNoticeFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the notice list has been opened, a tap toggles between list and search
                // through setCheck instead of always opening the search page.
                if (noticeIsCheck) {
                    setCheck(noticeFindIntent_Tag);
                } else {
                    checkTo(noticeFindIntent_Tag);
                }
            }
        });

        rbOrderFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-admins get the tag-13 page directly; admins go through the order section's
                // saved state.
                if(userType == 0){
                    checkTo(sellActivityScheduleCar_TAG);
                }else {
                    setCheckOrderFindTag();
                }
            }
        });

        rbSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CompoundButton changes its checked state before calling the click listener, so
                // for admins onCheckedChanged first shows tag 2 and this listener then replaces it
                // with a schedule page.
                if(userType == 0){
                    checkTo(saveIntent_TAG);
                }else {
                    setCheckScheduleFindTag();
                }
            }
        });

    }
    /**
     * Resizes the top drawable of each bar button to a 25dp square; index 1 is the top slot, and
     * every button must have one or setBounds fails on null.
     */
    private  void  setSize(){
        int size =   Tool.dip2px(MainTabActivity.this, 25);
        RadioButton rbNoticeFind = (RadioButton) findViewById(R.id.rbNoticeFind);
        Drawable[] drawables1 = rbNoticeFind.getCompoundDrawables();
        drawables1[1].setBounds(0, 0, size, size);
        rbNoticeFind.setCompoundDrawables(drawables1[0], drawables1[1], drawables1[2], drawables1[3]);


        RadioButton rbSave = (RadioButton) findViewById(R.id.rbSave);
        Drawable[] drawables2 = rbSave.getCompoundDrawables();
        drawables2[1].setBounds(0, 0, size, size);
        rbSave.setCompoundDrawables(drawables2[0], drawables2[1], drawables2[2], drawables2[3]);

        RadioButton rbOrderFind = this.rbOrderFind;
        Drawable[] drawables3 = rbOrderFind.getCompoundDrawables();
        drawables3[1].setBounds(0, 0, size, size);
        rbOrderFind.setCompoundDrawables(drawables3[0], drawables3[1], drawables3[2], drawables3[3]);

        RadioButton rbMine = (RadioButton) findViewById(R.id.tab_mine);
        Drawable[] drawables4 = rbMine.getCompoundDrawables();
        drawables4[1].setBounds(0, 0, size, size);
        rbMine.setCompoundDrawables(drawables4[0], drawables4[1], drawables4[2], drawables4[3]);
    }

    /**
     * Only rbSave and the mine button switch tabs here; rbNoticeFind and rbOrderFind are handled
     * by their click listeners alone.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rbSave:
                checkTo(saveIntent_TAG);
                break;
            case R.id.tab_mine:
                checkTo(mineIntent_TAG);
                break;
            default:
                break;
        }
    }
    /**
     * Item 0 switches to tag 1 without changing the checked button. Item 1 checks rbSave, which
     * switches through onCheckedChanged. Item 2 only checks rbOrderFind, because onCheckedChanged
     * has no case for it and no click listener runs.
     */
    public void jump(int item){
        switch (item){
            case 0:
                checkTo("1");
                break;
            case 1:
                radioderGroup.check(R.id.rbSave);
                break;
            case 2:
                radioderGroup.check(R.id.rbOrderFind);
            break;
        }
    }

    /**
     * Picks the deepest schedule flag first: wheelbase, then time, then find. With none set it
     * opens the schedule search root.
     */
    public void setCheckScheduleFindTag(){
        if(scheduleWheelbaseIsCheck){
            setCheck(scheduleWheelbaseIntent_TAG);
        }else if(scheduleTimeIsCheck){
            setCheck(scheduleTimeIntent_TAG);
        }else if(scheduleFindIsCheck) {
            setCheck(scheduleFindIntent_TAG);
        }else{
            checkTo(scheduleFindIntent_TAG);
        }
    }

    public void setCheckOrderFindTag(){
       if(orderIsCheck){
           setCheck(orderFindIntent_TAG);
       }else{
           checkTo(orderFindIntent_TAG);
       }
    }


    /**
     * Updates the section flags and saved tags for the move, then switches the TabHost; the tab
     * switch is always last so subAct still refers to the page being left.
     */
    public void  checkTo(String TAG){
        Activity subAct = this.getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());
        switch (TAG) {
            // Also marks the list as new, a static flag read by NoticeListActivity.
            case noticeList_TAG:
                NoticeListActivity.isNEW = true;
                noticeIsCheck = true;
                break;
            // Which section owns the order list depends on the page it was opened from. Example:
            // from ScheduleTimeActivity, scheduleTimeIsCheck becomes true and scheduleSaveTag
            // becomes "7", so a later schedule tap reopens the list.
            case orderListIntent_TAG:
                if(subAct instanceof OrderFindActivity){
                    orderSaveTag = TAG;
                    orderIsCheck = true;
                    scheduleFindIsCheck = false;
                    scheduleTimeIsCheck = false;
                    scheduleWheelbaseIsCheck = false;
                }else{
                    if(subAct instanceof ScheduleWheelbaseActivity || subAct instanceof ScheduleCarTypeActivity){
                        scheduleWheelbaseIsCheck = true;
                        scheduleFindIsCheck = false;
                        scheduleTimeIsCheck = false;
                        orderIsCheck = false;
                        scheduleSaveTag = TAG;
                    }else{
                        if(subAct instanceof  ScheduleTimeActivity){
                            scheduleTimeIsCheck = true;
                            scheduleFindIsCheck = false;
                            scheduleWheelbaseIsCheck = false;
                            orderIsCheck = false;
                            scheduleSaveTag = TAG;
                        }else{
                           if(subAct instanceof ScheduleFindActivity){
                               scheduleTimeIsCheck = false;
                               scheduleFindIsCheck = true;
                               scheduleWheelbaseIsCheck = false;
                               orderIsCheck = false;
                               scheduleSaveTag = TAG;
                           }else{
                               // From the detail page, the tag goes to whichever section is
                               // active, schedule first, and no flags change.
                               if(subAct instanceof OrderDeatilActivity){
                                   if(scheduleTimeIsCheck||scheduleWheelbaseIsCheck||scheduleFindIsCheck){
                                       scheduleSaveTag = TAG;
                                   }else{
                                       if(orderIsCheck){
                                           orderSaveTag = TAG;
                                       }
                                   }

                               }
                           }
                        }
                    }
                }
                break;
            // Both saved tags can be set here if an order flag and a schedule flag are both true.
            case orderDetailIntent_TAG:
                if(orderIsCheck){
                    orderSaveTag = TAG;
                }
                if(scheduleTimeIsCheck || scheduleWheelbaseIsCheck || scheduleFindIsCheck){
                   scheduleSaveTag = TAG;
                }
                break;
            // Going back to a section root clears its flag, so the next tap on its button opens
            // the root directly.
            case scheduleFindIntent_TAG:
                scheduleFindIsCheck = false;
                break;
            // Deeper schedule pages all set only scheduleFindIsCheck, so setCheck later treats
            // them through the scheduleFindIntent_TAG branch.
            case scheduleTimeIntent_TAG:
            case scheduleCarTypeIntent_TAG:
            case scheduleWheelbaseIntent_TAG:
                scheduleSaveTag = TAG;
                scheduleTimeIsCheck = false;
                scheduleWheelbaseIsCheck = false;
                scheduleFindIsCheck = true;
                break;
            case orderFindIntent_TAG:
                orderIsCheck = false;
                break;
            default:
                break;
        }

        tabHost.setCurrentTabByTag(TAG);
    }


    /**
     * Steps one level back toward a section root or restores its saved page. Example in the order
     * section: from detail, a tap opens list "7". From the list it opens search "5", which clears
     * orderIsCheck, so the next tap goes straight to the root.
     */
    private  void setCheck(String  TAG){
       Activity subAct = this.getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());
        switch (TAG){
            case noticeFindIntent_Tag:
                if(subAct instanceof NoticeListActivity){
                    noticeIsCheck = false;
                    // The tab is switched before back() is called on the list, which is still the
                    // current activity at that point.
                    checkTo(noticeFindIntent_Tag);
                    ((NoticeListActivity)subAct).back();
                }else{
                    checkTo(noticeList_TAG);
                }
                break;
            // From any page other than the detail page or the list, the order section's saved tag
            // is reopened.
            case orderFindIntent_TAG:
                if(subAct instanceof OrderDeatilActivity) {
                    checkTo(orderListIntent_TAG);
                }else if(subAct instanceof OrderListActivity){
                    checkTo(TAG);
                }else{
                    checkTo(orderSaveTag);
                }
               break;

            // The wheelbase page steps back to car type "11"; time, list and car type step back to
            // the search root "9".
            case scheduleFindIntent_TAG:
                if(subAct instanceof OrderDeatilActivity) {
                    checkTo(orderListIntent_TAG);
                }else if(subAct instanceof ScheduleWheelbaseActivity) {
                    checkTo(scheduleCarTypeIntent_TAG);
                }else if(subAct instanceof ScheduleTimeActivity || subAct instanceof OrderListActivity || subAct instanceof ScheduleCarTypeActivity) {
                    checkTo(scheduleFindIntent_TAG);
                }else{
                    checkTo(scheduleSaveTag);
                }
                break;
            // The time and wheelbase branches share one pattern: from the list they go back one
            // level, from the detail page they go to the list, and otherwise they restore
            // scheduleSaveTag.
            case scheduleTimeIntent_TAG:
                if(subAct instanceof  OrderListActivity){
                    checkTo(scheduleTimeIntent_TAG);
                }else if(subAct instanceof OrderDeatilActivity){
                    checkTo(orderListIntent_TAG);
                }else {
                    checkTo(scheduleSaveTag);
                }
                break;
            case scheduleWheelbaseIntent_TAG:
                if(subAct instanceof OrderListActivity){
                    checkTo(scheduleWheelbaseIntent_TAG);
                }else if(subAct instanceof OrderDeatilActivity){
                    checkTo(orderListIntent_TAG);
                }else {
                    checkTo(scheduleSaveTag);
                }
                break;
            default:
                break;
        }

    }
}
