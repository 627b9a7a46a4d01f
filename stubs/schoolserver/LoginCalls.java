// Stand-in for the school backend's login/* calls and its SMS service: accounts, passwords, verification codes and login tokens.
package schoolserver;

import com.google.gson.JsonObject;

/**
 * Accounts are 11-digit phones (a trailing @6149 is accepted and dropped); request keys
 * "account", "phone" or "mobile" name them. Codes are 4 digits, one per phone, checked by
 * cheIdentifyCode and used up by registe and resetPasswd.
 */
class LoginCalls {

    static void register(final SchoolServer s) {
        // {phone} -> true; a fresh code is kept for the phone (and printed, as the SMS).
        s.api("login/sendVerificationCode", false, req -> {
            String phone = phone(req);
            String code = String.format("%04d", s.random.nextInt(10000));
            s.codes.put(phone, code);
            System.out.println("schoolserver: SMS code for " + phone + ": " + code);
            return true;
        });
        // {phone, identifyingCode} -> true, or flag 0 "验证码错误".
        s.api("login/cheIdentifyCode", false, req -> {
            checkCode(s, phone(req), req.str("identifyingCode"), false);
            return true;
        });
        // {account} -> flag 1, data: is this account registered.
        s.api("login/cheRegiste", false, req -> s.user(phone(req)) != null);
        // {account, password} -> true, or flag 0 "账号或密码错误".
        s.api("login/chePermission", false, req -> {
            checkPassword(s, req);
            return true;
        });
        // {account, password} -> {token, customerId, account: phone@6149, nickName, avatarUrl, mobile}
        s.api("login", false, req -> {
            JsonObject user = checkPassword(s, req);
            JsonObject bean = account(user);
            bean.addProperty("token", s.newToken(user));
            bean.addProperty("nickName", user.get("nickName").getAsString());
            bean.addProperty("avatarUrl", user.get("avatarUrl").getAsString());
            return bean;
        });
        // {phone, identifyingCode, password} -> {customerId, account, mobile}; not logged in yet.
        s.api("login/registe", false, req -> {
            String phone = phone(req);
            if (s.user(phone) != null) {
                throw new SchoolServer.Fail("该手机号已注册");
            }
            String password = password(req.str("password"));
            checkCode(s, phone, req.str("identifyingCode"), true);
            return account(s.newUser(phone, password));
        });
        // {account, identifyingCode, password} -> true
        s.api("login/resetPasswd", false, req -> {
            String phone = phone(req);
            JsonObject user = s.user(phone);
            if (user == null) {
                throw new SchoolServer.Fail("该手机号未注册");
            }
            String password = password(req.str("password"));
            checkCode(s, phone, req.str("identifyingCode"), true);
            user.addProperty("password", password);
            return true;
        });
    }

    private static JsonObject account(JsonObject user) {
        JsonObject bean = new JsonObject();
        String phone = user.get("account").getAsString();
        bean.addProperty("customerId", user.get("id").getAsInt());
        bean.addProperty("account", phone + SchoolServer.SUFFIX);
        bean.addProperty("mobile", phone);
        return bean;
    }

    static String phone(SchoolServer.Req req) {
        String phone = req.str("account", "phone", "mobile");
        if (phone.endsWith(SchoolServer.SUFFIX)) {
            phone = phone.substring(0, phone.length() - SchoolServer.SUFFIX.length());
        }
        if (!phone.matches("1\\d{10}")) {
            throw new SchoolServer.Fail("请输入正确的手机号");
        }
        return phone;
    }

    static String password(String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw new SchoolServer.Fail("密码为6-16位");
        }
        return password;
    }

    private static JsonObject checkPassword(SchoolServer s, SchoolServer.Req req) {
        JsonObject user = s.user(phone(req));
        if (user == null || !user.get("password").getAsString().equals(req.str("password"))) {
            throw new SchoolServer.Fail("账号或密码错误");
        }
        return user;
    }

    private static void checkCode(SchoolServer s, String phone, String code, boolean useUp) {
        if (code.isEmpty() || !code.equals(s.codes.get(phone))) {
            throw new SchoolServer.Fail("验证码错误");
        }
        if (useUp) {
            s.codes.remove(phone);
        }
    }
}
