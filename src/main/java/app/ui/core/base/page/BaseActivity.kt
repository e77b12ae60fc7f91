/*
 * Template for activities. Subclasses override only the hooks they need; each hook is a no-op by
 * default and runs once per onCreate.
 */
package app.ui.core.base.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities: onCreate calls initBinding, initData, initView, then initLayout. */
abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before any hook, so each hook sees a fully created AppCompatActivity.
        super.onCreate(savedInstanceState)
        initBinding(savedInstanceState)
        initData(savedInstanceState)
        initView()
        initLayout()
    }

    open fun initBinding(bundle: Bundle?) {}

    open fun initData(bundle: Bundle?) {}

    open fun initView() {}

    open fun initLayout() {}

    fun finishPage() = finish()
}
