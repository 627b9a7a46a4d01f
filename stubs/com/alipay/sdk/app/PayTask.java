// Stand-in for Alipay SDK PayTask: takes no money; payV2 answers "6001" (not paid) unless a test has set paidForTests, then it sends the payment notice to the replacement server, as Alipay's notice to the school server would, and answers "9000".
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import schoolserver.SchoolServer;

public class PayTask {
    /** Set only by a test's own call; nothing in the app sets it. */
    public static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /**
     * @param orderInfo the order string of order/appAliPay: out_trade_no=..&total_amount=..&..
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // isShowPayLoading is ignored and no loading view ever shows here, unlike the SDK, which
        // shows one before payment when it is true.
        Uri order = Uri.parse("?" + orderInfo);
        boolean paid = paidForTests && SchoolServer.get().markPaid(order.getQueryParameter("out_trade_no"),
                Double.parseDouble(order.getQueryParameter("total_amount")));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
