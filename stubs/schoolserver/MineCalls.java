// Stand-in for the school backend's Me-tab calls (myCoupon/queryCoupon, courseHis/feeClassHis and queryPublicHis, notice/*): the user's coupons, learning history and notices from the stored data.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The history ("history", appended by publicHome/play and publicHome/login) holds per customerId
 * the videos played (videoId, recordedDetailId) and the lessons entered (lessonId), with the time.
 * A notice ("notices"): id, customerId, title, content (HTML), createTime (ms) and statusCode
 * {itemCode: NOTIFICATION_DETAIL_READ / NOTIFICATION_DETAIL_NOREAD}. The user reaches only their own.
 */
class MineCalls {

    static final String READ = "NOTIFICATION_DETAIL_READ";

    static void register(final SchoolServer s) {
        // {statusCode, companyId, customerId} -> [CouponsBean]: the user's coupons of that status.
        s.api("myCoupon/queryCoupon", true, req -> OrderCalls.coupons(s, req.userId(), req.str("statusCode")));
        // {serviceAgentId} -> [FreeListBean]: the free classes the user played, the last first.
        s.api("courseHis/feeClassHis", true, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject seen : history(s, req.userId())) {
                JsonObject free = s.find("freeClasses", "id", text(seen, "recordedDetailId"));
                if (free != null && free.get("courseId").getAsString().equals(text(seen, "videoId"))
                        && !list.contains(free)) {
                    list.add(free);
                }
            }
            return list;
        });
        // {} -> [OpenClassHistoryBean {img, name, classTimeName}]: the open classes the user
        // entered, the last first.
        s.api("courseHis/queryPublicHis", true, req -> {
            JsonArray list = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (JsonObject seen : history(s, req.userId())) {
                String id = text(seen, "lessonId");
                if (CourseCalls.isOpenClass(s, id) && !ids.contains(id)) {
                    ids.add(id);
                    JsonObject lesson = s.find("lessons", "id", id);
                    JsonObject bean = new JsonObject();
                    bean.add("img", lesson.get("image"));
                    bean.add("name", lesson.get("name"));
                    bean.addProperty("classTimeName", lesson.get("scheduleDay").getAsString() + " "
                            + lesson.get("startTime").getAsString() + "-" + lesson.get("endTime").getAsString());
                    list.add(bean);
                }
            }
            return list;
        });
        // {} -> [SystemMessageBean]: the user's notices.
        s.api("notice/queryNotice", true, req -> s.where("notices", "customerId", String.valueOf(req.userId())));
        // {id} -> true: the notice is read.
        s.api("notice/readNotice", true, req -> {
            JsonObject status = new JsonObject();
            status.addProperty("itemCode", READ);
            notice(s, req, req.str("id")).add("statusCode", status);
            return true;
        });
        // {noticeIdList: [id]} -> true: the notices are deleted (none when one is not the user's).
        s.api("notice/deleteNotice", true, req -> {
            List<JsonObject> notices = new ArrayList<>();
            for (JsonElement id : req.body.getAsJsonArray("noticeIdList")) {
                notices.add(notice(s, req, id.getAsString()));
            }
            for (JsonObject notice : notices) {
                s.list("notices").remove(notice);
            }
            return true;
        });
    }

    /** The customer's history entries, the last first. */
    private static List<JsonObject> history(SchoolServer s, int customerId) {
        List<JsonObject> seen = new ArrayList<>();
        for (JsonElement e : s.where("history", "customerId", String.valueOf(customerId))) {
            seen.add(0, e.getAsJsonObject());
        }
        return seen;
    }

    private static JsonObject notice(SchoolServer s, SchoolServer.Req req, String id) {
        JsonObject notice = s.find("notices", "id", id);
        if (notice == null || notice.get("customerId").getAsInt() != req.userId()) {
            throw new SchoolServer.Fail("消息不存在");
        }
        return notice;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
