/*
 * Observers for one background tab: the first takes the page-wide map of template lists and fills
 * this tab's grid and preview list; the second only logs the preview size.
 */
package app.changebg.tab

import androidx.lifecycle.Observer
import app.base.common.lib.log.vlog.VLog
import com.app.changebg.data.adapter.BgImageAdapter
import com.app.changebg.ui.databinding.ChangeBgFragmentTabBinding
import com.mc.cpyr.lib_camera.binder.AdEntity
import com.mc.cpyr.lib_camera.entity.ImageParamEntity

/** Picks the tab's category out of the page's data: the grid shows its templates, the preview pages them and then an ad. */
class BackgroundDataObserver(private val fragment: BackgroundTabFragment, private val key: String) :
    Observer<Map<String, List<ImageParamEntity>>> {
    override fun onChanged(value: Map<String, List<ImageParamEntity>>) {
        // A map without this tab's key leaves both views untouched.
        val images = value[key] ?: return
        // A copy with an ad appended, so 5 templates give 6 preview pages and the map's list is
        // unchanged.
        fragment.getTabViewModel().imageList.value = ArrayList<Any>(images).apply { add(AdEntity()) }
        val adapter = (fragment.mBinding as ChangeBgFragmentTabBinding).recyclerView.adapter as BgImageAdapter
        adapter.data.clear()
        adapter.data.addAll(images)
        adapter.notifyDataSetChanged()
    }
}

object ImageListObserver : Observer<List<Any>> {
    override fun onChanged(value: List<Any>) {
        VLog.scoped("magic:cam").d("preview pages: ${value.size}")
    }
}
