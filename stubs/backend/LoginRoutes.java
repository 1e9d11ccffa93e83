/*
 * Part of the backend stand-in (see BackendServer): sign-in endpoints of the login module
 * (password login, SMS code login, phone registration check, forgotten password, device id) and
 * the token refresh. Users come from the "users" table, their enterprise from "enterprises".
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.envelope;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

class LoginRoutes {
    /** An SMS code is good for five minutes and for one login. */
    private static final long SMS_LIFETIME_MS = 5 * 60 * 1000;

    private final BackendServer server;
    private final Store store;
    /** phone -> {code, expiry millis} of the code waiting to be used. */
    private final Map<String, String[]> pendingCodes = new HashMap<>();

    private LoginRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(BackendServer server) {
        LoginRoutes r = new LoginRoutes(server);
        server.openRoute("POST", "/api/v3/login", r::login);
        server.openRoute("GET", "/api/v3/login/phoneregister/([^/]+)", r::phoneRegister);
        server.openRoute("GET", "/api/v3/login/verificationcode/([^/]+)", r::sendCode);
        server.openRoute("POST", "/api/v3/login/phonecode", r::loginByCode);
        server.route("POST", "/api/v3/login/password", r::resetPassword);
        server.route("POST", "/api/v3/message/configure/changedeveice", r::changeDevice);
        server.openRoute("POST", "/api/v3/oauth/token", r::refreshToken);
        server.openRoute("GET", "/stub/sms/([^/]+)", r::readSms);
    }

    private BackendServer.Response login(BackendServer.Request req) {
        String username = req.param("username");
        String password = decodeBase64(req.param("password"));
        JsonObject user = store.findOne("users", "username", username);
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            return fail("20001", "用户名或密码错误");
        }
        return ok(userBean(user, server.issueSession(username)));
    }

    private BackendServer.Response phoneRegister(BackendServer.Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("isRegister", store.findOne("users", "phone", req.group(1)) != null ? "0" : "1");
        return ok(data);
    }

    private BackendServer.Response sendCode(BackendServer.Request req) {
        String phone = req.group(1);
        if (store.findOne("users", "phone", phone) == null) {
            return fail("20002", "该手机号未注册");
        }
        String code = String.format("%06d", BackendServer.randomInt(1000000));
        pendingCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_LIFETIME_MS)});
        server.sendSms(phone, code);
        return ok("验证码已发送", null);
    }

    private BackendServer.Response loginByCode(BackendServer.Request req) {
        String phone = req.param("phoneNum");
        String[] pending = phone == null ? null : pendingCodes.get(phone);
        if (pending == null || !pending[0].equals(req.param("verificationCode"))) {
            return fail("20003", "验证码错误");
        }
        pendingCodes.remove(phone);
        if (Long.parseLong(pending[1]) < System.currentTimeMillis()) {
            return fail("20004", "验证码已过期");
        }
        JsonObject user = store.findOne("users", "phone", phone);
        if (user == null) {
            return fail("20002", "该手机号未注册");
        }
        return ok(userBean(user, server.issueSession(str(user, "username"))));
    }

    /** The app sends the new password as typed (not encoded). */
    private BackendServer.Response resetPassword(BackendServer.Request req) {
        String phone = req.param("phoneNum");
        String password = req.param("password");
        String confirm = req.param("confirmPwd");
        if (phone == null || !phone.equals(str(req.user, "phone"))) {
            return fail("20005", "手机号与当前用户不符");
        }
        if (password == null || password.isEmpty()) {
            return fail("20006", "密码不能为空");
        }
        if (!password.equals(confirm)) {
            return fail("20007", "两次输入的密码不一致");
        }
        req.user.addProperty("password", password);
        server.revokeUserTokens(str(req.user, "username"), req.token);
        return ok("密码修改成功", null);
    }

    private BackendServer.Response changeDevice(BackendServer.Request req) {
        String deviceId = req.jsonString("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return fail("20008", "设备号不能为空");
        }
        req.user.addProperty("deviceId", deviceId);
        JsonObject data = new JsonObject();
        data.addProperty("connection", deviceId);
        return ok(data);
    }

    /** Answers with the bare token object, not the envelope; a bad refresh token gets 401. */
    private BackendServer.Response refreshToken(BackendServer.Request req) {
        if (!"refresh_token".equals(req.param("grant_type"))) {
            return envelope(400, "40003", "不支持的grant_type", null);
        }
        BackendServer.AccessToken token = server.refresh(req.param("refresh_token"));
        if (token == null) {
            return envelope(401, "40002", "refresh_token无效或已过期", null);
        }
        JsonObject refresh = new JsonObject();
        refresh.addProperty("value", token.refreshValue());
        JsonObject body = new JsonObject();
        body.addProperty("value", token.value);
        body.addProperty("tokenType", "bearer");
        body.addProperty("expiresIn", token.lifetime);
        body.add("refreshToken", refresh);
        return BackendServer.Response.json(200, body);
    }

    private BackendServer.Response readSms(BackendServer.Request req) {
        String code = server.smsCode(req.group(1));
        return code == null ? fail("20009", "没有发给该手机号的短信") : ok(code);
    }

    private JsonObject userBean(JsonObject user, BackendServer.AccessToken token) {
        JsonObject enterprise = store.findOne("enterprises", "enterpriseId", str(user, "enterpriseId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("access_token", token.value);
        bean.addProperty("token_type", "bearer");
        bean.addProperty("refresh_token", token.refreshValue());
        bean.addProperty("expires_in", token.lifetime);
        bean.addProperty("scope", "app");
        bean.addProperty("sub", str(user, "username"));
        bean.addProperty("userEnterpriseStatus", str(user, "userEnterpriseStatus"));
        bean.addProperty("auto", str(user, "auto"));
        bean.addProperty("userFullName", str(user, "userFullName"));
        bean.addProperty("enterpriseId", str(user, "enterpriseId"));
        bean.addProperty("enterpriseName", enterprise == null ? null : str(enterprise, "enterpriseName"));
        bean.addProperty("right", str(user, "right"));
        bean.addProperty("rightMenu", str(user, "rightMenu"));
        bean.addProperty("username", str(user, "username"));
        bean.addProperty("userId", str(user, "userId"));
        bean.addProperty("jti", UUID.randomUUID().toString());
        bean.addProperty("userStatus", user.get("userStatus").getAsInt());
        return bean;
    }

    private static String decodeBase64(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
