package com.common.ui.core.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base of the plain pages: onCreate reads the data, then builds the view. */
abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData(savedInstanceState)
        initView()
    }

    abstract fun initData(bundle: Bundle?)

    abstract fun initView()
}
