package app.config2

/** Clears the chat input of the chat with this user. */
class ClearEditEvent(val chatWithId: String?)
