// Stand-in for the vendor's OnAwardListener: the app's listener for awards.
package com.zalrerex.sdk.rtc.interfaces;

import com.zalrerex.sdk.rtc.entity.AwardEntity;

public interface OnAwardListener {

    void receiveAward(AwardEntity awardEntity);
}
