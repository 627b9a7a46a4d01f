// Stand-in for Baijiayun playback UI SDK PBRoomUI: enterPBRoom keeps the room id, token, session and domain prefix it is handed; it opens no room.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;

import com.baijiayun.livecore.LiveSDK;

public class PBRoomUI {

    /** The last playback room entry asked for, or null. */
    public static PBRoomEntry lastEntry;

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   OnEnterPBRoomFailedListener listener) {
        // The listener is ignored, so onEnterPBRoomFailed never fires here, unlike the SDK, which
        // reports a failed entry through it.
        lastEntry = new PBRoomEntry(LiveSDK.customEnvironmentPrefix, roomId, token, sessionId);
    }

    public static class PBRoomEntry {
        public final String domainPrefix;
        public final String roomId;
        public final String token;
        public final String sessionId;

        PBRoomEntry(String domainPrefix, String roomId, String token, String sessionId) {
            this.domainPrefix = domainPrefix;
            this.roomId = roomId;
            this.token = token;
            this.sessionId = sessionId;
        }
    }

    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }
}
