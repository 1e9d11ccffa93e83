/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the settings module. Push
 * settings per device and user ("pushConfigs"), feedback ("opinions"), clock-in and clock-out
 * ("clocks": one row per shift, open while clockOut is null), the members' last locations
 * ("locations", one row per user) and the help page.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

class SetRoutes {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final Store store;

    private SetRoutes(BackendServer server) {
        this.store = server.store();
    }

    static void register(BackendServer server) {
        SetRoutes r = new SetRoutes(server);
        server.route("POST", "/api/v3/opinion", r::opinion);
        server.route("GET", "/api/v3/pushStation", r::pushStation);
        server.route("POST", "/api/v3/pushStation/modifyStatus", r::modifyPushStatus);
        server.route("POST", "/api/v3/pushStation/add", r::addPushStation);
        server.route("GET", "/api/v3/system/servertime", r::serverTime);
        server.route("GET", "/api/v3/clock/status", r::clockStatus);
        server.route("POST", "/api/v3/clock", r::clock);
        server.route("GET", "/api/v3/clock/list", r::clockList);
        server.route("POST", "/api/v3/location", r::postLocation);
        server.route("GET", "/api/v3/location", r::locations);
        server.openRoute("GET", "/usermanual/v3.0/", r::helpPage);
    }

    private BackendServer.Response opinion(BackendServer.Request req) {
        String info = req.jsonString("opinionInfo");
        if (info == null || info.trim().isEmpty()) {
            return fail("30101", "请输入意见内容");
        }
        if (info.length() > 80) {
            return fail("30102", "意见内容不能超过80字");
        }
        JsonObject row = new JsonObject();
        row.addProperty("opinionId", store.nextId("opinions", "opinionId"));
        row.addProperty("username", str(req.user, "username"));
        row.addProperty("opinionType", req.jsonString("opinionType"));
        row.addProperty("opinionInfo", info);
        row.addProperty("contact", req.jsonString("contact"));
        row.addProperty("createTime", now());
        store.insert("opinions", row);
        return ok("提交成功", null);
    }

    // ---- push settings: one row per device and user ----

    /** A device with nothing saved yet gets the defaults: push on, every station, levels 1 and 2. */
    private BackendServer.Response pushStation(BackendServer.Request req) {
        if (!ownName(req, req.param("username"))) {
            return fail("30201", "用户名与当前用户不符");
        }
        JsonObject config = pushConfig(req.param("deviceId"), req.param("username"));
        if (config == null) {
            config = new JsonObject();
            config.addProperty("isPush", "1");
            config.addProperty("username", req.param("username"));
            config.addProperty("deviceId", req.param("deviceId"));
            config.addProperty("levels", "[1,2]");
        }
        JsonObject data = new JsonObject();
        data.add("configInfo", config);
        return ok(data);
    }

    /** Sets push on or off (with the stations and levels sent); isInit "1" only registers a device that has no settings yet. */
    private BackendServer.Response modifyPushStatus(BackendServer.Request req) {
        String isPush = req.jsonString("isPush");
        if (!"0".equals(isPush) && !"1".equals(isPush)) {
            return fail("30202", "推送状态无效");
        }
        JsonObject config = savedPushConfig(req);
        if (config == null) {
            return fail("30201", "用户名与当前用户不符");
        }
        if ("1".equals(req.jsonString("isInit")) && config.has("isPush")) {
            return ok(null);
        }
        if (isPush.equals(str(config, "isPush")) && !"1".equals(req.jsonString("isInit"))) {
            return fail("10001", "请勿重复提交");
        }
        config.addProperty("isPush", isPush);
        putSent(req, config, "stationCodes");
        putSent(req, config, "levels");
        return ok(null);
    }

    /** Sets the stations and levels pushed; a value left out keeps what was saved. */
    private BackendServer.Response addPushStation(BackendServer.Request req) {
        JsonObject config = savedPushConfig(req);
        if (config == null) {
            return fail("30201", "用户名与当前用户不符");
        }
        if (!config.has("isPush")) {
            config.addProperty("isPush", "1");
        }
        putSent(req, config, "stationCodes");
        putSent(req, config, "levels");
        return ok(null);
    }

    private JsonObject pushConfig(String deviceId, String username) {
        for (JsonObject row : store.rows("pushConfigs")) {
            if (username != null && username.equals(str(row, "username")) && deviceId != null && deviceId.equals(str(row, "deviceId"))) {
                return row;
            }
        }
        return null;
    }

    /** The request's device row, made when missing; null when the username is not the caller's. */
    private JsonObject savedPushConfig(BackendServer.Request req) {
        String username = req.jsonString("username");
        String deviceId = req.jsonString("deviceId");
        if (!ownName(req, username) || deviceId == null || deviceId.isEmpty()) {
            return null;
        }
        JsonObject config = pushConfig(deviceId, username);
        if (config == null) {
            config = new JsonObject();
            config.addProperty("configId", store.nextId("pushConfigs", "configId"));
            config.addProperty("username", username);
            config.addProperty("deviceId", deviceId);
            store.insert("pushConfigs", config);
        }
        return config;
    }

    private static void putSent(BackendServer.Request req, JsonObject config, String field) {
        String value = req.jsonString(field);
        if (value != null) {
            config.addProperty(field, value);
        }
    }

    // ---- clock-in ----

    private BackendServer.Response serverTime(BackendServer.Request req) {
        return ok(System.currentTimeMillis());
    }

    /** 0 while the caller is clocked in, else 1. */
    private BackendServer.Response clockStatus(BackendServer.Request req) {
        return ok(openShift(str(req.user, "userId")) != null ? 0 : 1);
    }

