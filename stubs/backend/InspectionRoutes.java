/*
 * Part of the backend stand-in (see BackendServer): the inspection endpoints of the order module
 * and the device types and devices of stations (from the "devices" table). Inspections live in the
 * "inspections" table (state, abnormal devices, process); the work-order list (OrderRoutes) shows
 * them. States: "2" being executed, "3" finished and waiting for acceptance, "4" accepted. Records
 * (what the history shows) are kept in "inspectRecords", tracks (one per user and inspection, with
 * its points; "going" while it goes) in "inspectTracks", standards come from "inspectStandards";
 * abnormal devices turned into defects become rows of "defects".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

class InspectionRoutes {
    private final Store store;

    private InspectionRoutes(BackendServer server) {
        this.store = server.store();
    }

    static void register(BackendServer server) {
        InspectionRoutes r = new InspectionRoutes(server);
        server.route("GET", "/api/v3/station/devicetypes", r::deviceTypes);
        server.route("GET", "/api/v3/station/devices", r::devices);
        server.route("POST", "/api/v3/inspect", r::create);
        server.route("GET", "/api/v3/inspect", r::get);
        server.route("POST", "/api/v3/inspect/finish", r::finish);
        server.route("POST", "/api/v3/inspect/check", r::check);
        server.route("POST", "/api/v3/inspect/abnormal", r::addAbnormal);
        server.route("GET", "/api/v3/inspect/deleteabnormal", r::deleteAbnormal);
        server.route("POST", "/api/v3/inspect/defect", r::toDefects);
        server.route("GET", "/api/v3/inspect/getstandard", r::standard);
        server.route("GET", "/api/v3/inspect/record", r::records);
        server.route("POST", "/api/v3/inspect/track/deal", r::dealTrack);
        server.route("POST", "/api/v3/inspect/track", r::addTrackPoint);
        server.route("GET", "/api/v3/inspect/track/going", r::goingTracks);
        server.route("GET", "/api/v3/inspect/track", r::tracks);
    }

    // ---- stations ----

    /** The types of the devices (sub-devices included) of the given stations, each once. */
    private BackendServer.Response deviceTypes(BackendServer.Request req) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (String code : split(req.param("stationCodes"))) {
            for (JsonObject device : stationDevices(code)) {
                JsonObject type = new JsonObject();
                type.add("deviceTypeCode", device.get("deviceTypeCode"));
                type.add("deviceTypeName", device.get("deviceTypeName"));
                types.put(str(device, "deviceTypeCode"), type);
            }
        }
        return ok(new ArrayList<>(types.values()));
    }

    /**
     * The station's devices of one type, as one group whose subDevices are the devices (the app
     * lists the group's devices directly when there is one group).
     */
    private BackendServer.Response devices(BackendServer.Request req) {
        String typeCode = req.param("deviceTypeCode");
        JsonArray matching = new JsonArray();
        String typeName = null;
        for (JsonObject device : stationDevices(req.param("stationCode"))) {
            if (str(device, "deviceTypeCode").equals(typeCode)) {
                JsonObject copy = device.deepCopy();
                copy.add("subDevices", new JsonArray());
                matching.add(copy);
                typeName = str(device, "deviceTypeName");
            }
        }
        JsonObject data = new JsonObject();
        JsonArray groups = new JsonArray();
        if (matching.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("deviceTypeCode", Integer.parseInt(typeCode));
            group.addProperty("deviceTypeName", typeName);
            group.add("subDevices", matching);
            groups.add(group);
        }
        data.add("data", groups);
        return ok(data);
    }

    /** Every device of the station, sub-devices flattened into the list. */
    private List<JsonObject> stationDevices(String stationCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject device : store.find("devices", d -> str(d, "stationCode").equals(stationCode))) {
            addWithSubDevices(device, list);
        }
        return list;
    }

    private static void addWithSubDevices(JsonObject device, List<JsonObject> list) {
        list.add(device);
        if (device.has("subDevices")) {
            for (JsonElement sub : device.getAsJsonArray("subDevices")) {
                addWithSubDevices(sub.getAsJsonObject(), list);
            }
        }
    }

    // ---- inspections ----

    /** One inspection per chosen station, with the chosen device types the station has. */
    private BackendServer.Response create(BackendServer.Request req) {
        String name = req.jsonString("inspectName");
        String deadline = req.jsonString("deadline");
        List<String> stationCodes = split(req.jsonString("stationCodes"));
        List<String> typeCodes = split(req.jsonString("deviceTypeCodes"));
        if (name == null || name.trim().isEmpty()) {
            return fail("20020", "请输入巡检名称");
        }
        if (stationCodes.isEmpty()) {
            return fail("20021", "请选择电站");
        }
        if (typeCodes.isEmpty()) {
            return fail("20022", "请选择设备类型");
        }
        if (deadline == null || deadline.trim().isEmpty()) {
            return fail("20023", "请选择截止时间");
        }
        List<String> allowed = split(str(req.user, "stationCodes"));
        List<JsonObject> created = new ArrayList<>();
        for (String stationCode : stationCodes) {
            JsonObject station = store.findOne("stations", "stationCode", stationCode);
            if (station == null || !allowed.contains(stationCode)) {
                return fail("20024", "无此电站的权限");
            }
            Map<String, String> types = new LinkedHashMap<>();
            for (JsonObject device : stationDevices(stationCode)) {
                if (typeCodes.contains(str(device, "deviceTypeCode"))) {
                    types.put(str(device, "deviceTypeCode"), str(device, "deviceTypeName"));
                }
            }
            if (types.isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("inspectId", String.valueOf(store.nextId("inspections", "inspectId")));
            row.addProperty("inspectName", name.trim());
            row.addProperty("createTime", now());
            row.addProperty("deadLine", deadline);
            row.addProperty("inspectStatus", "2");
            row.add("stationCode", station.get("stationCode"));
            row.add("stationName", station.get("stationName"));
            row.addProperty("stationType", str(station, "stationType"));
            row.addProperty("deviceTypeCodes", String.join(",", types.keySet()));
            row.addProperty("deviceTypeNames", String.join(",", types.values()));
            row.add("abnormalData", new JsonArray());
            row.add("processData", new JsonArray());
            addProcess(row, "创建巡检", req);
            store.insert("inspections", row);
            created.add(row);
        }
        if (created.isEmpty()) {
            return fail("20025", "所选电站下没有所选类型的设备");
        }
        return ok(null);
    }

    private BackendServer.Response get(BackendServer.Request req) {
        JsonObject row = store.findOne("inspections", "inspectId", req.param("inspectId"));
        if (row == null) {
            return fail("20030", "巡检不存在");
        }
        JsonObject bean = row.deepCopy();
        String id = str(row, "inspectId");
        // The app shows the history and track links only for a count of exactly 1.
        bean.addProperty("recordCount", store.find("inspectRecords", r -> id.equals(str(r, "inspectId"))).isEmpty() ? 0 : 1);
        bean.addProperty("trackCount", store.find("inspectTracks", t -> id.equals(str(t, "inspectId"))).isEmpty() ? 0 : 1);
        return ok(bean);
    }

    /** Ends the execution: the inspection waits for acceptance and its tracks end. */
    private BackendServer.Response finish(BackendServer.Request req) {
        JsonObject row = inspection(req, "2");
        if (row == null) {
            return fail("20031", "巡检不在执行中");
        }
        for (JsonObject track : store.find("inspectTracks", t -> str(t, "inspectId").equals(str(row, "inspectId")))) {
            track.addProperty("going", false);
        }
        row.addProperty("inspectStatus", "3");
        addProcess(row, "完成巡检", req);
        return ok(null);
    }

    private BackendServer.Response check(BackendServer.Request req) {
        if (!split(str(req.user, "right")).contains("workExamine_inspection_check")) {
            return fail("20032", "没有验收巡检的权限");
        }
        JsonObject row = inspection(req, "3");
        if (row == null) {
            return fail("20033", "巡检不在待验收状态");
        }
        row.addProperty("inspectStatus", "4");
        addProcess(row, "验收巡检", req);
        return ok(collection());
    }

    /**
     * A record of the inspection; with a device it is an abnormal device as well, without one a
     * record of no abnormality.
     */
    private BackendServer.Response addAbnormal(BackendServer.Request req) {
        JsonObject row = inspection(req, "2");
        if (row == null) {
            return fail("20031", "巡检不在执行中");
        }
        String describe = req.jsonString("abnormalDescribe");
        String deviceCode = req.jsonString("deviceCode");
        if (describe == null || describe.trim().isEmpty()) {
            return fail("20034", "请输入状况描述");
        }
        JsonObject record = new JsonObject();
        record.addProperty("inspectId", str(row, "inspectId"));
        record.addProperty("recordDate", now());
        record.addProperty("username", str(req.user, "userFullName"));
        record.addProperty("stationName", str(row, "stationName"));
        record.addProperty("recordDesc", describe);
        record.addProperty("phoneAddress", req.jsonString("photoAddress"));
        if (deviceCode != null) {
            JsonObject device = null;
            for (JsonObject d : stationDevices(str(row, "stationCode"))) {
                if (deviceCode.equals(str(d, "deviceCode"))) {
                    device = d;
                }
            }
            String[] defectType = defectType(req.jsonString("defectTypeCode"));
            if (device == null || defectType == null) {
                return fail("20035", "设备或缺陷类型不存在");
            }
            JsonObject abnormal = new JsonObject();
            abnormal.addProperty("abnormalId", String.valueOf(nextAbnormalId()));
            abnormal.addProperty("abnormalDescribe", describe);
            abnormal.addProperty("photoAddress", req.jsonString("photoAddress"));
            abnormal.addProperty("defectParentTypeCode", defectType[0]);
            abnormal.addProperty("defectParentTypeName", defectType[1]);
            abnormal.addProperty("defectTypeCode", defectType[2]);
            abnormal.addProperty("defectTypeName", defectType[3]);
            abnormal.add("deviceTypeCode", device.get("deviceTypeCode"));
            abnormal.add("deviceTypeName", device.get("deviceTypeName"));
            abnormal.addProperty("deviceCode", deviceCode);
            abnormal.add("deviceName", device.get("deviceName"));
            abnormal.addProperty("isTransform", "0");
            row.getAsJsonArray("abnormalData").add(abnormal);
            record.addProperty("recordStatus", 1);
            record.add("deviceName", device.get("deviceName"));
        } else {
            record.addProperty("recordStatus", 0);
        }
        store.insert("inspectRecords", record);
        JsonObject track = goingTrack(str(req.user, "username"));
        if (track != null && str(track, "inspectId").equals(str(row, "inspectId"))) {
            track.addProperty("records", track.get("records").getAsInt() + 1);
        }
        return ok(collection());
    }

    /** Only an abnormal device not yet turned into a defect, of an inspection being executed. */
    private BackendServer.Response deleteAbnormal(BackendServer.Request req) {
        String id = req.param("abnormalId");
        for (JsonObject row : store.find("inspections", r -> "2".equals(str(r, "inspectStatus")))) {
            JsonArray list = row.getAsJsonArray("abnormalData");
            for (JsonElement e : list) {
                JsonObject abnormal = e.getAsJsonObject();
                if (id.equals(str(abnormal, "abnormalId")) && "0".equals(str(abnormal, "isTransform"))) {
                    list.remove(e);
                    return ok(collection());
                }
            }
        }
        return fail("20036", "异常设备不存在或不能删除");
    }

    /** Turns abnormal devices into defects waiting to be distributed (defectStatus "1"). */
    private BackendServer.Response toDefects(BackendServer.Request req) {
        JsonObject row = store.findOne("inspections", "inspectId", req.jsonString("inspectId"));
        if (row == null || "4".equals(str(row, "inspectStatus"))) {
            return fail("20037", "巡检不存在或已验收");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : split(req.jsonString("abnormalIds"))) {
            JsonObject found = null;
            for (JsonElement e : row.getAsJsonArray("abnormalData")) {
                if (id.equals(str(e.getAsJsonObject(), "abnormalId")) && "0".equals(str(e.getAsJsonObject(), "isTransform"))) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                return fail("20038", "异常设备不存在或已转缺陷");
            }
            chosen.add(found);
        }
        if (chosen.isEmpty()) {
            return fail("20039", "请选择异常设备");
        }
        for (JsonObject abnormal : chosen) {
            abnormal.addProperty("isTransform", "1");
            addDefect(row, abnormal, req);
        }
        return ok(collection());
    }

    private void addDefect(JsonObject inspection, JsonObject abnormal, BackendServer.Request req) {
        long id = store.nextId("defects", "defectId");
        String time = now();
        JsonObject defect = new JsonObject();
        defect.addProperty("defectId", id);
        defect.addProperty("createTime", time);
        defect.addProperty("defectSource", 2);
        defect.addProperty("defectLevel", 3);
        for (String f : Arrays.asList("defectParentTypeCode", "defectParentTypeName", "defectTypeCode", "defectTypeName",
                "deviceCode", "deviceName", "deviceTypeCode", "deviceTypeName", "photoAddress")) {
            defect.add(f, abnormal.get(f));
        }
        defect.add("stationName", inspection.get("stationName"));
        defect.add("stationType", inspection.get("stationType"));
        defect.add("stationCode", inspection.get("stationCode"));
        defect.addProperty("isOverTime", "0");
        defect.add("defectDescribe", abnormal.get("abnormalDescribe"));
        defect.addProperty("defectStatus", "1");
        defect.addProperty("isCoordination", "0");
        defect.add("overTime", inspection.get("deadLine"));
        defect.addProperty("version", "1");
        JsonArray process = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("flowId", 1);
        step.addProperty("handleStatus", "0");
        step.addProperty("flowCode", 0);
        step.addProperty("flowName", "巡检异常转缺陷");
        step.addProperty("operateTime", time);
        step.addProperty("operateUser", str(req.user, "userFullName"));
        process.add(step);
        defect.add("processData", process);
        store.insert("defects", defect);
    }

    private BackendServer.Response standard(BackendServer.Request req) {
        String stationType = req.param("stationType");
        List<String> typeCodes = split(req.param("deviceTypeCodes"));
        JsonArray items = new JsonArray();
        for (JsonObject s : store.rows("inspectStandards")) {
            if (str(s, "stationType").equals(stationType) && typeCodes.contains(str(s, "deviceTypeCode"))) {
                items.add(s);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        return ok(data);
    }

    /** A page of the inspection's records, newest first; pages count from 1. */
    private BackendServer.Response records(BackendServer.Request req) {
        String id = req.param("inspectId");
        List<JsonObject> all = store.find("inspectRecords", r -> id.equals(str(r, "inspectId")));
        all.sort((a, b) -> str(b, "recordDate").compareTo(str(a, "recordDate")));
        int size = req.intParam("pageSize", 10);
        int from = Math.max(0, (req.intParam("pageNum", 1) - 1) * size);
        JsonObject data = new JsonObject();
        JsonArray page = new JsonArray();
        for (JsonObject r : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            page.add(r);
        }
        data.add("recordData", page);
        return ok(data);
    }

    // ---- tracks ----

    /**
     * dealType 0 starts (or goes on with) the user's track of the inspection and ends the user's
     * other tracks; 1 ends it, which needs a record added while it went.
     */
    private BackendServer.Response dealTrack(BackendServer.Request req) {
        JsonObject row = inspection(req, "2");
        if (row == null) {
            return fail("20031", "巡检不在执行中");
        }
        String username = str(req.user, "username");
        String inspectId = str(row, "inspectId");
        JsonObject going = goingTrack(username);
        if ("0".equals(req.jsonString("dealType"))) {
            if (going != null && !inspectId.equals(str(going, "inspectId"))) {
                going.addProperty("going", false);
                going = null;
            }
            if (going == null) {
                JsonObject track = new JsonObject();
                track.addProperty("inspectId", inspectId);
                track.addProperty("username", username);
                track.addProperty("userFullName", str(req.user, "userFullName"));
                track.addProperty("going", true);
                track.addProperty("records", 0);
                track.add("pointData", new JsonArray());
                store.insert("inspectTracks", track);
            }
            return ok(null);
        }
        if (going != null && inspectId.equals(str(going, "inspectId"))) {
            if (going.get("records").getAsInt() == 0) {
                return fail("20027", "未添加巡检记录不可结束巡检");
            }
            going.addProperty("going", false);
        }
        return ok(null);
    }

    /** A point of the user's going track; data 0 tells the app there is none to add to. */
    private BackendServer.Response addTrackPoint(BackendServer.Request req) {
        JsonObject going = goingTrack(str(req.user, "username"));
        if (going == null) {
            return ok(0);
        }
        JsonObject point = new JsonObject();
        point.addProperty("trackDate", now());
        point.addProperty("longitude", req.jsonString("longitude"));
        point.addProperty("latitude", req.jsonString("latitude"));
        going.getAsJsonArray("pointData").add(point);
        return ok(1);
    }

    private BackendServer.Response goingTracks(BackendServer.Request req) {
        List<String> ids = new ArrayList<>();
        String username = str(req.user, "username");
        for (JsonObject t : store.find("inspectTracks", t -> username.equals(str(t, "username")) && t.get("going").getAsBoolean())) {
            ids.add(str(t, "inspectId"));
        }
        return ok(ids);
    }

    /** Each user's points of the inspection, in the order they were taken. */
    private BackendServer.Response tracks(BackendServer.Request req) {
        String id = req.param("inspectId");
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        for (JsonObject t : store.find("inspectTracks", t -> id.equals(str(t, "inspectId")))) {
            JsonObject user = byUser.get(str(t, "username"));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("username", str(t, "userFullName"));
                user.add("pointData", new JsonArray());
                byUser.put(str(t, "username"), user);
            }
            user.getAsJsonArray("pointData").addAll(t.getAsJsonArray("pointData"));
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject user : byUser.values()) {
            list.add(user);
        }
        data.add("trackData", list);
        return ok(data);
    }

    // ---- helpers ----

    private JsonObject goingTrack(String username) {
        for (JsonObject t : store.find("inspectTracks", t -> username.equals(str(t, "username")) && t.get("going").getAsBoolean())) {
            return t;
        }
        return null;
    }

    /** The inspection named by the JSON body's inspectId when it is in the given state, else null. */
    private JsonObject inspection(BackendServer.Request req, String status) {
        JsonObject row = store.findOne("inspections", "inspectId", req.jsonString("inspectId"));
        return row != null && status.equals(str(row, "inspectStatus")) ? row : null;
    }

    private static void addProcess(JsonObject row, String flowName, BackendServer.Request req) {
        JsonObject step = new JsonObject();
        step.addProperty("operateTime", now());
        step.addProperty("flowName", flowName);
        step.addProperty("operateUser", str(req.user, "userFullName"));
        row.getAsJsonArray("processData").add(step);
    }

    private long nextAbnormalId() {
        long max = 0;
        for (JsonObject row : store.rows("inspections")) {
            for (JsonElement e : row.getAsJsonArray("abnormalData")) {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "abnormalId")));
            }
        }
        return max + 1;
    }

    /** {parent code, parent name, code, name} of a fault type in the tree (at any depth), or null. */
    private String[] defectType(String code) {
        for (JsonObject root : store.rows("faultTypes")) {
            String[] found = defectType(root, code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String[] defectType(JsonObject parent, String code) {
        for (JsonElement e : parent.getAsJsonArray("list")) {
            JsonObject node = e.getAsJsonObject();
            if (str(node, "id").equals(code)) {
                return new String[]{str(parent, "id"), str(parent, "name"), code, str(node, "name")};
            }
            String[] found = defectType(node, code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject collection() {
        JsonObject result = new JsonObject();
        result.addProperty("collection", "1");
        return result;
    }

    private static List<String> split(String csv) {
        List<String> list = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
