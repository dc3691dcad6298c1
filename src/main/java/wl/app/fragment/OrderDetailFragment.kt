/*
 * Shows the details of one order passed in the fragment arguments as an OrderBean, and lets each
 * user role see and edit a different subset of its fields. init must run before initView, because
 * initView reads orderBean and userType and dereferences several bean fields with !!. Free-text
 * edits go through MaterialDialog input dialogs. Each sends the new value to OrderDetailModel
 * keyed by orderId and then writes it into the matching TextView. Status and certificate changes
 * take a longer path: ChooseActivity is started for a result, onActivityResult receives it, and
 * showWarningDialog asks for confirmation before updating the model and the labels. Banner images
 * are fetched off the main thread, filtered, and shown; the filtered list is kept in imageList for
 * the click handlers.
 */
package wl.app.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import base.BaseFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.tencent.mm.opensdk.utils.Log
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import wl.app.bean.BannerData
import wl.app.bean.OrderBean
import wl.app.bean.SortBean
import wl.app.data.Data
import wl.app.listener.OnBannerLickImpl
import wl.app.model.OrderDetailModel
import wl.app.view.ImgLoader
import wl.app.wlcar.BigImgActivity
import wl.app.wlcar.R
import wl.app.wlcar.find.ChooseActivity

class OrderDetailFragment : BaseFragment(), OnBannerListener {

    /**
     * Shared by the two picker launches (order status and certificate status); each click
     * overwrites it with a fresh Intent before starting ChooseActivity.
     */
    var intent: Intent?=null
    var orderBean: OrderBean? = null
    var gson = Gson()
    /**
     * Lazy so that Data is built only on first access, in init, when the fragment is attached and
     * context is available instead of null.
     */
    val uData by lazy {
        Data(context)
    }

    /**
     * Role code read from Data in init. Every visibility and edit-permission branch in initView
     * and llDdztOnClick switches on this value; 0 is the default before init runs.
     */
    var userType :Int? = 0


    /**
     * Built on first use with the stored "phone" value; all update calls and the image fetch go
     * through this one instance.
     */
    val orderDetailModel by lazy {
        OrderDetailModel(uData.getValue("phone"))
    }

    /**
     * Read once and cached; each model call is wrapped in orderId?.let, so a null ID skips the
     * server call.
     */
    val orderId by lazy {
        orderBean?.ID
    }

    /**
     * Cached contact number used to retry the call after the CALL_PHONE permission is granted in
     * onRequestPermissionsResult.
     */
    val lxdh by lazy {
        orderBean?.LXDH
    }

    /**
     * Filtered image paths from getBannerData; handed to OnBannerLickImpl and to BigImgActivity so
     * both index the same list the banner shows.
     */
    var  imageList = ArrayList<String>()


    /**
     * Loads the role and reads the order from the "orderBean" argument; both are needed by
     * initView.
     */
    override fun init() {
        super.init()
        userType = uData.getValueInt("userType")
        orderBean = arguments?.getParcelable<OrderBean>("orderBean")

        Log.i("OrderDetailFragment", "${orderBean?.HTBH}")
    }

