package app.config2

/** The like composer's keyboard closed with this text (the match screen keeps it as the reply). */
class InputContentEvent(val content: String)

/** The like of [uid] was answered with a match: its detail hides the match button. */
class HideMatchBtnEvent(val uid: String)
