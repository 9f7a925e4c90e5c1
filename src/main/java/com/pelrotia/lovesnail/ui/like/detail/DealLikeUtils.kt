package com.pelrotia.lovesnail.ui.like.detail

import androidx.annotation.Keep
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.network.ApiExcep
import com.pelrotia.lovesnail.network.HttpUtil

/** Answers a like I received (/v1/users/relationships): accept it (a match) or delete it. */
object DealLikeUtils {
    enum class DEAL(val type: String) {
        MATCH("match"),
        DELETE("delete"),
    }

    /**
     * Deals the like [commentId] of [userId] with [type] and the reply [content]. [success] runs
     * on the answer; [fail] gets true when the server refused the deal (e.g. the like expired), false
     * for a network failure.
     */
    @JvmStatic
    fun dealLike(
        commentId: Long?, userId: String?, type: String, content: String?, recType: String?, textCheckStatus: String?,
        success: () -> Unit, fail: (Boolean) -> Unit,
    ) {
        HttpUtil.postWithCallback(
            CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.host + "/v1/users/relationships",
            DealBody(commentId, userId, type, content ?: "", recType ?: "", textCheckStatus ?: "0"), null,
            { success() }, { fail(it is ApiExcep.Client) },
        )
    }
}

/** The body of a deal: which like, the decision, the reply and where it was made (recType). */
@Keep
class DealBody @JvmOverloads constructor(
    val commentId: Long?, val userId: String?, val type: String, val content: String, val recType: String,
    val textCheckStatus: String = "0",
)
