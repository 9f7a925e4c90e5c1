/*
 * Answers a web page's "media" bridge calls: runCommand dispatches each action and replies through
 * the page's callback id, while other namespaces go to the base bridge. Saving writes decoded
 * Base64 into a cache folder that upload later accepts files from. Upload runs on a single worker
 * thread, and picking media is handed to the screen as a global event. release stops the worker.
 */
package com.pelrotia.lovesnail.mk.cutombridge

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.bridge.namespace.BridgeNameSpaces
import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import mk.util.unzip.DeviceInfo
import mk.util.unzip.MKKit
import mk.util.unzip.MKSettings
import mk.util.unzip.UrlWhitelist
import org.json.JSONObject
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.core.jsbridge.ExtraBridge
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Namespace "media". getClientVersion → {version, versionCode}; saveBase64File {data, fileName}
 * → {status, path}; uploadImages {url, paths, key} → the server's answer (only to a whitelisted
 * host, only files saved here or on shared storage); readImages and customRecord ask the screen
 * (global events "chooseMedia"/"chooseVideo") to pick media.
 */
class MediaExtraBridge(webView: MKWebView) : ExtraBridge(webView) {
    /**
     * Nullable so release can drop it. After release, upload skips its work and sends no callback.
     */
    private var worker: ExecutorService? = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    override fun runCommand(namespace: String?, action: String?, params: JSONObject?): Boolean {
        if ("media" != namespace) return super.runCommand(namespace, action, params)
        val callback = MKWebView.getCallback(params)
        when (action) {
            BridgeNameSpaces.MediaMethod.GET_VERSION -> {
                val ctx = webView.context
                sendCallback(callback, JSONObject().put("version", DeviceInfo.getVersionName(ctx))
                    .put("versionCode", DeviceInfo.getVersionCode(ctx)).toString())
            }
            BridgeNameSpaces.MediaMethod.SAVE_BASE64_FILE -> saveBase64(params, callback)
            BridgeNameSpaces.MediaMethod.UPLOAD_IMAGES -> upload(params, callback)
            BridgeNameSpaces.MediaMethod.READ_IMAGES -> askScreen("chooseMedia", params)
            BridgeNameSpaces.MediaMethod.CUSTOM_RECORD -> askScreen("chooseVideo", params)
            else -> sendCallback(callback, JSONObject().put("status", -1).put("msg", "unsupported").toString())
        }
        // Every action in this namespace counts as handled, unsupported ones included, since they
        // get a status -1 reply.
        return true
    }

    private fun askScreen(name: String, params: JSONObject?) {
        GlobalEventManager.getInstance().sendEvent(
            GlobalEventManager.Event(name).setSrc("mk").setDst("native")
                .setMessage((params ?: JSONObject()).toString()).setSourceWebView(webView)
        )
    }

    private fun saveBase64(params: JSONObject?, callback: String) {
        val answer = JSONObject()
        try {
            // Keeps what follows "base64,", so "data:image/png;base64,AAAA" yields "AAAA". Text
            // without that marker is decoded whole.
            val raw = params?.optString("data").orEmpty().substringAfter("base64,")
            // Only the last path segment is kept, so "a/b/c.png" is saved as "c.png" in mk_media.
            // An empty name becomes mk_ plus the current time in ms.
            val name = File(params?.optString("fileName").orEmpty().ifEmpty { "mk_${System.currentTimeMillis()}" }).name
            val dir = File(webView.context.cacheDir, "mk_media").apply { mkdirs() }
            val file = File(dir, name)
            // An existing file of that name is replaced. Bad Base64 throws and is reported as
            // status -1.
            file.writeBytes(Base64.decode(raw, Base64.DEFAULT))
            answer.put("status", 0).put("path", file.absolutePath)
        } catch (e: Exception) {
            answer.put("status", -1).put("msg", e.message ?: e.toString())
        }
        sendCallback(callback, answer.toString())
    }

    private fun upload(params: JSONObject?, callback: String) {
        val url = params?.optString("url").orEmpty()
        val paths = params?.optJSONArray("paths")
        val requester = MKKit.httpRequester
        if (url.isEmpty() || paths == null || requester == null || !UrlWhitelist.isAllowed(MKSettings.getHost(url), url)) {
            sendCallback(callback, JSONObject().put("status", -1).put("msg", "bad request").toString())
            return
        }
        // Paths that are not files in the allowed folders are dropped silently, so the upload may
        // carry fewer files than asked, even none.
        val files = (0 until paths.length()).map { File(paths.optString(it)) }.filter { it.isFile && inMediaFolder(it) }
        val key = params.optString("key").ifEmpty { "image/jpg" }
        worker?.execute {
            val answer = try {
                // Every file is sent under the same key, one entry per file.
                val body = requester.uploadFiles(url, null, files.toTypedArray(), Array(files.size) { key }, null)
                JSONObject().put("status", 0).put("data", body)
            } catch (e: Exception) {
                JSONObject().put("status", -1).put("msg", e.message ?: e.toString())
            }
            // The reply is posted to the main thread rather than sent from the worker.
            main.post { sendCallback(callback, answer.toString()) }
        }
    }

    /** The folder saveBase64File writes to, or shared storage (picked media); not the app's private data. */
    private fun inMediaFolder(file: File): Boolean {
        // Canonical paths resolve ".." and links before the check. The added separator means
        // neither a sibling like mk_media2 nor the folder itself matches.
        val path = file.canonicalPath
        return listOf(File(webView.context.cacheDir, "mk_media"), Environment.getExternalStorageDirectory())
            .any { path.startsWith(it.canonicalPath + File.separator) }
    }

    override fun release() {
        worker?.shutdownNow()
        worker = null
    }
}
