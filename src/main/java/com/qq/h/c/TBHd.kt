package com.qq.h.c

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/** A screen of its own for the lottery wheel, outside the home screen. */
class TBHd : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ARouter.getInstance().build("/lottery/dial").navigation() as Fragment).commit()
        }
    }
}
