package base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

/**
 * Base of the order-detail and dealer-price fragments: inflates getLayoutId(), then, once the view
 * exists, runs init, initEvent, initView and initData in order.
 */
abstract class BaseFragment : Fragment() {

    /** The activity the fragment is attached to, set in onAttach. */
    lateinit var thisActivity: Activity

    abstract fun getLayoutId(): Int

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        thisActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initEvent()
        initView(view)
        initData()
    }

    open fun init() {}

    open fun initEvent() {}

    open fun initView(view: View?) {}

    open fun initData() {}

    /** The fragment's root view; support 28 has no requireView of its own. */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")

    fun showToast(msg: String) {
        Toast.makeText(thisActivity, msg, Toast.LENGTH_SHORT).show()
    }
}
