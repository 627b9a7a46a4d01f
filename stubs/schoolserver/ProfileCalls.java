// Stand-in for the school backend's customer/* profile calls: base info, its edits, the avatar upload (stored and served back), the password and the account phone.
package schoolserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/** Every call works on the user the token names. */
class ProfileCalls {

    static void register(final SchoolServer s) {
        // {serviceAgentId} -> MineInfoBean: the stored profile (no password), the phone as bound
        // mobile and the third-party flags ("N" unless stored: no such sign-in is kept here).
        s.api("customer/baseInfo", true, req -> {
            JsonObject info = req.user.deepCopy();
            info.remove("password");
            info.addProperty("bindMobile", req.user.get("account").getAsString());
            for (String flag : new String[]{"bindQqFlag", "bindWechatFlag", "bindWeboFlag"}) {
                if (!info.has(flag)) {
                    info.addProperty(flag, "N");
                }
            }
            return info;
        });
        // {nickName} | {signInfo} | {avatarUrl}: stores the keys given -> true
        s.api("customer/editBaseInfo", true, req -> {
            for (String key : new String[]{"nickName", "signInfo", "avatarUrl"}) {
                if (req.body.has(key)) {
                    req.user.addProperty(key, req.str(key));
                }
            }
            return true;
        });
        // multipart, part "file" -> the URL the stored bytes are served at (GET)
        s.api("customer/uploadImg", true, req -> {
            String path = "/upload/" + s.hex(8) + ".jpg";
            s.files.put(path, part(req, "file"));
            return s.url() + path.substring(1);
        });
        // {oldPwd, newPwd, account: phone@6149} -> true, or flag 0 "原密码错误"
        s.api("customer/editPassword", true, req -> {
            if (s.user(req.str("account")) != req.user) {
                throw new SchoolServer.Fail("账号错误");
            }
            if (!req.user.get("password").getAsString().equals(req.str("oldPwd"))) {
                throw new SchoolServer.Fail("原密码错误");
            }
            req.user.addProperty("password", LoginCalls.password(req.str("newPwd")));
            return true;
        });
        // {id: customer id, account: new phone} -> true, or flag 0 when the phone is taken
        s.api("customer/editAccount", true, req -> {
            if (!req.str("id").equals(String.valueOf(req.userId()))) {
                throw new SchoolServer.Fail("账号错误");
            }
            String phone = LoginCalls.phone(req);
            if (s.user(phone) != null) {
                throw new SchoolServer.Fail("该手机号已注册");
            }
            req.user.addProperty("account", phone);
            return true;
        });
    }

    /** The bytes of the multipart part of that name. */
    private static byte[] part(SchoolServer.Req req, String name) {
        String boundary = "--" + req.type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1: one char per byte, so the part's bytes come back unchanged
        String body = new String(req.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        throw new SchoolServer.Fail("没有上传文件");
    }
}
