package app.user.request

/**
 * 兑换结果
 */
class ExchangeResultEvent(val exchangeTime : Long)
