// Stand-in for the vendor's live data: the room's chat history and the user's camera (podium) info.
package com.zalrerex.sdk.entity;

import com.zalrerex.sdk.rtc.entity.UserCameraInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveData {

    private final List<Object> chatList = new ArrayList<>();
    private final UserCameraInfo userCameraInfo;

    public LiveData(UserCameraInfo userCameraInfo) {
        this.userCameraInfo = userCameraInfo;
    }

    public List<Object> getChatList() {
        return chatList;
    }

    public UserCameraInfo getUserCameraInfo() {
        return userCameraInfo;
    }
}
