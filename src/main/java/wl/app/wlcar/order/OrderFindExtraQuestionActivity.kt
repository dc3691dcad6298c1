/*
 * Edits three extra-question answers and returns them to the caller. When the screen opens, the
 * fields are tagged with keys from GetOrderModel.KEY_LIST2, and any incoming "map" extra fills the
 * fields whose tag matches one of its keys. On confirm, the current texts are written into
 * tempHash under "xyjl", "wtjl" and "tlsj". The map is then wrapped in a SerializableHashMap under
 * "map" and returned with RESULT_OK. Leaving through back sets no result here.
 */
package wl.app.wlcar.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import java.util.ArrayList
import java.util.HashMap

import wl.app.model.GetOrderModel
import wl.app.util.SerializableHashMap
import wl.app.wlcar.R

class OrderFindExtraQuestionActivity : AppCompatActivity() {
    /**
     * After initData this holds the caller's incoming map, so any keys in it besides the three
     * answers are carried back unchanged in the result.
     */
    var tempHash = HashMap<String, String>()
    var questionEditViewList = ArrayList<EditText>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_find_extra_question)
        initView()
        initData()
    }


    fun initView() {
        (findViewById(R.id.llBack) as LinearLayout).setOnClickListener { onBackPressed() }
        (findViewById(R.id.tvSure) as TextView).setOnClickListener {
            // The texts are read at click time; an empty field is stored as an empty string rather
            // than being left out.
            var xyjlS = (findViewById(R.id.etXYJL) as EditText).text.toString()
            var wtjlS = (findViewById(R.id.etWTJL) as EditText).text.toString()
            var tlsjS = (findViewById(R.id.etTLSJ) as EditText).text.toString()
            tempHash.put("xyjl", xyjlS)
            tempHash.put("wtjl", wtjlS)
            tempHash.put("tlsj", tlsjS)
            var map = SerializableHashMap()
            map.map = tempHash
            var intent = Intent()
            var bundle = Bundle()
            bundle.putSerializable("map", map)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        (findViewById(R.id.tvClear) as TextView).setOnClickListener {
            (findViewById(R.id.etWTJL) as EditText).setText("")
            (findViewById(R.id.etXYJL) as EditText).setText("")
            (findViewById(R.id.etTLSJ) as EditText).setText("")
        }
    }

    fun initData() {
        //编辑框id
        questionEditViewList.add(findViewById(R.id.etWTJL) as EditText)
        questionEditViewList.add(findViewById(R.id.etXYJL) as EditText)
        questionEditViewList.add(findViewById(R.id.etTLSJ) as EditText)

        //填表字段赋值
        var keyListLen = questionEditViewList.size
        // Tags come from KEY_LIST2 by position: etWTJL gets index 0, etXYJL index 1 and etTLSJ
        // index 2, so KEY_LIST2 needs at least three entries.
        for (i in 0..keyListLen - 1) {
            (questionEditViewList.get(i) as EditText).tag = GetOrderModel.KEY_LIST2.get(i)
        }
        //设置已填写的数据
        var intent = getIntent()
        var bundle = intent.extras
        // If the screen is opened without extras, the fields stay blank and tempHash stays empty
        // until confirm.
        if (bundle == null)
            return
        if (bundle.get("map") != null) {
            var serializableHashMap = bundle.get("map") as SerializableHashMap
            tempHash = serializableHashMap.map
            // For example, an entry whose key equals KEY_LIST2[1] with value "abc" puts "abc" into
            // etXYJL. A key that matches no tag fills nothing but stays in tempHash.
            for ((key, value) in tempHash) {
                var len = questionEditViewList.size
                for (i in 0..len - 1) {
                    // The tag is typed as Any, so the match succeeds only when it is a String
                    // equal to the key.
                    if (key.equals((questionEditViewList.get(i) as EditText).tag)) {
                        questionEditViewList.get(i).setText(value)
                    }
                }
            }
        }
    }
}
