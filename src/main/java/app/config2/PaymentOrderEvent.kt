package app.config2

/**
 * type carries one of the listed codes as a string, such as "5".
 */
class PaymentOrderEvent(
    //0：创建订单调起失败
    //1：创建订单调起成功
    //2：创建订单调起成功，但是支付过程异常
    //3：创建订单调起成功，但是支付过程取消
    //4：支付成功但是校验支付结果失败
    //5：支付成功支付结果校验成功
    var type: String,
    var busTradeNo: String
)
