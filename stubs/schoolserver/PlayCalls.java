// Stand-in for the school backend's play calls (publicHome/login, play, courseRecordEnterHtLive, livePlayBack/*): video URLs and live-class tokens from the stored lessons and videos.
package schoolserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;

/**
 * "lessons" are the scheduled classes (id, platformCode HT or BJY, groupId, roomId for BJY, vid
 * when recorded, scheduleDay, startTime, endTime); "videos" the recorded ones (vid, vendorCode
 * ending ALI or HT, url). The HT and BJY tokens are signed from the lesson and the user.
 */
class PlayCalls {

    static void register(final SchoolServer s) {
        // {courseId} -> LiveLoginBean; an HT lesson gets the live access while not over, the
        // playback access once over; a recorded one only its vid (played through publicHome/play).
        // The lesson goes into the user's history.
        s.api("publicHome/login", true, req -> {
            JsonObject lesson = lesson(s, req.str("courseId"));
            String id = lesson.get("id").getAsString();
            record(s, req, "lessonId", id);
            String vid = text(lesson, "vid");
            boolean over = System.currentTimeMillis() >= time(lesson, "endTime");
            JsonObject bean = new JsonObject();
            bean.addProperty("vid", vid);
            bean.addProperty("vendorCode", "VENDOR_" + lesson.get("platformCode").getAsString());
            bean.addProperty("type", over ? "playback" : "live");
            if (vid.isEmpty() && "HT".equals(lesson.get("platformCode").getAsString())) {
                String token = s.sign("HT", id, req.userId(), over ? "playback" : "live");
                if (over) {
                    bean.add("courseAccessPlaybackRespDTO", playbackAccess(s, token, id));
                } else {
                    JsonObject live = new JsonObject();
                    live.addProperty("access_token", token);
                    live.addProperty("liveUrl", s.url() + "live/" + id);
                    live.addProperty("liveVideoUrl", s.url() + "live/" + id + "/video");
                    live.addProperty("miniprogramUrl", "");
                    live.addProperty("playbackUrl", "");
                    bean.add("courseAccessRespDTO", live);
                }
            }
            return bean;
        });
        // {videoId, recordedDetailId, type} -> the video's URL; the play goes into the user's history.
        s.api("publicHome/play", true, req -> {
            JsonObject video = video(s, req.str("videoId"));
            record(s, req, "videoId", req.str("videoId"), "recordedDetailId", req.str("recordedDetailId"));
            return video.get("url").getAsString();
        });
        // {vid, companyId, customerId, playType} -> HTRecordedBean for an HT recording.
        s.api("publicHome/courseRecordEnterHtLive", true, req -> {
            JsonObject video = video(s, req.str("vid"));
            String vendor = video.get("vendorCode").getAsString();
            if (!vendor.endsWith("HT")) {
                throw new SchoolServer.Fail("该视频不是HT录播");
            }
            String vid = video.get("vid").getAsString();
            JsonObject bean = new JsonObject();
            bean.addProperty("vid", vid);
            bean.addProperty("vendorCode", vendor);
            bean.addProperty("type", "playback");
            bean.addProperty("urlFlag", "0");
            bean.addProperty("fileUrl", video.get("url").getAsString());
            bean.add("courseAccessPlaybackRespDTO",
                    playbackAccess(s, s.sign("HT", vid, req.userId(), "record"), vid));
            return bean;
        });
        // {groupId, id, userRole, channel} -> BjySignBean for a BJY lesson not over yet.
        s.api("livePlayBack/webSign", true, req -> {
            JsonObject lesson = bjy(s, req.str("id"));
            if (System.currentTimeMillis() >= time(lesson, "endTime")) {
                throw new SchoolServer.Fail("直播已结束");
            }
            String room = lesson.get("roomId").getAsString();
            JsonObject bean = new JsonObject();
            bean.addProperty("domain", s.data.get("bjyDomain").getAsString());
            bean.addProperty("roomId", room);
            bean.addProperty("sign", s.sign("BJY", room, req.userId(), req.str("groupId"), req.str("userRole")));
            bean.addProperty("userName", req.user.get("nickName").getAsString());
            bean.addProperty("userAvatar", req.user.get("avatarUrl").getAsString());
            bean.addProperty("userNumber", req.userId());
            return bean;
        });
        // {id} -> BjyPlayBackBean for a BJY lesson that is over.
        s.api("livePlayBack/getPlayerToken", true, req -> {
            JsonObject lesson = bjy(s, req.str("id"));
            if (System.currentTimeMillis() < time(lesson, "endTime")) {
                throw new SchoolServer.Fail("暂无回放");
            }
            String room = lesson.get("roomId").getAsString();
            JsonObject bean = new JsonObject();
            bean.addProperty("domain", s.data.get("bjyDomain").getAsString());
            bean.addProperty("room_id", room);
            bean.addProperty("token", s.sign("BJY-PB", room, req.userId()));
            return bean;
        });
    }

    /** Adds an entry to the user's "history" (read by courseHis/*): the key/value pairs and the time. */
    private static void record(SchoolServer s, SchoolServer.Req req, String... pairs) {
        JsonObject seen = new JsonObject();
        seen.addProperty("customerId", req.userId());
        for (int i = 0; i < pairs.length; i += 2) {
            seen.addProperty(pairs[i], pairs[i + 1]);
        }
        seen.addProperty("time", System.currentTimeMillis());
        s.list("history").add(seen);
    }

    private static JsonObject playbackAccess(SchoolServer s, String token, String id) {
        JsonObject dto = new JsonObject();
        dto.addProperty("access_token", token);
        dto.addProperty("access_key", s.sign("key", token));
        dto.addProperty("playbackUrl", s.url() + "playback/" + id);
        dto.addProperty("playbackOutUrl", s.url() + "playback/" + id);
        dto.addProperty("miniprogramUrl", "");
        return dto;
    }

    private static JsonObject lesson(SchoolServer s, String id) {
        JsonObject lesson = s.find("lessons", "id", id);
        if (lesson == null) {
            throw new SchoolServer.Fail("课程不存在");
        }
        return lesson;
    }

    private static JsonObject bjy(SchoolServer s, String id) {
        JsonObject lesson = lesson(s, id);
        if (!"BJY".equals(lesson.get("platformCode").getAsString())) {
            throw new SchoolServer.Fail("该课程不是百家云直播");
        }
        return lesson;
    }

    private static JsonObject video(SchoolServer s, String vid) {
        JsonObject video = vid.isEmpty() ? null : s.find("videos", "vid", vid);
        if (video == null) {
            throw new SchoolServer.Fail("视频不存在");
        }
        return video;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The lesson's day and the given HH:mm field as epoch ms. */
    private static long time(JsonObject lesson, String key) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .parse(lesson.get("scheduleDay").getAsString() + " " + lesson.get(key).getAsString()).getTime();
    }
}
