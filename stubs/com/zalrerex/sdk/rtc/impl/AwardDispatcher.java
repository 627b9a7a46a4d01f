// Stand-in for the vendor's AwardDispatcher: hands the live server's award commands to its listener; the stand-in server sends none, so the listener is never called.
package com.zalrerex.sdk.rtc.impl;

import com.zalrerex.sdk.rtc.entity.AwardEntity;

public class AwardDispatcher {

    public interface OnInnerAwardListener {
        void receive(AwardEntity awardEntity);
    }

    public void setAwardListener(OnInnerAwardListener listener) {
    }

    public void destroy() {
    }
}
