/*
 * Keeps a set of search fields as string values in Data, keyed by the short codes in cans. It
 * turns them into display text, saves snapshots of them as rows of the "find" table, and reads
 * those snapshots (or a history file) back into the same keys. It also checks a web service for a
 * newer app version. Values must be saved through getCans() so that the positional parsing in
 * readHis and readSQHis lines up with cans.
 */
package wl.app.model

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.view.Gravity

import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

import wl.app.bean.NoticeFindBean
import wl.app.data.Data
import wl.app.util.DFILE
import wl.app.util.MySQ
import wl.app.view.NormalDia
import wl.app.wlcar.R

class NoticeFindModel(private val mContext: Context) {

    /**
     * Master key order, which fixes the field positions in every saved snapshot. The groups below
     * split these 46 keys so that each key is in exactly one group.
     */
    private val cans = arrayOf("clmc", "zwpp", "dppp", "clxh", "qymc", "scdz", "dpxh", "dpcj", "dpdz", "zs", "zj0", "zj1", "lts", "ltgg", "cxlb", "fdj", "fdjgl0", "fdjgl1", "rlzl", "pfsp", "jss", "pc0", "pc1", "gtrj0", "gtrj1", "edzk", "qpck", "qt", "zzl0", "zzl1", "edzl0", "edzl1", "zbzl0", "zbzl1", "c0", "c1", "k0", "k1", "g0", "g1", "xc0", "xc1", "xk0", "xk1", "xg0", "xg1")
    private val compain = arrayOf("zwpp", "dppp", "qymc", "scdz", "dpcj", "dpdz")
    private val shouye = arrayOf("clmc", "clxh", "dpxh")
    private val zhou = arrayOf("zs", "zj0", "zj1", "lts", "ltgg", "cxlb")
    private val yinq = arrayOf("fdj", "fdjgl0", "fdjgl1", "rlzl", "pfsp", "jss")
    private val beiz = arrayOf("pc0", "pc1", "gtrj0", "gtrj1", "edzk", "qpck", "qt")
    private val look = arrayOf("zzl0", "zzl1", "edzl0", "edzl1", "zbzl0", "zbzl1", "c0", "c1", "k0", "k1", "g0", "g1", "xc0", "xc1", "xk0", "xk1", "xg0", "xg1")
    private val df: DFILE = DFILE()
    internal val dialog: NormalDia

    /**
     * Joins every non-empty value in cans order. A key with "0" past its first character is a
     * range start and is followed by "~"; other keys are followed by "、". For example, clmc="A",
     * zj0="3" and zj1="5" give "A、3~5".
     */
    fun getTitle(): String {
        var res = ""
        for (can in cans) {
            if (UData.getValue(can).isNotEmpty()) {
                if (can.indexOf("0") > 0) {
                    res += UData.getValue(can) + "~"
                } else {
                    res += UData.getValue(can) + "、"
                }
            }
        }
        // Drops the trailing separator. All-empty input stays "".
        if (res.length > 0) res = res.substring(0, res.length - 1)
        return res
    }

