/*
 * Binds the preview's ad pages: each holder inflates change_bg_item_ad_page and keeps its
 * ad_container, and each bind asks AdManager to show a native ad for 'change_bg_model' in that
 * container, passing the fragment along with it.
 */
package com.mc.cpyr.lib_camera.binder

import android.view.LayoutInflater
import app.ad.AdManager
import app.ad.AdObserver
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.zandroidvck.vckctsjoy.R
import com.drakeet.multitype.ItemViewBinder

/** An ad page of the preview: a native ad shown into the page's container, tied to the fragment. */
class AdBinder(private val fragment: Fragment) : ItemViewBinder<AdEntity, AdBinder.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val container: FrameLayout = view.findViewById(R.id.ad_container)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.change_bg_item_ad_page, parent, false))

    /**
     * Runs on every bind, so a recycled holder requests an ad again each time it is reused.
     */
    override fun onBindViewHolder(holder: Holder, item: AdEntity) =
        AdManager.getInstance().showNativeAd("change_bg_model", holder.container, fragment, object : AdObserver {
            // The result of the request is ignored here.
            override fun onChanged(result: Any?) {}
        })
}
