/*
 * Sends JSON POST requests through OkHttp and turns failed responses into tips for the user. post
 * runs the call synchronously and maps the response through toApiExcep. It then either returns the
 * body text or throws. The three callback variants run post in a GlobalScope IO coroutine and send
 * any exception through baseException. baseException picks a fixed tip by exception type;
 * dealWithException shows that tip, or, when it is empty, parses the error body as ErrorMsg and
 * shows its meta message unless a path-and-code rule suppresses it.
 */
package com.pelrotia.lovesnail.network

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.pelrotia.lovesnail.network.exception.ErrorMsg
import network.gson.GsonUtils
import com.pelrotia.lovesnail.network.toApiExcep
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class HttpUtil {

    companion object {

        private const val NET_ERROR_TIP: String = "网络异常，请稍后重试"
        /**
         * Main-thread handler, used to run the logout action and postWithParse's callbacks on the
         * UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Set by init; reading it before init throws UninitializedPropertyAccessException. It runs
         * on whatever thread calls baseException, which for the callback helpers is an IO thread.
         */
        lateinit var tipAction: ((str: String) -> Unit)

        var outLoginAction: (() -> Unit)? = null

        /**
         * 该弹出的弹出来
         */
        fun baseException(e: Exception, banToast: Boolean = false) {
            var tipMessagePara = NET_ERROR_TIP
            // Only exceptions not listed here, such as BadRequest or any non-ApiExcep exception,
            // reach else and get an empty tip. An empty tip makes dealWithException use the
            // server's error body instead.
            when (e) {
                is ApiExcep.Client.Unauthorized -> {
                    outLoginAction?.let {
                        // Posted to the main thread because baseException is called from the IO
                        // coroutine.
                        handler.post { it.invoke() }
                    }
                    tipMessagePara = "请重新登录"
                }

                is ApiExcep.Client.Forbidden -> {
                    tipMessagePara = "你已被禁言，无法操作"

                }
                is ApiExcep.Client.NotFound,
                is ApiExcep.Client.MethodNotAllowed,
                is ApiExcep.Client.Conflict,
                is ApiExcep.Client.Gone,
                is ApiExcep.Client.RequestEntityTooLarge,
                is ApiExcep.Client.UnsupportedMediaType,
                is ApiExcep.Client.ImATeapot,
                is ApiExcep.Client.UnprocessableEntity,
                is ApiExcep.Client.TooManyRequests,
                is ApiExcep.Server -> {

                    tipMessagePara = NET_ERROR_TIP
                }
                else -> {
                    tipMessagePara = ""
                }
            }
            dealWithException(tipMessagePara, e, banToast)
        }

        private fun dealWithException(tipMessagePara: String, e: Exception, banToast: Boolean) {
            if (TextUtils.isEmpty(tipMessagePara)) {
                //服务下发的code为错误code、该处应该读取服务的错误提示
                var tipMessage = ""
                // Only client errors carry a body that can be read here, since post leaves it
                // unread for client statuses. Any other exception yields an empty string, so no
                // tip is shown at all.
                val errorJson: String = if (e is ApiExcep.Client) e.response.body()?.string()
                    ?: "" else ""
                if (!TextUtils.isEmpty(errorJson)) {
                    val errorMsg = GsonUtils.fromJson2(errorJson, ErrorMsg::class.java)
                    if (e is ApiExcep.Client.BadRequest) {
                        // Stored on the exception so the error callback, which runs after this,
                        // can inspect the parsed meta.
                        e.errorMsg = errorMsg
                    }
                    val path =
                        if (e is ApiExcep.Client.BadRequest) e.response?.request()?.url()?.encodedPath() else null
                    val isRoomRecommendOrLikeMe =
                        path == "/v1/users/recommend" || path == "/v1/like/valid/likedme"
                    val isImportAction = path == "/v1/like" || path == "/v1/users/relationships"
                    // code为40024不做处理 直接返回
                    if (errorMsg?.meta?.code == 40024) {
                        // 直接返回
                        return
                    }
                    // Example: a BadRequest from /v1/users/recommend with meta code 40038 and
                    // toasts enabled returns here silently. With banToast true this check is
                    // skipped, but the final toast is banned anyway.
                    if (!banToast && isRoomRecommendOrLikeMe) {
                        // code为40038不做处理 直接返回
                        if (isRoomRecommendOrLikeMe && errorMsg?.meta?.code == 40038) {
                            return
                        }
                        if (isRoomRecommendOrLikeMe && errorMsg?.meta?.code == 40040) {
                            return
                        }
                    }
                    if (isImportAction) {
                        if (errorMsg?.meta?.code == 40050) {
                            return
                        }

                    }
                    // A message is shown only when meta parsed; a null meta.message shows an empty
                    // string.
                    if (!banToast && errorMsg?.meta != null) {
                        tipAction.invoke(errorMsg.meta?.message ?: "")
                    }
                }
            } else {
                // Closes the client body because this branch never reads it; server responses were
                // already closed in post.
                if (e is ApiExcep.Client) e.response.body()?.close()
                if (!banToast) {
                    tipAction.invoke(tipMessagePara)
                }
            }
        }


        /**
         * Must run before any failed request has a tip to show.
         */
        fun init(success: (str: String) -> Unit, outLogin: (() -> Unit)? = null) {
            tipAction = success
            outLoginAction = outLogin

        }


        fun post(
            okHttpClient: OkHttpClient,
            urlString: String,
            body: Any?,
            headers: Map<String, String>?
        ): String {
            val request: Request.Builder = Request.Builder().url(urlString)
            val contentType = MediaType.parse("application/json;charset=utf-8")
            // A null body sends an empty string with the JSON content type rather than omitting
            // the body.
            val jsonBody = body?.let { GsonUtils.toJson2(it) } ?: ""
            request.post(RequestBody.create(contentType, jsonBody))
            headers?.also {
                // Replaces all headers on the builder with the given map.
                request.headers(Headers.of(it))
            }

            try {
                val execute = okHttpClient.newCall(request.build()).execute()

                // Client error statuses are thrown before the body is read, leaving the body for
                // dealWithException.
                val apiExcep = execute.toApiExcep()
                if (null != apiExcep) {
                    if (apiExcep is ApiExcep.Server) execute.close()
                    throw apiExcep
                } else {
                    // string() consumes and closes the body; a missing body gives an empty string.
                    return execute.body()?.string() ?: ""
                }

            } catch (e: Exception) {
                throw e
            }

        }


        fun postWithCallback(
            okHttpClient: OkHttpClient,
            urlString: String,
            body: Any?,
            headers: Map<String, String>?,
            success: (String) -> Unit,
            error: ((Exception) -> Unit)? = null
        ) {
            GlobalScope.launch(Dispatchers.IO + CoroutineName("http")) {
                try {
                    // success runs on the IO coroutine, not on the main thread, unlike in
                    // postWithParse.
                    success.invoke(post(okHttpClient, urlString, body, headers))
                } catch (e: Exception) {
                    baseException(e)
                    error?.invoke(e)
                }
            }
        }

        fun postWithCallbackNoToast(
            okHttpClient: OkHttpClient,
            urlString: String,
            body: Any?,
            headers: Map<String, String>?,
            success: (String) -> Unit,
            error: ((Exception) -> Unit)? = null
        ) {
            GlobalScope.launch(Dispatchers.IO + CoroutineName("http")) {
                try {
                    success.invoke(post(okHttpClient, urlString, body, headers))
                } catch (e: Exception) {
                    // Same as postWithCallback except that no tip is shown; the logout action and
                    // BadRequest errorMsg parsing still happen.
                    baseException(e, banToast = true)
                    error?.invoke(e)
                }
            }
        }


        fun <T> postWithParse(
            okHttpClient: OkHttpClient,
            urlString: String,
            body: Any?,
            headers: Map<String, String>?,
            clazz: Class<T>,
            success: (T) -> Unit,
            error: ((Exception) -> Unit)? = null
        ) {
            GlobalScope.launch(Dispatchers.IO + CoroutineName("http")) {
                try {
                    // If parsing throws, the exception is caught below and takes baseException's
                    // empty-tip branch with no body to read, so nothing is shown.
                    val result = GsonUtils.fromJson2(
                        post(okHttpClient, urlString, body, headers),
                        clazz
                    )
                    // Both callbacks are posted to the main thread, while baseException itself
                    // still runs on IO.
                    handler.post { success.invoke(result) }
                } catch (e: Exception) {
                    baseException(e)
                    handler.post { error?.invoke(e) }
                }
            }
        }
    }
}
