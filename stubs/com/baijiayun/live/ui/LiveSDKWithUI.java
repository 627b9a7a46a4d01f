// Stand-in for Baijiayun live UI SDK LiveSDKWithUI: enterRoom keeps the room, sign, user and domain prefix it is handed; it opens no room.
package com.baijiayun.live.ui;

import android.content.Context;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;

public class LiveSDKWithUI {

    /** The last room entry asked for, or null. */
    public static LiveRoomEntry lastEntry;

    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user,
                                 LiveSDKEnterRoomListener listener) {
        // The listener is ignored, so onError is never called here, unlike the SDK, which reports
        // a failed room entry through it.
        lastEntry = new LiveRoomEntry(LiveSDK.customEnvironmentPrefix, roomId, sign, user);
    }

    public static class LiveRoomEntry {
        public final String domainPrefix;
        public final long roomId;
        public final String sign;
        public final LiveRoomUserModel user;

        LiveRoomEntry(String domainPrefix, long roomId, String sign, LiveRoomUserModel user) {
            this.domainPrefix = domainPrefix;
            this.roomId = roomId;
            this.sign = sign;
            this.user = user;
        }
    }

    public static class LiveRoomUserModel {
        public final String userName;
        public final String userAvatar;
        public final String userNumber;
        public final LPConstants.LPUserType userType;
        public final int groupId;

        public LiveRoomUserModel(String userName, String userAvatar, String userNumber,
                                 LPConstants.LPUserType userType, int groupId) {
            this.userName = userName;
            this.userAvatar = userAvatar;
            this.userNumber = userNumber;
            this.userType = userType;
            this.groupId = groupId;
        }
    }

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }
}
