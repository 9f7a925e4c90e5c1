// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, an AAR no registry serves), with the
// member the app calls. It is a billing service: no payment is made here, so payV2 answers "6001"
// (the SDK's "user cancelled", i.e. unpaid) for every order. Only a test may answer otherwise, by
// setting testAnswer from the test's own code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
    /** Set by tests only: the answer to an order string; null = unpaid. */
    public static volatile Function<String, Map<String, String>> testAnswer;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the SDK does (call it off the main thread) and answers the result map. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Function<String, Map<String, String>> answer = testAnswer;
        if (answer != null) return answer.apply(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
