package base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Base of the order and schedule screens: sets the layout that getLayoutId() names, then runs
 * init (set-up such as EventBus registration), initView (views) and initData (loading), in order.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        init()
        initView()
        initData()
    }

    open fun init() {}

    open fun initView() {}

    open fun initData() {}
}
