package app.config2

/** The user confirmed sending the held text to this user. */
class SecondConfirmSendEvent(val chatWithId: String?)
