package app.like

/**
 * Only otherUid is required; isBack and withAnim default to false. [from] is the page type the
 * deal was made from (the like composer's commerce type, the match screen's "from").
 */
class MatchDealEvent(var otherUid: String, var isBack: Boolean = false, var withAnim: Boolean = false,
                     var uid: String = "") {
    var from: Int = 0

    constructor(otherUid: String, from: Int) : this(otherUid) {
        this.from = from
    }
}
