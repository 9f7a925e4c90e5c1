package app.config2

/**
 * 推送的携带的业务类型
 * // super_like -超级曝光 never_like-非喜欢
 */
class PushBusinessTypeEvent(
    var busiType: String
)
