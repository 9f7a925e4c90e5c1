package app.notice.chat.bean

/** count becomes the chat tag's confirmStatus. */
class SendMsgConfirmEvent(val count: Int)
