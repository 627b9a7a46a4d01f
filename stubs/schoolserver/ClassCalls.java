// Stand-in for the school backend's myClass/* calls and the courseware pages: the classes each user bought, their live and recorded trees, live calendar and courseware, from the stored classes, lessons, videos and coursewares.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

/**
 * "classes": {id, saleCommodityId, commodityName, image, modules: [{id, name, blocks: [{id, name,
 * lessons: [lesson id]}]}], records: [{id, name, blocks: [{id, name, details: [{id, vid}]}]}]}; a
 * user has the classes whose saleCommodityId is the commodityId of one of their paid orders.
 * "coursewares": {id, lessonId, name, text}, each served as a page at /courseware?id=.
 */
class ClassCalls {

    static void register(final SchoolServer s) {
        // {serviceAgentId} -> [MyClassBean]; endTime is the day of the class's last lesson.
        s.api("myClass/queryMyClassList", true, req -> {
            JsonArray list = new JsonArray();
            for (JsonObject cls : owned(s, req)) {
                JsonObject bean = new JsonObject();
                for (String key : new String[]{"id", "saleCommodityId", "commodityName", "image"}) {
                    bean.add(key, cls.get(key));
                }
                String end = "";
                for (JsonObject[] pair : lessons(s, cls)) {
                    String day = pair[1].get("scheduleDay").getAsString();
                    end = day.compareTo(end) > 0 ? day : end;
                }
                bean.addProperty("endTime", end);
                list.add(bean);
            }
            return list;
        });
        // {id} (class id) -> MyClassLiveClassBean: module -> block -> lesson tree.
        s.api("myClass/queryCourseDetail", true, req -> tree(own(s, req, "id", req.str("id")).getAsJsonArray("modules"),
                "lessons", new String[]{"courseModuleName", "courseModuleClassBlockList",
                        "courseModuleClassBlockId", "courseModuleClassBlockName", "courseModuleDetailList"}, id -> {
                    JsonObject lesson = s.find("lessons", "id", id.getAsString());
                    JsonObject detail = session(lesson);
                    detail.addProperty("courseModuleDetailId", id.getAsString());
                    detail.add("courseModuleDetailName", lesson.get("name"));
                    detail.addProperty("courseId", hasCourseware(s, id.getAsString()) ? id.getAsLong() : 0);
                    return detail;
                }));
        // {commdityId} -> [MyClassTopLiveBean]: the class's lessons today, else its next one.
        s.api("myClass/queryClassModule", true, req -> {
            JsonObject cls = own(s, req, "saleCommodityId", req.str("commdityId"));
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            JsonArray today = new JsonArray();
            JsonObject next = null;
            for (JsonObject[] pair : lessons(s, cls)) {
                JsonObject lesson = pair[1];
                String start = lesson.get("scheduleDay").getAsString() + " " + lesson.get("startTime").getAsString();
                JsonObject bean = session(lesson);
                bean.add("image", lesson.get("image"));
                bean.add("name", lesson.get("resourceTeacherName"));
                bean.add("courseModulDetailId", lesson.get("id"));
                bean.add("courseModulDetailName", lesson.get("name"));
                if (start.startsWith(now.substring(0, 10))) {
                    today.add(bean);
                } else if (start.compareTo(now) > 0 && (next == null || start.compareTo(
                        next.get("scheduleDay").getAsString() + " " + next.get("startTime").getAsString()) < 0)) {
                    next = bean;
                }
            }
            if (today.size() == 0 && next != null) {
                today.add(next);
            }
            return today;
        });
        // {id} (class id) -> MyClassRecordedBean: module -> block -> recorded video tree.
        s.api("myClass/queryCourseRecordDetail", true, req -> tree(own(s, req, "id", req.str("id")).getAsJsonArray("records"),
                "details", new String[]{"courseModuleRecordName", "courseModuleRecordBlock",
                        "courseModuleBlockId", "courseModuleRecordBlockName", "courseModuleRecordDetail"}, d -> {
                    JsonObject video = s.find("videos", "vid", d.getAsJsonObject().get("vid").getAsString());
                    JsonObject detail = new JsonObject();
                    detail.add("courseModuleRecordDetailId", d.getAsJsonObject().get("id"));
                    detail.add("courseModuleRecordDetailName", video.get("name"));
                    detail.add("courseModuleRecordVideoId", video.get("vid"));
                    detail.add("vendorCode", video.get("vendorCode"));
                    return detail;
                }));
        // {id} (lesson id) -> [CourseWareBean] of a lesson in one of the user's classes.
        s.api("myClass/queryCoursewareList", true, req -> {
            boolean mine = false;
            for (JsonObject cls : owned(s, req)) {
                for (JsonObject[] pair : lessons(s, cls)) {
                    mine |= pair[1].get("id").getAsString().equals(req.str("id"));
                }
            }
            if (!mine) {
                throw new SchoolServer.Fail("没有该课程的课件");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("coursewares")) {
                JsonObject ware = e.getAsJsonObject();
                if (ware.get("lessonId").getAsString().equals(req.str("id"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("url", s.url() + "courseware?id=" + ware.get("id").getAsString());
                    data.add("name", ware.get("name"));
                    JsonObject dto = new JsonObject();
                    dto.add("data", data);
                    JsonObject bean = new JsonObject();
                    bean.add("documentGetRespDTO", dto);
                    list.add(bean);
                }
            }
            return list;
        });
        // {queryDateStart, queryDateEnd (yyyy-MM-dd), serviceAgentId} -> [LiveCalendarBean] of the
        // user's lessons on those days, by day and time; scheduleDay in ms.
        s.api("myClass/liveCalendar", true, req -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String from = day.format(day.parse(req.str("queryDateStart")));
            String to = day.format(day.parse(req.str("queryDateEnd")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject cls : owned(s, req)) {
                for (JsonObject[] pair : lessons(s, cls)) {
                    JsonObject lesson = pair[1];
                    String on = lesson.get("scheduleDay").getAsString();
                    if (on.compareTo(from) >= 0 && on.compareTo(to) <= 0) {
                        JsonObject bean = session(lesson);
                        bean.add("id", lesson.get("id"));
                        bean.add("name", lesson.get("name"));
                        bean.add("saleCommodityName", cls.get("commodityName"));
                        bean.add("courseModuleClassBlockName", pair[0].get("name"));
                        bean.addProperty("scheduleDay", day.parse(on).getTime());
                        bean.addProperty("courseId", hasCourseware(s, lesson.get("id").getAsString())
                                ? lesson.get("id").getAsString() : "");
                        found.add(bean);
                    }
                }
            }
            found.sort(Comparator.comparing((JsonObject bean) -> bean.get("scheduleDay").getAsLong())
                    .thenComparing(bean -> bean.get("startTime").getAsString()));
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            return list;
        });
        // GET /courseware?id= -> the courseware document as a page.
        s.page("/courseware", req -> {
            JsonObject ware = s.find("coursewares", "id", req.str("id"));
            if (ware == null) {
                throw new SchoolServer.Fail("课件不存在");
            }
            String name = ware.get("name").getAsString();
            return "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                    + "</h3><p>" + ware.get("text").getAsString() + "</p></body></html>";
        });
    }

    /**
     * {courseModule: modules} as the app's tree beans take it: the stored modules' names and
     * blocks, each block's id, name and the details made from its items, under the bean's names
     * (module name, module's blocks, block id, block name, block's details).
     */
    private static JsonObject tree(JsonArray stored, String items, String[] names, Function<JsonElement, JsonObject> detail) {
        JsonArray modules = new JsonArray();
        for (JsonElement m : stored) {
            JsonArray blocks = new JsonArray();
            for (JsonElement b : m.getAsJsonObject().getAsJsonArray("blocks")) {
                JsonArray details = new JsonArray();
                b.getAsJsonObject().getAsJsonArray(items).forEach(item -> details.add(detail.apply(item)));
                JsonObject block = new JsonObject();
                block.add(names[2], b.getAsJsonObject().get("id"));
                block.add(names[3], b.getAsJsonObject().get("name"));
                block.add(names[4], details);
                blocks.add(block);
            }
            JsonObject module = new JsonObject();
            module.add("id", m.getAsJsonObject().get("id"));
            module.add(names[0], m.getAsJsonObject().get("name"));
            module.add(names[1], blocks);
            modules.add(module);
        }
        JsonObject bean = new JsonObject();
        bean.add("courseModule", modules);
        return bean;
    }

    /** The classes of the user's paid orders. */
    private static List<JsonObject> owned(SchoolServer s, SchoolServer.Req req) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonElement c : s.list("classes")) {
            for (JsonElement o : s.list("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (order.get("customerId").getAsInt() == req.userId()
                        && OrderCalls.PAID.equals(order.get("statusCode").getAsString())
                        && order.get("commodityId").getAsString().equals(c.getAsJsonObject().get("saleCommodityId").getAsString())) {
                    classes.add(c.getAsJsonObject());
                    break;
                }
            }
        }
        return classes;
    }

