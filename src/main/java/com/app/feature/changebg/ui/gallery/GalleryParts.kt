/*
 * Parts of the gallery dialog: DefaultPhotoLoader fills the grid cells, GallerySpanSizeLookup
 * keeps every photo one column wide, and PhotoItemClickListener uses the fragment's jumpType to
 * decide where a tapped photo goes.
 */
package com.app.feature.changebg.ui.gallery

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.app.feature.changebg.image.ImageSize
import com.app.feature.changebg.model.PhotoItem
import com.bumptech.glide.Glide
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment
import com.qq.ui.changebg.ChangeBgEditActivity

/** Loads a photo into a grid cell at the gallery's size. */
object DefaultPhotoLoader {
    fun load(view: ImageView, item: PhotoItem, size: ImageSize) {
        // A null width takes the height, so ImageSize(height = 300) loads a 300 x 300 centre crop.
        Glide.with(view).load(item.uri).override(size.width ?: size.height, size.height).centerCrop().into(view)
    }
}

/** Every photo takes one of the grid's columns. */
class GallerySpanSizeLookup(@Suppress("UNUSED_PARAMETER") fragment: GalleryDialogFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = 1
}

/** A photo tap: from the preview it opens the editor with the photo and the template; from the editor it hands the photo back. */
class PhotoItemClickListener(private val fragment: GalleryDialogFragment) : (PhotoItem) -> Unit {
    override fun invoke(photo: PhotoItem) {
        // A null or empty jumpType opens the editor with the photo's uri as data and the current
        // template's url and name as extras.
        if (fragment.jumpType.isNullOrEmpty()) {
            fragment.startActivity(Intent(fragment.requireContext(), ChangeBgEditActivity::class.java)
                .setData(photo.uri)
                .putExtra("current_image_url", fragment.currentImageUrl)
                .putExtra("current_image_name", fragment.currentImageName))
        } else {
            (fragment.activityViewModel.value as com.app.feature.changebg.ui.viewmodel.EditViewModel).photo.value = photo
            // The photo is set on the shared view model before the dialog closes. That model must
            // be an EditViewModel, or the cast fails, and setting value needs the main thread.
            fragment.dismiss()
        }
    }
}
