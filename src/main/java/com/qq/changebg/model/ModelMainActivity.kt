package com.qq.changebg.model

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.ui.core.base.page.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/** The template preview's page: hosts /change/background/model/show with big_image_index and big_image_show_list. */
@Route(path = "/change/background/model/main")
class ModelMainActivity : BaseActivity() {
    override fun initView() {
        if (supportFragmentManager.findFragmentById(android.R.id.content) != null) return
        val page = ARouter.getInstance().build("/change/background/model/show").with(intent.extras).navigation() as Fragment
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .add(android.R.id.content, page, page.javaClass.simpleName).commit()
    }
}
