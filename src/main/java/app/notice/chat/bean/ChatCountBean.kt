package app.notice.chat.bean

/** An IM send refusal for a sending limit (type 2: code 100006, 3: code 100007). */
class ChatCountBean(val type: Int)
