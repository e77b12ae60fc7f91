package com.qq.deeplink.ui

import app.ad.AdConsumer
import app.ad.AdDialogFragment
import app.ad.AdEvent
import app.ui.core.base.page.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.business.module.deeplink.data.DeepLinkRouter

/** The ad splash of a deep link: shows the ad of type adType, then opens the page secondPath names, else the home screen. */
@Route(path = "/open/fragment/splash")
class SplashActivity : BaseActivity() {
    override fun initView() {
        val secondPath = intent.getStringExtra("secondPath").orEmpty()
        showAd(intent.getStringExtra("adType").orEmpty()) {
            DeepLinkRouter.holder.instance.queryRoute("/$secondPath") { route ->
                ARouter.getInstance().build(route.ifEmpty { "/app/main" }).navigation(this)
                finish()
            }
        }
    }

    private fun showAd(type: String, onClosed: () -> Unit) =
        AdDialogFragment.newInstance(type, true, AdConsumer { if (it == AdEvent.CLOSE) onClosed() })
            .show(supportFragmentManager, "splash_ad")
}
