/*
 * Drop-down popup that lists photo folders in a white RecyclerView. outsideListener supplies its
 * size at each showing and hears when it closes, after the window's alpha has been set back to 1.
 */
package com.app.feature.changebg.ui.popup

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.feature.changebg.adapter.FolderAdapter
import com.app.feature.changebg.model.PhotoFolder

/** The gallery's folder drop-down; closing it restores the window the opener dimmed and tells outsideListener. */
class FolderPopup(activity: Activity, folders: List<PhotoFolder>) : PopupWindow(activity) {
    interface Listener {
        fun collapseArrow()
        fun getPopupWidth(): Int
        fun getPopupHeight(): Int
        fun onDismiss()
    }

    @JvmField
    val imageFoldersAdapter = FolderAdapter(folders)

    @JvmField
    var outsideListener: Listener? = null

    init {
        contentView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = imageFoldersAdapter
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        // A transparent background with outside touches enabled lets a tap outside close the
        // popup; being focusable also lets Back close it.
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = true
        isOutsideTouchable = true
        setOnDismissListener {
            activity.window.attributes = activity.window.attributes.apply { alpha = 1f }
            outsideListener?.collapseArrow()
            outsideListener?.onDismiss()
        }
    }

    override fun showAsDropDown(anchor: android.view.View, xoff: Int, yoff: Int) {
        outsideListener?.let {
            // The size is read from the listener at every showing; with no listener, the popup
            // keeps whatever size it had.
            width = it.getPopupWidth()
            height = it.getPopupHeight()
        }
        super.showAsDropDown(anchor, xoff, yoff)
    }
}
