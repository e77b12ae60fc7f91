package com.mc.cpyr.module_magic_camera.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/** Hosts the result page (/magic/camera/result), whose picture comes through MagicCameraState.resultEvent. */
class MagicResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            (ARouter.getInstance().build("/magic/camera/result").navigation() as? Fragment)?.let {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commit()
            }
        }
    }
}