    /**
     * Fills every label from orderBean, applies the role rules that decide visibility and click
     * behaviour, then starts loading banner images. DDZT and HGZ must be non-null because they are
     * dereferenced with !!.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(view: View?) {
        super.initView(view)
        requireView().findViewById<TextView>(R.id.tvCLMC).text = orderBean?.CLMC
        // Suffix shown in brackets after the status. For example, TLTS "5" gives "5天" and a label
        // like "状态：<status>(5天)"; TLTS "-999" clears it, so the brackets are empty.
        var tlsj0 = "-999"
        // The branch runs only when TLTS is present; otherwise tlsj0 keeps its initial value and
        // tvTLSJ is left unchanged.
        if (orderBean?.TLTS?.toInt() != null){
            if (orderBean?.TLTS!! != "-999"){
                tlsj0 = orderBean?.TLTS!! + "天"
                requireView().findViewById<TextView>(R.id.tvTLSJ).text = tlsj0
            }else{
                requireView().findViewById<TextView>(R.id.tvTLSJ).text = ""
                tlsj0 = ""
            }
        }
        // The status text is looked up in OrderBean.ordertatusText using DDZT as the key, and the
        // remaining-days suffix is appended.
        requireView().findViewById<TextView>(R.id.tvCLZT).text = "状态：" + OrderBean.ordertatusText[orderBean?.DDZT!!] +"(${tlsj0})"
        requireView().findViewById<TextView>(R.id.tvDCKH).text = orderBean?.DCKH
        requireView().findViewById<TextView>(R.id.tvDPPZ).text = orderBean?.DPBZ
        requireView().findViewById<TextView>(R.id.tvDPLY).text = orderBean?.DPLY
        requireView().findViewById<TextView>(R.id.tvDPXH).text = orderBean?.DPXH
        requireView().findViewById<TextView>(R.id.tvGDRY).text = orderBean?.GDRY
        requireView().findViewById<TextView>(R.id.tvGL).text = orderBean?.GL
        requireView().findViewById<TextView>(R.id.tvGZPZ).text = orderBean?.GZBZ
        requireView().findViewById<TextView>(R.id.tvHTBH).text = "${orderBean?.HTBH}"
        requireView().findViewById<TextView>(R.id.tvLTGG).text = orderBean?.LTGG
        requireView().findViewById<TextView>(R.id.tvYQCJ).text = orderBean?.YQCJ
        requireView().findViewById<TextView>(R.id.tvYQXH).text = orderBean?.YQXH
        requireView().findViewById<TextView>(R.id.tvZCXH).text = orderBean?.ZCXH
        requireView().findViewById<TextView>(R.id.tvZJ).text = orderBean?.ZJ
        requireView().findViewById<TextView>(R.id.tvGTCC).text = orderBean?.GTCC
        requireView().findViewById<TextView>(R.id.tvYLSM).text = orderBean?.YLSM
        requireView().findViewById<TextView>(R.id.tvCSWZ).text = orderBean?.CSWZ
        requireView().findViewById<TextView>(R.id.tvGGDH).text = orderBean?.GGDH
        requireView().findViewById<TextView>(R.id.tvPTYS).text = orderBean?.PTYS
        requireView().findViewById<TextView>(R.id.tvWXCC).text = orderBean?.WXCC
        requireView().findViewById<TextView>(R.id.tvCJHM).text = orderBean?.CJHM
        requireView().findViewById<TextView>(R.id.tvGZJG).text = orderBean?.GZJG
        requireView().findViewById<TextView>(R.id.tvDPJG).text = orderBean?.DPJG
        requireView().findViewById<TextView>(R.id.tvLXDH).text = orderBean?.LXDH
        requireView().findViewById<TextView>(R.id.tvZYQ).text = orderBean?.ZYQ
        // The certificate status label is looked up the same way, using HGZ as the key into
        // ticketStatusText.
        requireView().findViewById<TextView>(R.id.tvHGZ).text = OrderBean.ticketStatusText[orderBean?.HGZ!!]
        requireView().findViewById<TextView>(R.id.tvCLZT2).text = OrderBean.ordertatusText[orderBean?.DDZT!!]
        requireView().findViewById<TextView>(R.id.tvPZZTZXR).text = orderBean?.PZZXR
        requireView().findViewById<TextView>(R.id.tvDDZTZXR).text = orderBean?.DDZXR
        requireView().findViewById<TextView>(R.id.tvXDSJ).text = orderBean?.XDSJ
        //问题记录
        val wtjlStr = orderBean?.WTJL
        //信用记录
        val xyjlStr = orderBean?.XYJL
        // Null and empty records both become an empty label, so the dialogs later prefill with ""
        // rather than stale text.
        if (wtjlStr.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.tvWTJL).text = ""
        }else{
            requireView().findViewById<TextView>(R.id.tvWTJL).text = wtjlStr
            requireView().findViewById<TextView>(R.id.tvWTJL).text = wtjlStr

        }
        if (xyjlStr.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.tvXYJL).text =""
        }else{
            requireView().findViewById<TextView>(R.id.tvXYJL).text =xyjlStr
        }
        //根据用户权限显示联系电话
        when(userType){
            // Only roles 4, 9 and 3 see the contact-phone row; every other value, including null,
            // hides it.
            4 ->{requireView().findViewById<LinearLayout>(R.id.llLXDH).visibility = View.VISIBLE}
            9 ->{requireView().findViewById<LinearLayout>(R.id.llLXDH).visibility = View.VISIBLE}
            3 ->{requireView().findViewById<LinearLayout>(R.id.llLXDH).visibility = View.VISIBLE}
            else ->{requireView().findViewById<LinearLayout>(R.id.llLXDH).visibility = View.GONE}
        }
        //联系电话
        requireView().findViewById<LinearLayout>(R.id.llLXDH).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Nothing happens when the order has no LXDH; otherwise callPhone handles the
                // empty-string and permission cases.
                orderBean?.LXDH?.let { callPhone(it) }
            }
        })
        // Second role switch, which decides what each row does when tapped. An empty { } listener
        // makes a row clickable but inert, and it replaces any listener set earlier.
        when(userType){
            // Roles 0 and 1 are read-only: the DCKH row, the price block and all five "more"
            // arrows are hidden, and every editable row gets an empty listener.
            1, 0->{
                requireView().findViewById<LinearLayout>(R.id.llDCKH).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llPrice).visibility = View.GONE//隐藏价格
                //把更多按钮隐藏
                requireView().findViewById<ImageView>(R.id.ivMore1).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivMore2).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivMore3).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivMore4).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivMore5).visibility = View.GONE
                //状态
                requireView().findViewById<LinearLayout>(R.id.llCLZT2).setOnClickListener { }
                requireView().findViewById<LinearLayout>(R.id.llPZZT).setOnClickListener { }
                //车架号码
                requireView().findViewById<LinearLayout>(R.id.llCJHM).setOnClickListener { }
                //问题记录
                requireView().findViewById<TextView>(R.id.tvWTJL).setOnClickListener { }
                //信用记录
                requireView().findViewById<TextView>(R.id.tvXYJL).setOnClickListener { }
            }
            // Role 2 sees prices and may change the certificate status through ChooseActivity and
            // edit the problem record; the other rows stay inert.
            2 ->{
                requireView().findViewById<LinearLayout>(R.id.llPrice).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llPZZT).setOnClickListener {
                    intent = Intent(context, ChooseActivity::class.java)
                    intent?.putExtra("orderDetailFragmentCode",ChooseActivity.TICKETSTATUS)
                    //requestCode
                    startActivityForResult(intent, ChooseActivity.TICKETSTATUS)
                }

                //状态
                requireView().findViewById<LinearLayout>(R.id.llCLZT2).setOnClickListener { }

                //车架号码
                requireView().findViewById<LinearLayout>(R.id.llCJHM).setOnClickListener { }

                //问题记录
                requireView().findViewById<TextView>(R.id.tvWTJL).setOnClickListener{
                    showWTJLInputDialog(thisActivity)
                }

                //信用记录
                requireView().findViewById<TextView>(R.id.tvXYJL).setOnClickListener { }

            }
            // Role 3 gets the full admin set from normaAdminView, plus price visibility and the
            // DPPZ and GZPZ dialogs, which no other branch wires.
            3 ->{
                normaAdminView()
                //显示价格
                requireView().findViewById<LinearLayout>(R.id.llPrice).visibility = View.VISIBLE
                //底盘配置
                requireView().findViewById<LinearLayout>(R.id.llDPPZ).setOnClickListener{
                    showDPPZInputDialog(thisActivity)
                }
                //改装配置
                requireView().findViewById<LinearLayout>(R.id.llGZPZ).setOnClickListener{
                    showGZPZInputDialog(thisActivity)
                }
            }
            // Role 4 may change the order status (gated to one status in llDdztOnClick), the frame
            // number and the ZYQ field. The price block keeps its layout default here.
            4 ->{
                llDdztOnClick()
                requireView().findViewById<LinearLayout>(R.id.llPZZT).setOnClickListener { }
                //车架号码
                requireView().findViewById<LinearLayout>(R.id.llCJHM).setOnClickListener {
                    showCJHMInputDialog(thisActivity)
                }
                //增压器
                requireView().findViewById<LinearLayout>(R.id.llZYQ).setOnClickListener{
                    showZYQInputDialog(thisActivity)
                }
                //问题记录
                requireView().findViewById<TextView>(R.id.tvWTJL).setOnClickListener { }

                //信用记录
                requireView().findViewById<TextView>(R.id.tvXYJL).setOnClickListener { }

            }
            else -> {
                //隐藏价格
                requireView().findViewById<LinearLayout>(R.id.llPrice).visibility = View.GONE
                // Roles 5 to 9 and any unknown role may only use the gated status picker; prices
                // are hidden.
                llDdztOnClick()
                requireView().findViewById<LinearLayout>(R.id.llPZZT).setOnClickListener { }
                //车架号码
                requireView().findViewById<LinearLayout>(R.id.llCJHM).setOnClickListener { }
                //问题记录
                requireView().findViewById<TextView>(R.id.tvWTJL).setOnClickListener { }
                //信用记录
                requireView().findViewById<TextView>(R.id.tvXYJL).setOnClickListener { }

            }
        }

        // Called last because its UI-thread callback configures the banner view that initView has
        // already inflated.
        getBannerData()


    }


    /**
     * Wires every editable row used by role 3: the status picker, certificate picker, frame
     * number, both records and ZYQ. It also re-shows the "more" arrows that role 0/1 hides.
     */
    private fun normaAdminView(){
        llDdztOnClick()
        requireView().findViewById<LinearLayout>(R.id.llPZZT).setOnClickListener {
            intent = Intent(context, ChooseActivity::class.java)
            intent?.putExtra("orderDetailFragmentCode",ChooseActivity.TICKETSTATUS)
            //requestCode
            startActivityForResult(intent, ChooseActivity.TICKETSTATUS)
        }

        //车架号码
        requireView().findViewById<LinearLayout>(R.id.llCJHM).setOnClickListener {
            showCJHMInputDialog(thisActivity)
        }


        //问题记录
        requireView().findViewById<TextView>(R.id.tvWTJL).setOnClickListener{
            showWTJLInputDialog(thisActivity)
        }

        //信用记录
        requireView().findViewById<TextView>(R.id.tvXYJL).setOnClickListener{
            showXYJLInputDialog(thisActivity)

        }
        //增压器
        requireView().findViewById<LinearLayout>(R.id.llZYQ).setOnClickListener{
            showZYQInputDialog(thisActivity)

        }
        requireView().findViewById<ImageView>(R.id.ivMore1).visibility =View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivMore2).visibility =View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivMore3).visibility =View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivMore4).visibility =View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivMore5).visibility =View.VISIBLE


    }




    /**
     * Prefills the dialog with the current label text. On confirm it sends the value to updateCJHM
     * when orderId is non-null and updates the label either way; cancel only logs.
     */
    private fun showCJHMInputDialog(context: Context) {
        MaterialDialog.Builder(context)
                .title("修改车架号码")
                .content("输入你要修改的车架号码")
                //可输入
                .input("", requireView().findViewById<TextView>(R.id.tvCJHM).text.toString()) { _, _ -> }
                .onPositive { dialog, which2 ->
                    Log.d("多选确定", "onPositive")
                    // The server call comes before the label update, but both read the same dialog
                    // text, so the order does not change what is sent.
                    orderId?.let { orderDetailModel.updateCJHM(it,dialog.inputEditText?.text.toString())}
                    requireView().findViewById<TextView>(R.id.tvCJHM).text = dialog.inputEditText?.text.toString()
                }
                .negativeText("取消")
                .onNegative { dialog, which ->
                    Log.d("多选取消", "onNegative")
                }
                .show()
    }

    /**
     * Edits the problem record. Both records are sent together, so the label is updated first and
     * then read back alongside the current tvXYJL text.
     */
    private fun showWTJLInputDialog(context: Context) {
        MaterialDialog.Builder(context)
                .title("修改问题记录")
                .content("输入问题记录")
                .input("", requireView().findViewById<TextView>(R.id.tvWTJL).text.toString()) { _, _ -> }
                .onPositive { dialog, _ ->
                    Log.d("多选确定", "onPositive")
                    // This must happen before the model call, because the call below reads the
                    // value from this label rather than from the dialog.
                    requireView().findViewById<TextView>(R.id.tvWTJL).text = dialog.inputEditText?.text.toString()
                    orderId?.let { orderDetailModel.updateXYJL(it,
                        requireView().findViewById<TextView>(R.id.tvWTJL).text.toString(),
                        requireView().findViewById<TextView>(R.id.tvXYJL).text.toString()) }
                }
                .negativeText("取消")
                .onNegative { dialog, which -> Log.d("多选取消", "onNegative") }
                .show()
    }

    /**
     * Mirror of the problem-record dialog: tvXYJL is updated first, then both labels are sent
     * together through updateXYJL.
     */
    private fun showXYJLInputDialog(context: Context) {
        MaterialDialog.Builder(context)
                .title("修改信用记录")
                .content("输入信用记录")
                .input("", requireView().findViewById<TextView>(R.id.tvXYJL).text.toString()) { _, _ -> }
                .onPositive { dialog, _ ->
                    Log.d("多选确定", "onPositive")
                    requireView().findViewById<TextView>(R.id.tvXYJL).text = dialog.inputEditText?.text.toString()
                    orderId?.let { orderDetailModel.updateXYJL(it,
                        requireView().findViewById<TextView>(R.id.tvWTJL).text.toString(),
                        requireView().findViewById<TextView>(R.id.tvXYJL).text.toString()) }
                }
                .negativeText("取消")
                .onNegative { dialog, which -> Log.d("多选取消", "onNegative") }
                .show()
    }

    /**
     * Same confirm-then-update pattern as the frame-number dialog, applied to the DPPZ label
     * through updateDPPZ; only role 3 reaches it.
     */
    private fun showDPPZInputDialog(context: Context) {
        MaterialDialog.Builder(context)
                .title("修改底盘配置")
                .content("输入底盘配置")
                .input("", requireView().findViewById<TextView>(R.id.tvDPPZ).text.toString()) { _, _ -> }
                .onPositive { dialog, which ->
                    Log.d("多选确定", "onPositive")
                    orderId?.let { orderDetailModel.updateDPPZ(it,dialog.inputEditText?.text.toString())}
                    requireView().findViewById<TextView>(R.id.tvDPPZ).text = dialog.inputEditText?.text.toString()
                }
                .negativeText("取消")
                .onNegative { dialog, which ->
                    Log.d("多选取消", "onNegative")
                }
                .show()
    }
    /**
     * Same pattern for the ZYQ field through updateZYQ; reachable by roles 3 and 4.
     */
    private fun showZYQInputDialog(context: Context) {
        MaterialDialog.Builder(context)
                .title("修改增压器")
                .content("输入增压器内容")
                .input("", requireView().findViewById<TextView>(R.id.tvZYQ).text.toString()) { _, _ -> }
                .onPositive { dialog, which ->
                    Log.d("多选确定", "onPositive")
                    orderId?.let { orderDetailModel.updateZYQ(it,dialog.inputEditText?.text.toString())}
                    requireView().findViewById<TextView>(R.id.tvZYQ).text = dialog.inputEditText?.text.toString()
                }
                .negativeText("取消")
                .onNegative { dialog, which ->
                    Log.d("多选取消", "onNegative")
                }
                .show()
    }
    /**
     * Same pattern for the GZPZ label through updateGZPZ; only role 3 reaches it.
     */
    private fun showGZPZInputDialog(context: Context) {
        MaterialDialog.Builder(context)
                .title("修改改装配置")
                .content("输入改装配置")
                .input("", requireView().findViewById<TextView>(R.id.tvGZPZ).text.toString()) { _, _ -> }
                .onPositive { dialog, which ->
                    Log.d("多选确定", "onPositive")
                    orderId?.let { orderDetailModel.updateGZPZ(it,dialog.inputEditText?.text.toString())}
                    requireView().findViewById<TextView>(R.id.tvGZPZ).text = dialog.inputEditText?.text.toString()
                }
                .negativeText("取消")
                .onNegative { dialog, which ->
                    Log.d("多选取消", "onNegative")
                }
                .show()
    }

    /**
     * Confirms a value chosen in ChooseActivity. It casts the "data" extra to SortBean and aborts
     * silently if its name is empty. On confirm it routes by requestCode to the matching model
     * update and labels.
     */
    private fun showWarningDialog(context: Context , requestCode: Int, data: Intent){
        val sortBean = data.getSerializableExtra("data") as SortBean
        if (sortBean.name.isEmpty()){
            return
        }
        MaterialDialog.Builder(context)
                .title("修改数据")
                .content("你确认要修改状态吗？")
                .positiveText("确认")
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                    // Holds the chosen name; both branches assign it before use, so the !! below
                    // sees a non-null value.
                    var msg: String?=""
                    when (requestCode) {
                        // An order status change updates DDZT and both status labels. tvCLZT is
                        // rewritten without the remaining-days suffix that initView added.
                        ChooseActivity.ORDERSTATUS_TYPE -> {
                            msg = sortBean.name
                            orderId?.let {
                                orderDetailModel.updateDDZT(it,msg!!)
                            }

                            requireView().findViewById<TextView>(R.id.tvCLZT)?.text = "状态：$msg"
                            requireView().findViewById<TextView>(R.id.tvCLZT2)?.text = msg

                        }
                        // A certificate status change updates HGZ on the server and the single
                        // certificate label.
                        ChooseActivity.TICKETSTATUS -> {
                            msg = sortBean.name
                            orderId?.let {
                                orderDetailModel.updateHGZ(it,msg!!)
                            }
                            requireView().findViewById<TextView>(R.id.tvHGZ)?.text = msg

                        }
                    }
                }
                .negativeText("取消")
                .onNegative { dialog, which ->
                    dialog.dismiss()

                }.show()

    }



    /**
     * A resultCode of 0 is Activity.RESULT_CANCELED, so backing out of ChooseActivity does
     * nothing. Only the two picker request codes are handled; anything else is ignored after the
     * super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 0) {
            return
        }

        when (requestCode) {
            ChooseActivity.TICKETSTATUS, ChooseActivity.ORDERSTATUS_TYPE-> {
                showWarningDialog(thisActivity,requestCode, data!!)

            }

        }

    }



    /**
     * Sizes the banner to the full screen width and two-thirds of that as height (1080 px wide
     * gives 720 px high) before setting images, a 3000 ms auto-play delay and the click listener.
     */
    fun initBanner(tts: ArrayList<String>){
        //先主动计算控件高度
        val displayMetrics = DisplayMetrics()
        val params = requireView().findViewById<Banner>(R.id.banner).layoutParams
        // Screen metrics come from the host activity, so this must run while the fragment is
        // attached.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        params.width = displayMetrics.widthPixels
        params.height = displayMetrics.widthPixels*2/3
        requireView().findViewById<Banner>(R.id.banner).layoutParams = params
        requireView().findViewById<Banner>(R.id.banner).setBannerStyle(2)

        requireView().findViewById<Banner>(R.id.banner).setImageLoader(ImgLoader())


        ///设置图片
        requireView().findViewById<Banner>(R.id.banner).setImages(tts)
        ///设置动画效果
        requireView().findViewById<Banner>(R.id.banner).setBannerAnimation(Transformer.Default)
        ///设置时间
        requireView().findViewById<Banner>(R.id.banner).setDelayTime(3000)
        ///设置自动播放
        requireView().findViewById<Banner>(R.id.banner).isAutoPlay(true)
        //设置指示器的位置
        requireView().findViewById<Banner>(R.id.banner).setIndicatorGravity(6).setOnBannerListener(OnBannerLickImpl(thisActivity, imageList)).start()
    }
    /**
     * Fetches the order's image JSON on a background thread and parses it into BannerData. All
     * view work is done in uiThread blocks. With a null orderId the string is null, Gson returns
     * null, and the flow ends in the "missing" toast.
     */
    fun getBannerData(){
        doAsync {
            val s :String? =
                    orderId?.let { it1 -> orderDetailModel.getImgData(it1) }
            val result = gson.fromJson(s, BannerData::class.java)
            // A ret of "-1" means no images; a null result skips this branch and is caught by the
            // null tts check below.
            if (result?.ret == "-1"){
                uiThread {
                    showToast("Banner图片信息缺失")
                }
            }else{
                val tts = result?.tts
                when(tts){
                    null->{
                        uiThread {
                            showToast("Banner图片信息缺失")
                        }
                    }
                    else ->{
                        //把flag为1的加入
                        uiThread {
                            // Keeps only entries whose flag is 1. For example, flags 1, 0, 1 give
                            // two paths. imageList is replaced before initBanner so click handlers
                            // index the list actually shown.
                            var tts2 = ArrayList<String>()
                            for (tt in tts){
                                if (tt.flag ==1)
                                    tts2.add(tt.imgPath)

                            }

                            imageList = tts2
                            initBanner(tts2)

                        }
                    }
                }

            }

        }

    }

    /**
     * Wires the order-status row. Roles 4 to 9 may open the picker only while the displayed status
     * matches their allowed value or values; roles without a case are not restricted. Everyone
     * else gets a toast and the click returns early.
     */
    fun llDdztOnClick(){

        requireView().findViewById<LinearLayout>(R.id.llCLZT2).setOnClickListener {
            // The gate reads the label, not the bean, so after a confirmed change in
            // showWarningDialog the new status text decides later permission.
            val currentStatus = requireView().findViewById<TextView>(R.id.tvCLZT2).text.toString()
            //部分用户只能在对应的订单状态下修改状态
            when(userType){
                4->{
                    if (currentStatus != "订单开始") {
                        Toast.makeText(thisActivity,"无修改权限",Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                5->{
                    if (currentStatus != "底盘入库"
                            && currentStatus != "装配排单"
                            && currentStatus != "装配完成") {
                        Toast.makeText(thisActivity,"无修改权限",Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                6->{
                    if (currentStatus != "装配排单") {
                        Toast.makeText(thisActivity,"无修改权限",Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                7->{
                    if (currentStatus != "装配完成") {
                        Toast.makeText(thisActivity,"无修改权限",Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                8->{
                    if (currentStatus != "油漆排单") {
                        Toast.makeText(thisActivity,"无修改权限",Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                9->{
                    if (currentStatus != "油漆完成") {
                        Toast.makeText(thisActivity,"无修改权限",Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
            }
            // ORDERSTATUS_TYPE is used both as the extra and as the request code, so
            // onActivityResult and showWarningDialog route the result to the order-status update.
            intent = Intent(context, ChooseActivity::class.java)
            intent?.putExtra("orderDetailFragmentCode",ChooseActivity.ORDERSTATUS_TYPE)
            //requestCode
            startActivityForResult(intent, ChooseActivity.ORDERSTATUS_TYPE)

        }

    }

    /**
     * Opens the full-screen viewer with the whole filtered list and the tapped index.
     */
    override fun OnBannerClick(position: Int) {
        val intent = Intent(activity,BigImgActivity::class.java)
        intent.putStringArrayListExtra("imgData", imageList)
        intent.putExtra("clickPosition", position)
        startActivity(intent)
    }

    /**
     * Empty numbers are ignored. If the permission is missing, the call is abandoned here and
     * retried from onRequestPermissionsResult using lxdh.
     */
    @SuppressLint("MissingPermission")
    private fun callPhone(phoneNumber :String){
        if (phoneNumber.isEmpty()){
            return
        }

        if(callPhonePermission(this)){
            val intent = Intent(Intent.ACTION_CALL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            startActivity(intent)
        }
    }

    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it asks through this
     * fragment's requestPermissions with code 133 and returns false, so the result comes back to
     * the handler below.
     */
    fun callPhonePermission(context: Fragment): Boolean{
        if (ContextCompat.checkSelfPermission(context.context!!,
                        android.Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
            //如果没有权限，申请权限
            requestPermissions(arrayOf(android.Manifest.permission.CALL_PHONE),
                    133)
            return false
        }else{
            return true
        }
    }
    /**
     * On grant it retries the call with the cached lxdh; on denial or an empty result array it
     * shows a toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when(requestCode){
            133->{
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if (!lxdh.isNullOrEmpty()){
                        callPhone(lxdh!!)
                    }
                }else{
                    Toast.makeText(thisActivity,"没有权限，APP无法自动拨号",Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
    /**
     * Supplies the layout that BaseFragment inflates, which holds every view ID looked up above.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_order_detail
    }


}
