/*
 * Blocking HTTP client: get and post append the path to baseUrl, which must be set before the
 * first call, and return the whole body of a 200 reply; getJson parses the body of a GET as a JSON
 * object.
 */
package cn.zandroidvck.vckctsjoy.net

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** The app's client of its servers, at the base URL of the setting server_base_url. Blocking: call off the main thread. */
object Api {
    @JvmStatic
    lateinit var baseUrl: String

    @JvmStatic
    fun get(path: String): ByteArray = (URL(baseUrl + path).openConnection() as HttpURLConnection).run {
        // Any other status throws an IOException that names the path and the code.
        if (responseCode != 200) throw java.io.IOException("$path: HTTP $responseCode")
        inputStream.use { it.readBytes() }
    }

    @JvmStatic
    fun post(path: String, body: ByteArray): ByteArray = (URL(baseUrl + path).openConnection() as HttpURLConnection).run {
        doOutput = true
        outputStream.use { it.write(body) }
        if (responseCode != 200) throw java.io.IOException("$path: HTTP $responseCode")
        inputStream.use { it.readBytes() }
    }

    @JvmStatic
    fun getJson(path: String) = JSONObject(String(get(path)))
}
