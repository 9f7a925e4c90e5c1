package app.notice.chat.bean

/** Posted shortly after a match-confirm notice is stored, so an open chat reloads its messages. */
class ChatEmptyBean
