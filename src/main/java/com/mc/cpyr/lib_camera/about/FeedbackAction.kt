/*
 * Opens the feedback page, the API base URL plus its path, in whichever app handles view intents.
 */
package com.mc.cpyr.lib_camera.about

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import cn.zandroidvck.vckctsjoy.net.Api

/** Opens the feedback page. */
class FeedbackAction(private val fragment: Fragment) : Runnable {
    override fun run() = fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Api.baseUrl + "wallpaper/about/feedback.html")))
}
