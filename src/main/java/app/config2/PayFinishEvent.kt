package app.config2

/** Posted when the buy-likes page (PayLikeProductAct) closes, paid or not. */
class PayFinishEvent
