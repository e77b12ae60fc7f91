/*
 * Hands the news feed the activity it runs in through a plain holder of that activity.
 */
package com.base.lib.android.common.provider

import androidx.fragment.app.FragmentActivity

/** Supplies the news feed with the activity it runs in. */
interface NewsFeedActivityProvider {
    val activity: FragmentActivity
}

class FragmentActivityProvider(override val activity: FragmentActivity) : NewsFeedActivityProvider
