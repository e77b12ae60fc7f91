/*
 * Each @JvmField is a static Runnable built by open. When run, it asks the system to view
 * Api.baseUrl + "wallpaper/about/<page>.html", started from the app-wide context.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import app.base.lib.core.app.config.AppComponentHolder
import cn.zandroidvck.vckctsjoy.net.Api

/** The About page's rows that open a page of the server. */
object AboutActions {
    @JvmField
    val USER_AGREEMENT = open("agreement")

    @JvmField
    val PRIVACY_POLICY = open("privacy")

    @JvmField
    val UPLOAD_WALLPAPER = open("upload")

    @JvmField
    val CONTACT_SERVICE = open("contact")

    /**
     * The URL is assembled inside the Runnable, so it uses Api.baseUrl as it is when the row is
     * tapped. FLAG_ACTIVITY_NEW_TASK is needed because the start goes through a non-activity
     * context.
     */
    private fun open(page: String) = Runnable {
        AppComponentHolder.baseAppComponent.context().startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(Api.baseUrl + "wallpaper/about/$page.html")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
