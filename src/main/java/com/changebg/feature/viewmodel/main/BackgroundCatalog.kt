/*
 * Fetches the server's background catalogue and turns it into categories of template entities.
 */
package com.changebg.feature.viewmodel.main

import cn.zandroidvck.vckctsjoy.net.Api
import com.mc.cpyr.lib_camera.entity.ImageParamEntity

/** A background category: its key, tab name and templates. */
class BgCategory(val key: String, val name: String, val images: List<ImageParamEntity>)

/** The background catalogue of the server (changebg/backgrounds). */
object BackgroundCatalog {
    /** Blocking: call off the main thread. */
    fun load(): List<BgCategory> {
        val categories = Api.getJson("changebg/backgrounds").getJSONArray("categories")
        // Expects {categories: [{key, name, images: [{name, url}]}]}; a missing field throws a
        // JSONException and fails the whole load.
        return (0 until categories.length()).map { i ->
            val category = categories.getJSONObject(i)
            val images = category.getJSONArray("images")
            BgCategory(category.getString("key"), category.getString("name"), (0 until images.length()).map { j ->
                val image = images.getJSONObject(j)
                // Each image url is prefixed with baseUrl, so "a.png" becomes baseUrl + "a.png".
                ImageParamEntity(image.getString("name"), Api.baseUrl + image.getString("url"))
            })
        }
    }
}