    /** Offers the update when the service's version is newer than this one; else runs latest, when given. */
    @JvmOverloads
    fun isNew(latest: Runnable? = null) {
        // The response is handled only in onResponse and parsed as JSON. The callback is
        // asynchronous, so latest runs later, not before isNew returns.
        OkHttpUtils.post().url(Data.HeadUrl + "/index.php?m=cars_type&c=softreg&a=getreginfoMobileAndroid").build().execute(object : StringCallback() {
            override fun onResponse(response: String, id: Int) {
                try {
                    val json = JSONObject(response)
                    val ver_code = Data.getAppVersionName(mContext).toDouble()
                    // The local version name is read as a number. A missing "softver" falls back
                    // to the local value, so it counts as not newer and latest runs.
                    if (json.optDouble("softver", ver_code) > ver_code) {
                        dialog.setSure(true)
                        dialog.Sure.text = "取消"
                        // Here the Canl button carries the upgrade label and starts the download,
                        // while Sure only closes the dialog.
                        dialog.Canl.text = "升级"
                        dialog.setTitle("V" + json.optString("softver") + "版本更新")
                        val arr = json.getJSONArray("text")
                        var str = ""
                        for (i in 0 until arr.length()) {
                            str += arr.optString(i) + "\n"
                        }
                        val url = json.optString("downaddress")
                        val manager = DownloadManager.getInstance(mContext)
                        dialog.setContent(str)
                        dialog.Content.gravity = Gravity.CENTER
                        dialog.Sure.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.Canl.setOnClickListener {
                            dialog.dismiss()
                            val configuration = UpdateConfiguration()
                                    .setJumpInstallPage(true)
                                    .setEnableLog(true)
                                    .setDialogButtonTextColor(Color.WHITE)
                                    .setShowNotification(true)
                                    .setShowBgdToast(true)
                                    .setForcedUpgrade(false)
                            manager.setApkUrl(url)
                                    .setApkName("updateApk.apk")
                                    .setSmallIcon(R.mipmap.app_logo)
                                    .setConfiguration(configuration)
                                    .download()
                        }
                        dialog.show()
                    } else {
                        // Runs only when no update is offered. It is skipped after a JSON error
                        // and after a request error.
                        latest?.run()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Network failures are ignored silently, so neither the dialog nor latest happens.
            override fun onError(call: Call, e: Exception, id: Int) {}
        })
    }

    private fun getUrls() {
        NoticeFindBean()
        for (can in cans) {
            if (UData.getValue(can).isNotEmpty()) {
                UData.getValue(can)
            }
        }

    }

    /**
     * Removes every saved snapshot row. It does not touch the current values in UData.
     */
    fun clear() {
        findSQ.mDH.execSQL("DELETE FROM find")
    }

    private val UData: Data
    private val findSQ: MySQ

    /**
     * Same joining rules as getTitle, but it keeps the trailing separator; getHis removes it.
     */
    private fun getCans(strs: Array<String>): String {
        var res = ""
        for (can in strs) {
            if (UData.getValue(can).isNotEmpty()) {
                if (can.indexOf("0") > 0) {
                    res += UData.getValue(can) + "~"
                } else {
                    res += UData.getValue(can) + "、"
                }
            }
        }
        return res
    }

    /**
     * Only non-empty keys are written back as "".
     */
    private fun clearCans(strs: Array<String>) {
        for (can in strs) {
            if (UData.getValue(can).isNotEmpty()) {
                UData.set(can, "")
            }
        }
    }

    /**
     * The six groups together cover every key in cans, so this blanks the whole search.
     */
    fun clearAllcans() {
        clearCans(compain)
        clearCans(zhou)
        clearCans(yinq)
        clearCans(beiz)
        clearCans(look)
        clearCans(shouye)
    }

    /**
     * Loads a snapshot from the "history" folder created in init, assigns it positionally and then
     * notifies listener.
     */
    fun readHis(time: String, listener: NoticeFindListener) {
        val s = df.load("history/" + time + ".his")
        //以";"分割
        var r = s.split(Regex(";")).dropLastWhile({ it.isEmpty() }).toTypedArray()
        for (i in 0 until cans.size) {
            //去掉、
            if (i < r.size) UData.set(cans[i], r[i].replace("、", ""))
        }
        listener.onRefresh()
    }

    /**
     * Same positional restore as readHis, taking the content string of a find row (see insert)
     * instead of a file.
     */
    fun readSQHis(content: String, listener: NoticeFindListener) {
        val r = content.split(Regex(";")).dropLastWhile({ it.isEmpty() }).toTypedArray()
        for (i in 0 until cans.size) {
            //去掉、
            if (i < r.size) UData.set(cans[i], r[i].replace("、", ""))
        }
        listener.onRefresh()
    }

    /**
     * Variant of readHis without a listener, so the caller must refresh by itself.
     */
    fun readHis(time: String) {
        val s = df.load("history/" + time + ".his")
        //以";"分割
        var r = s.split(Regex(";")).dropLastWhile({ it.isEmpty() }).toTypedArray()
        for (i in 0 until cans.size) {
            //去掉、
            if (i < r.size) UData.set(cans[i], r[i].replace("、", ""))
        }
    }

    /**
     * Writes every key, empty or not, as value + "、;". For example, A="x" and B="" give "x、;、;",
     * which readSQHis turns back into "x" and "".
     */
    private fun getCans(): String {
        var res = ""
        for (can in cans) {
            res += UData.getValue(can) + "、;"
        }
        return res
    }

    /**
     * Codes 0 to 4 pick the compain, zhou, yinq, beiz and look groups. Any other code, including
     * the shouye group, yields "".
     */
    fun getHis(code: Int): String {
        var res = ""
        when (code) {
            0 -> {
                res = getCans(compain)
            }
            1 -> {
                res = getCans(zhou)
            }
            2 -> {
                res = getCans(yinq)
            }
            3 -> {
                res = getCans(beiz)
            }
            4 -> {
                res = getCans(look)
            }
        }
        // For example, zj0="3" and zj1="5" in the zhou group give "3~5、", which becomes "3~5".
        if (res.length > 0) res = res.substring(0, res.length - 1)
        return res
    }

    init {
        dialog = NormalDia(mContext)
        df.MKwj("history")
        UData = Data(mContext)
        // Opens the "find" table with title, time and content columns. Queries below go through
        // its mDH database.
        findSQ = MySQ("find", arrayOf<String>("title", "time", "content"), arrayOf<String>("TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT"), mContext)
    }

    /**
     * Adds one row per call with the display title, the current epoch milliseconds and the full
     * positional content.
     */
    fun insert() {
        val values = ContentValues()
        values.put("title", getTitle())
        values.put("time", System.currentTimeMillis().toString() + "")
        values.put("content", getCans())
        findSQ.insert(values)
    }

    /**
     * Reads all rows, highest id (most recently inserted) first, and hands the list to listener
     * before the cursor is closed.
     */
    fun getHis(listener: NoticeFindListener) {
        val list = ArrayList<NoticeFindBean>()
        val cursor = findSQ.mDH.query("find", arrayOf("id,title,time,content"), null, null, null, null, "id desc", null)
        while (cursor.moveToNext()) {
            val bean = NoticeFindBean()
            bean.setTitle(cursor.getString(cursor.getColumnIndex("title")))
            bean.setTime(cursor.getString(cursor.getColumnIndex("time")))
            bean.setContent(cursor.getString(cursor.getColumnIndex("content")))
            list.add(bean)
        }
        listener.addFindData(list)
        cursor.close()
    }

    fun getHisT(listener: NoticeFindListener) {
        val list = ArrayList<NoticeFindBean>()
        // Same as getHis but limited to the 10 newest rows.
        val cursor = findSQ.mDH.query("find", arrayOf("id,title,time,content"), null, null, null, null, "id desc", "10")
        while (cursor.moveToNext()) {
            val bean = NoticeFindBean()
            bean.setTitle(cursor.getString(cursor.getColumnIndex("title")))
            bean.setTime(cursor.getString(cursor.getColumnIndex("time")))
            bean.setContent(cursor.getString(cursor.getColumnIndex("content")))
            list.add(bean)
        }
        listener.addFindData(list)
        cursor.close()
    }
}
