// Stand-in for the school backend's learner card calls (customer/initLearningCard, myLearningCard, modifyMyLearningCard, getProvince, getAreas): the stored cards, their dictionaries and the province/city list.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * A card (learningCards): customerId, name, birthday ("yyyy-MM-dd"), mailAddress, the codes sex,
 * educationCode, workStatus, marriageStatus and courseBase (each an itemCode of its list in
 * learningCardDict), and province and city (codes from provinces, each province with its cities).
 * The user reaches only their own card.
 */
class StudyCardCalls {

    /** A card's coded fields and their dictionaries in learningCardDict. */
    private static final String[][] ITEMS = {{"sex", "sexCodes"}, {"educationCode", "educationCodes"},
            {"workStatus", "workStatuses"}, {"marriageStatus", "marryStatuses"}, {"courseBase", "courseBaseCodes"}};

    static void register(final SchoolServer s) {
        // {} -> MineStudyCardDictBean: the dictionaries, each [{itemCode, itemValue}]
        s.api("customer/initLearningCard", false, req -> s.data.get("learningCardDict"));
        // {} -> MineStudyCardInfoBean; every nested object is there, empty where the card (or the
        // whole card) has no value, and birthday is ms (0 when none).
        s.api("customer/myLearningCard", true, req -> {
            JsonObject card = card(s, req.userId());
            JsonObject bean = new JsonObject();
            bean.addProperty("name", text(card, "name"));
            bean.addProperty("mailAddress", text(card, "mailAddress"));
            String birthday = text(card, "birthday");
            bean.addProperty("birthday", birthday == null ? 0 : day().parse(birthday).getTime());
            for (String[] item : ITEMS) {
                JsonObject entry = SchoolServer.find(dictionary(s, item[1]), "itemCode", text(card, item[0]));
                bean.add(item[0], entry == null ? new JsonObject() : entry);
            }
            JsonObject province = s.find("provinces", "code", text(card, "province"));
            JsonObject city = province == null ? null : SchoolServer.find(province.getAsJsonArray("cities"), "code", text(card, "city"));
            bean.add("province", area(province));
            bean.add("city", area(city));
            return bean;
        });
        // {name, sex, birthday, educationCode, workStatus, marriageStatus, courseBase, province,
        // city, mailAddress}, each optional -> true: what is sent is stored.
        s.api("customer/modifyMyLearningCard", true, req -> {
            JsonObject card = card(s, req.userId());
            JsonObject changed = card == null ? new JsonObject() : card.deepCopy();
            changed.addProperty("customerId", req.userId());
            for (String key : new String[]{"name", "mailAddress"}) {
                if (req.body.has(key)) {
                    changed.addProperty(key, req.str(key));
                }
            }
            if (req.body.has("birthday")) {
                try {
                    changed.addProperty("birthday", day().format(day().parse(req.str("birthday"))));
                } catch (ParseException e) {
                    throw new SchoolServer.Fail("出生日期不正确");
                }
            }
            for (String[] item : ITEMS) {
                if (req.body.has(item[0])) {
                    if (SchoolServer.find(dictionary(s, item[1]), "itemCode", req.str(item[0])) == null) {
                        throw new SchoolServer.Fail("没有这一项：" + req.str(item[0]));
                    }
                    changed.addProperty(item[0], req.str(item[0]));
                }
            }
            boolean area = false;
            for (String key : new String[]{"province", "city"}) {
                if (req.body.has(key)) {
                    changed.addProperty(key, req.str(key));
                    area = true;
                }
            }
            if (area) {
                JsonObject province = s.find("provinces", "code", text(changed, "province"));
                if (province == null || SchoolServer.find(province.getAsJsonArray("cities"), "code", text(changed, "city")) == null) {
                    throw new SchoolServer.Fail("请选择所在城市");
                }
            }
            if (card != null) {
                s.list("learningCards").remove(card);
            }
            s.list("learningCards").add(changed);
            return true;
        });
        // {} -> [ProvinceBean {code, name}]
        s.api("customer/getProvince", false, req -> {
            JsonArray provinces = new JsonArray();
            for (JsonElement e : s.list("provinces")) {
                provinces.add(area(e.getAsJsonObject()));
            }
            return provinces;
        });
        // {provinceId} -> [CityBean {code, name}] of that province
        s.api("customer/getAreas", false, req -> {
            JsonObject province = s.find("provinces", "code", req.str("provinceId"));
            if (province == null) {
                throw new SchoolServer.Fail("没有该省份");
            }
            return province.getAsJsonArray("cities");
        });
    }

    /** The user's stored card, or null. */
    static JsonObject card(SchoolServer s, int userId) {
        return s.find("learningCards", "customerId", String.valueOf(userId));
    }

    private static JsonArray dictionary(SchoolServer s, String name) {
        return s.data.getAsJsonObject("learningCardDict").getAsJsonArray(name);
    }

    /** {code, name} of a province or city; empty for none. */
    private static JsonObject area(JsonObject place) {
        JsonObject area = new JsonObject();
        if (place != null) {
            area.add("code", place.get("code"));
            area.add("name", place.get("name"));
        }
        return area;
    }

    /** The value as text, or null when the object or the value is missing. */
    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static SimpleDateFormat day() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        return format;
    }
}
