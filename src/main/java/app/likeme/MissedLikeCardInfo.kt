package app.likeme

/**
 * What a missed-like card shows. [contentType]: 0 a picture ([cover]), 1 an answer, 2 a voice;
 * [isPictureVague]: the liker is hidden (not SVIP).
 */
class MissedLikeCardInfo(
    val avatar: String,
    val nickname: String?,
    val comment: String,
    val active: String?,
    val contentType: Int,
    val cover: String?,
    val isNew: Boolean,
    val isPictureVague: Boolean,
)
