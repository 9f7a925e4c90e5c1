package app.notice.chat.bean

/** Posted when the match box of a chat web page keeps ("stash") the chat with this user id. */
class ChatTextPayload(val id: String)
