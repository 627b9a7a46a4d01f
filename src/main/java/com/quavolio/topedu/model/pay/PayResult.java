/*
 * Turns the map returned by a payment call into two named string fields.
 */
package com.quavolio.topedu.model.pay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" paid, "8000" being confirmed, "6001"
 * cancelled) and result, the signed answer to verify.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Reads the two keys straight from the map. A missing key leaves its field null, and any other
     * entries in the map are ignored.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
