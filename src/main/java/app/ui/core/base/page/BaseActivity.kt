package app.ui.core.base.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities: onCreate sets the binding up, then the layout. */
abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(savedInstanceState)
        initLayout()
    }

    open fun initBinding(bundle: Bundle?) {}

    open fun initLayout() {}

    fun finishPage() = finish()
}
