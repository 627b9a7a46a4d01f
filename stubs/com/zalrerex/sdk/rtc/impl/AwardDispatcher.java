// Stand-in for the vendor's AwardDispatcher: hands the live server's award commands to its listener; the stand-in server sends none.
package com.zalrerex.sdk.rtc.impl;

import com.zalrerex.sdk.rtc.entity.AwardEntity;

public class AwardDispatcher {

    public interface OnInnerAwardListener {
        void receive(AwardEntity awardEntity);
    }

    private OnInnerAwardListener awardListener;

    public void setAwardListener(OnInnerAwardListener listener) {
        awardListener = listener;
    }

    public void destroy() {
        awardListener = null;
    }
}
