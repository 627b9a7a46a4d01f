// Stand-in for the school backend's course calls (home/publicLesso, publicHome/publicLesso and updateAppointment, homeCourse/*): open classes with their bookings, free classes, system classes and their syllabus, from the stored data.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * "openClasses" maps a first product id to the ids of its open classes among the "lessons";
 * "appointments" holds the bookings {customerId, publicLessonId}. The free classes ("freeClasses":
 * id, courseId (the vid of a stored video), name, image, courseModuleName, learningNum) and the
 * system classes ("courses": commodityId, courseClassName, image, remark, learningNum, price,
 * favouredPrice, promotionPrice with promotionDays (its end, in days from today), detailUrl and
 * the syllabus "modules") each belong to a second product (secondProductId).
 */
class CourseCalls {

    static void register(final SchoolServer s) {
        // {firstProductId} -> [MoreOpenClassBean {scheduleDay, promotionClassList}]: the product's
        // open classes by day; with a token each tells whether this user booked it.
        s.api("home/publicLesso", false, req -> byDay(openClasses(s, req.str("firstProductId"), null)));
        s.api("publicHome/publicLesso", true, req -> byDay(openClasses(s, req.str("firstProductId"), req.user)));
        // {appointment, publicLessonId} -> true: books the open class for the user, or cancels it.
        s.api("publicHome/updateAppointment", true, req -> {
            String id = req.str("publicLessonId");
            if (!isOpenClass(s, id)) {
                throw new SchoolServer.Fail("公开课不存在");
            }
            JsonObject booking = booking(s, req.userId(), id);
            if (Boolean.parseBoolean(req.str("appointment"))) {
                if (booking == null) {
                    booking = new JsonObject();
                    booking.addProperty("customerId", req.userId());
                    booking.addProperty("publicLessonId", Integer.parseInt(id));
                    s.list("appointments").add(booking);
                }
            } else if (booking != null) {
                s.list("appointments").remove(booking);
            }
            return true;
        });
        // {pageSize, pageNum, condition: {secondProductId}} -> {pageInfo: {list: [FreeListBean]}}
        s.api("homeCourse/feeClass", false, req -> s.page(ofProduct(s, "freeClasses", req), req));
        // the same for the system classes -> {pageInfo: {list: [SystemClassBean]}}
        s.api("homeCourse/queryCourse", false, req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : ofProduct(s, "courses", req)) {
                JsonObject bean = e.getAsJsonObject().deepCopy();
                bean.remove("modules");
                bean.addProperty("promotionDate", promotionDate(bean));
                list.add(bean);
            }
            return s.page(list, req);
        });
        // {commodityId, companyId} -> SystemClassDetailsIntroduceBean; pcDetailIconInfo is the URL
        // of the course's H5 detail page.
        s.api("homeCourse/queryCommodityDetail", false, req -> {
            JsonObject course = course(s, req.str("commodityId"));
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"commodityId", "price", "favouredPrice", "promotionPrice", "remark"}) {
                bean.add(key, course.get(key));
            }
            bean.add("commodityName", course.get("courseClassName"));
            bean.addProperty("promotionDate", promotionDate(course));
            bean.add("purchaseNumber", course.get("learningNum"));
            bean.add("pcIconInfo", course.get("image"));
            bean.add("pcDetailIconInfo", course.get("detailUrl"));
            return bean;
        });
        // {courseClassId, companyId} -> [SystemClassDetailsClassListBean]: the syllabus, module >
        // block > lesson, each module and block with its number of lessons.
        s.api("homeCourse/queryCourseModuleList", false, req -> {
            JsonArray modules = course(s, req.str("courseClassId")).getAsJsonArray("modules").deepCopy();
            for (JsonElement module : modules) {
                int count = 0;
                for (JsonElement block : module.getAsJsonObject().getAsJsonArray("courseModuleBlockList")) {
                    int lessons = block.getAsJsonObject().getAsJsonArray("courseModuleDetailList").size();
                    block.getAsJsonObject().addProperty("totalCount", lessons);
                    count += lessons;
                }
                module.getAsJsonObject().addProperty("totalCount", count);
            }
            return modules;
        });
    }

    /**
     * The first product's open classes in time order: copies of their lessons with appointmentNum
     * and whether the user (null: nobody) booked each (isappointment).
     */
    static List<JsonObject> openClasses(SchoolServer s, String firstProductId, JsonObject user) {
        List<JsonObject> classes = new ArrayList<>();
        JsonArray ids = s.data.getAsJsonObject("openClasses").getAsJsonArray(firstProductId);
        for (int i = 0; ids != null && i < ids.size(); i++) {
            String id = ids.get(i).getAsString();
            JsonObject lesson = s.find("lessons", "id", id).deepCopy();
            lesson.addProperty("appointmentNum", s.where("appointments", "publicLessonId", id).size());
            lesson.addProperty("isappointment", user != null && booking(s, user.get("id").getAsInt(), id) != null);
            lesson.add("courseModuleClassBlockName", lesson.get("name"));
            classes.add(lesson);
        }
        classes.sort(Comparator.comparing(c -> c.get("scheduleDay").getAsString() + " " + c.get("startTime").getAsString()));
        return classes;
    }

    /** Whether the lesson is an open class of some first product. */
    static boolean isOpenClass(SchoolServer s, String lessonId) {
        for (Map.Entry<String, JsonElement> product : s.data.getAsJsonObject("openClasses").entrySet()) {
            for (JsonElement e : product.getValue().getAsJsonArray()) {
                if (e.getAsString().equals(lessonId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The system class sold as this commodity. */
    static JsonObject course(SchoolServer s, String commodityId) {
        JsonObject course = s.find("courses", "commodityId", commodityId);
        if (course == null) {
            throw new SchoolServer.Fail("课程不存在");
        }
        return course;
    }

    /** What the course sells at now: its promotion price while that runs, else its favoured price, else its price. */
    static double price(JsonObject course) {
        long end = promotionDate(course);
        if (course.get("promotionPrice").getAsDouble() > 0 && (end == 0 || end > System.currentTimeMillis())) {
            return course.get("promotionPrice").getAsDouble();
        }
        double favoured = course.get("favouredPrice").getAsDouble();
        return favoured > 0 ? favoured : course.get("price").getAsDouble();
    }

    /** The end of the course's promotion in ms, promotionDays from the start of today; 0 when it has none. */
    private static long promotionDate(JsonObject course) {
        if (!course.has("promotionDays")) {
            return 0;
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, course.get("promotionDays").getAsInt());
        return day.getTimeInMillis();
    }

    private static JsonObject booking(SchoolServer s, int customerId, String publicLessonId) {
        for (JsonElement e : s.where("appointments", "publicLessonId", publicLessonId)) {
            if (e.getAsJsonObject().get("customerId").getAsInt() == customerId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of the list whose secondProductId is the request's condition.secondProductId. */
    private static JsonArray ofProduct(SchoolServer s, String list, SchoolServer.Req req) {
        JsonElement product = req.obj("condition").get("secondProductId");
        return product == null ? new JsonArray() : s.where(list, "secondProductId", product.getAsString());
    }

    /** Classes by day: [{scheduleDay, promotionClassList}] in the classes' order. */
    private static JsonArray byDay(List<JsonObject> classes) {
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (JsonObject c : classes) {
            if (day == null || !day.get("scheduleDay").equals(c.get("scheduleDay"))) {
                day = new JsonObject();
                day.add("scheduleDay", c.get("scheduleDay"));
                day.add("promotionClassList", new JsonArray());
                days.add(day);
            }
            day.getAsJsonArray("promotionClassList").add(c);
        }
        return days;
    }
}
