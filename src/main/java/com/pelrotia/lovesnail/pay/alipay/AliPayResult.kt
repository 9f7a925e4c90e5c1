package com.pelrotia.lovesnail.pay.alipay

/** The map PayTask.payV2 answers: resultStatus ("9000" = paid), result and memo. */
class AliPayResult(rawResult: Map<String?, String?>?) {
    private val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    fun resultStatus(): String? = resultStatus
}
