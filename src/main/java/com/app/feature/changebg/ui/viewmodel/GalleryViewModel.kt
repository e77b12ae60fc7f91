/*
 * Reads the device's images from MediaStore into photos and folders. loadPhotos blocks while it
 * queries, and LoadPhotosTask calls it from a coroutine.
 */
package com.app.feature.changebg.ui.viewmodel

import android.content.ContentUris
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.app.feature.changebg.model.PhotoFolder
import com.app.feature.changebg.model.PhotoItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The device's photos, newest first, and their folders (all photos first). */
class GalleryViewModel : BaseViewModel() {
    @JvmField
    val photos = MutableLiveData<List<PhotoItem>>()

    @JvmField
    val folders = MutableLiveData<List<PhotoFolder>>()

    /** Blocking: queries MediaStore. */
    fun loadPhotos() {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val list = ArrayList<PhotoItem>()
        // Only the id and the bucket name are read; a null cursor leaves both lists empty.
        getContext().contentResolver.query(uri, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) list += PhotoItem(ContentUris.withAppendedId(uri, cursor.getLong(0)), cursor.getString(1).orEmpty())
        }
        photos.postValue(list)
        // The first folder holds every photo, followed by one folder per bucket in first-seen
        // order, each kept newest first. For example, a(Camera), b(Screenshots), c(Camera) gives
        // all(a, b, c), Camera(a, c), Screenshots(b).
        folders.postValue(listOf(PhotoFolder("全部照片", list)) + list.groupBy { it.folder }.map { PhotoFolder(it.key, it.value) })
    }
}

/** Loads the photos of the view model. */
class LoadPhotosTask(private val viewModel: GalleryViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Runs loadPhotos on the coroutine's thread, which is blocked until the query ends.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadPhotos()
}