    /** The user's class whose key holds the value. */
    private static JsonObject own(SchoolServer s, SchoolServer.Req req, String key, String value) {
        for (JsonObject cls : owned(s, req)) {
            if (cls.get(key).getAsString().equals(value)) {
                return cls;
            }
        }
        throw new SchoolServer.Fail("您没有该班级");
    }

    /** The class's lessons, each as {block, lesson}. */
    private static List<JsonObject[]> lessons(SchoolServer s, JsonObject cls) {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonElement m : cls.getAsJsonArray("modules")) {
            for (JsonElement b : m.getAsJsonObject().getAsJsonArray("blocks")) {
                for (JsonElement id : b.getAsJsonObject().getAsJsonArray("lessons")) {
                    all.add(new JsonObject[]{b.getAsJsonObject(), s.find("lessons", "id", id.getAsString())});
                }
            }
        }
        return all;
    }

    /** A bean with the lesson's day, times and platform. */
    private static JsonObject session(JsonObject lesson) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"scheduleDay", "startTime", "endTime", "platformCode", "groupId"}) {
            bean.add(key, lesson.get(key));
        }
        return bean;
    }

    private static boolean hasCourseware(SchoolServer s, String lessonId) {
        return s.find("coursewares", "lessonId", lessonId) != null;
    }
}
