// Stand-in for the vendor's QualityStatistical: quality reports go to the vendor's statistics server, which is not served, so nothing is sent.
package com.zalrerex.sdk.http;

public class QualityStatistical {

    private static final QualityStatistical INSTANCE = new QualityStatistical();

    public static QualityStatistical getInstance() {
        return INSTANCE;
    }

    public void startSendStatistical(String extra, int type) {
    }
}
