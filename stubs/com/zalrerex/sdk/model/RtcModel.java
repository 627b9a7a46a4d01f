// Stand-in for the vendor's RtcModel: the request for a room's RTC data. The vendor's server is not served; the room's RTC channel is the room id and the user joins it under his id in the room.
package com.zalrerex.sdk.model;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.rtc.RtcInitDataCallback;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;

public class RtcModel {

    public void initRtcData(String roomId, RtcInitDataCallback callback) {
        RtcInfo info = new RtcInfo(null, roomId, Integer.parseInt(MtConfig.xid));
        RtcInfoRepository.getInstance().setRtcInfo(info);
        callback.onSuccess(info);
    }
}