    /** clockStatus 0 clocks in (opens a shift), 1 clocks out (closes the open one). */
    private BackendServer.Response clock(BackendServer.Request req) {
        String time = req.jsonString("clockTime");
        if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            return fail("30301", "打卡时间无效");
        }
        String userId = str(req.user, "userId");
        JsonObject open = openShift(userId);
        String status = req.jsonString("clockStatus");
        if ("0".equals(status)) {
            if (open != null) {
                return fail("30302", "已上班打卡");
            }
            JsonObject row = new JsonObject();
            row.addProperty("clockId", store.nextId("clocks", "clockId"));
            row.addProperty("userId", userId);
            row.addProperty("username", str(req.user, "username"));
            row.addProperty("enterpriseId", str(req.user, "enterpriseId"));
            row.addProperty("clockIn", time);
            row.add("clockOut", null);
            store.insert("clocks", row);
        } else if ("1".equals(status)) {
            if (open == null) {
                return fail("30303", "尚未上班打卡");
            }
            open.addProperty("clockOut", time);
        } else {
            return fail("30304", "打卡状态无效");
        }
        return ok("打卡成功", null);
    }

    /**
     * Newest shift first, a page at a time. An empty userId lists the whole enterprise for a
     * member with the locate-management right, else the caller's own shifts; another's id needs
     * that right too.
     */
    private BackendServer.Response clockList(BackendServer.Request req) {
        String userId = req.param("userId");
        String own = str(req.user, "userId");
        boolean manager = str(req.user, "right") != null && str(req.user, "right").contains("operation_locate_management");
        if (!manager && userId != null && !userId.isEmpty() && !userId.equals(own)) {
            return fail("30305", "无权查看他人的打卡记录");
        }
        String wanted = userId == null || userId.isEmpty() ? (manager ? null : own) : userId;
        String enterprise = str(req.user, "enterpriseId");
        List<JsonObject> shifts = store.find("clocks", row -> (wanted == null ? enterprise.equals(str(row, "enterpriseId"))
                : wanted.equals(str(row, "userId"))));
        Collections.sort(shifts, (a, b) -> str(b, "clockIn").compareTo(str(a, "clockIn")));
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        List<JsonObject> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(shifts.size(), pageNum * pageSize); i++) {
            JsonObject shift = shifts.get(i);
            JsonObject bean = new JsonObject();
            bean.addProperty("username", str(shift, "username"));
            putTime(bean, "clockIn", str(shift, "clockIn"));
            putTime(bean, "clockOut", str(shift, "clockOut"));
            page.add(bean);
        }
        return ok(page);
    }

    private JsonObject openShift(String userId) {
        for (JsonObject row : store.rows("clocks")) {
            if (userId.equals(str(row, "userId")) && str(row, "clockOut") == null) {
                return row;
            }
        }
        return null;
    }

    /** "2024-05-06 08:30:00" gives Time "08:30:00", Date "2024-05-06", Week "星期一"; null leaves all three out. */
    private static void putTime(JsonObject bean, String prefix, String dateTime) {
        if (dateTime == null) {
            return;
        }
        bean.addProperty(prefix + "Time", dateTime.substring(11));
        bean.addProperty(prefix + "Date", dateTime.substring(0, 10));
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateTime.substring(0, 10)));
            bean.addProperty(prefix + "Week", WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
        } catch (ParseException e) {
            throw new IllegalArgumentException(dateTime, e);
        }
    }

    // ---- locations ----

    /** Keeps the caller's last location only. */
    private BackendServer.Response postLocation(BackendServer.Request req) {
        String longitude = req.jsonString("longitude");
        String latitude = req.jsonString("latitude");
        if (!isCoordinate(longitude, 180) || !isCoordinate(latitude, 90)) {
            return fail("30401", "位置无效");
        }
        JsonObject row = store.findOne("locations", "userId", str(req.user, "userId"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", str(req.user, "userId"));
            row.addProperty("username", str(req.user, "username"));
            row.addProperty("enterpriseId", str(req.user, "enterpriseId"));
            store.insert("locations", row);
        }
        row.addProperty("longitude", longitude);
        row.addProperty("latitude", latitude);
        row.addProperty("createTime", now());
        return ok(null);
    }

    /** The last locations of the caller's enterprise. */
    private BackendServer.Response locations(BackendServer.Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : store.find("locations", r -> str(req.user, "enterpriseId").equals(str(r, "enterpriseId")))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("username", str(row, "username"));
            bean.addProperty("longitude", str(row, "longitude"));
            bean.addProperty("latitude", str(row, "latitude"));
            bean.addProperty("createTime", str(row, "createTime"));
            list.add(bean);
        }
        return ok(list);
    }

    private static boolean isCoordinate(String value, double limit) {
        try {
            double v = Double.parseDouble(value);
            return Math.abs(v) <= limit;
        } catch (NullPointerException | NumberFormatException e) {
            return false;
        }
    }

    private BackendServer.Response helpPage(BackendServer.Request req) {
        String page = "<html><head><meta charset=\"utf-8\"><title>使用帮助</title></head><body>"
                + "<h1>使用帮助</h1><p>电站：查看电站列表、概况和发电趋势。</p><p>告警：查看和处理告警，转为缺陷。</p>"
                + "<p>工单：处理缺陷和巡检工单。</p><p>设置：推送设置、意见反馈、打卡。</p></body></html>";
        return new BackendServer.Response(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The request's username must be the caller's own account name. */
    static boolean ownName(BackendServer.Request req, String username) {
        return username != null && username.equals(str(req.user, "username"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
