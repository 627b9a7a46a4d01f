// Stand-in for the school backend's home/getDate and the banner, news and version hosts (served here as /get_focus_map, /cmsInformation and /android).
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;

class HomeCalls {

    static void register(final SchoolServer s) {
        // {} -> the server's time in ms, which every live/playback state is judged by.
        s.api("home/getDate", false, req -> System.currentTimeMillis());
        // form type=android -> [IndexBannerBean {link}]
        s.root("/get_focus_map", true, req -> s.list("banners"));
        // {channeId} -> {code: 200, body: [IndexNewsAppBean]} of that channel (second product id).
        s.root("/cmsInformation", false, req -> {
            JsonArray news = new JsonArray();
            for (JsonElement e : s.list("news")) {
                if (e.getAsJsonObject().get("channelId").getAsString().equals(req.str("channeId"))) {
                    news.add(e);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.add("body", news);
            return reply;
        });
        // form type, version -> AppVersionBean {code: 0 when a newer version exists, url, force_update}
        s.root("/android", true, req -> {
            JsonObject latest = s.data.getAsJsonObject("appVersion");
            JsonObject bean = new JsonObject();
            bean.addProperty("code", older(req.str("version"), latest.get("version").getAsString()) ? 0 : 1);
            bean.addProperty("url", latest.get("url").getAsString());
            bean.addProperty("force_update", latest.get("force_update").getAsInt());
            return bean;
        });
    }

    /** Puts the latest version's package (its bytes name the version) at the URL the check answers. */
    static byte[] publish(SchoolServer s) {
        JsonObject latest = s.data.getAsJsonObject("appVersion");
        byte[] apk = ("TopEdu " + latest.get("version").getAsString() + " for Android").getBytes(StandardCharsets.UTF_8);
        s.files.put(URI.create(latest.get("url").getAsString()).getPath(), apk);
        return apk;
    }

    /** Whether dotted version a is below b; an unknown version is not. */
    private static boolean older(String a, String b) {
        if (!a.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }
}
