package app.like

/**
 * Only otherUid is required; isBack and withAnim default to false.
 */
class MatchDealEvent(var otherUid: String, var isBack: Boolean = false, var withAnim: Boolean = false,
                     var uid: String = "")
