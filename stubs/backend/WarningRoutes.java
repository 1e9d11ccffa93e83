/*
 * Part of the backend stand-in (see BackendServer): the alarm endpoints of the warning module,
 * answered from the "alarms" table. A user sees the alarms of the stations in his stationCodes.
 * An alarm's warningStatus "3" (with isTransferWork 1 and workOrderId = the defect's id) means it
 * has been turned into a defect; turning one makes a row in the "defects" table, where the order
 * module finds it. The "device types" come from the "deviceTypes" table, the fault types from
 * "faultTypes".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

class WarningRoutes {
    private final Store store;

    private WarningRoutes(BackendServer server) {
        this.store = server.store();
    }

    static void register(BackendServer server) {
        WarningRoutes r = new WarningRoutes(server);
        server.route("POST", "/api/v3/alarm/station/alarmlist", r::alarmList);
        server.route("POST", "/api/v3/alarm/station/historyalarmlist", r::historyAlarmList);
        server.route("POST", "/api/v3/alarm/alarmbyid", r::alarmsById);
        server.route("GET", "/api/v3/station/devicetype", r::deviceTypes);
        server.route("POST", "/api/v3/alarm", r::toDefect);
        server.route("GET", "/api/v3/alarm/worklist/getbyid/([^/]+)", r::workOrder);
    }

    /** All alarms that pass the filters, newest first. */
    private BackendServer.Response alarmList(BackendServer.Request req) {
        List<JsonObject> alarms = filter(req);
        alarms.sort(byTime().reversed());
        return ok(alarms);
    }

    /** One page (pageNum from 1) of the alarms that pass the filters, by time as orderCommand says. */
    private BackendServer.Response historyAlarmList(BackendServer.Request req) {
        List<JsonObject> alarms = filter(req);
        alarms.sort("2".equals(req.jsonString("orderCommand")) ? byTime().reversed() : byTime());
        int pageSize = Math.max(1, intMember(req.json, "pageSize", 50));
        int from = (Math.max(1, intMember(req.json, "pageNum", 1)) - 1) * pageSize;
        JsonObject page = new JsonObject();
        page.addProperty("total", alarms.size());
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(alarms.size(), from + pageSize); i++) {
            list.add(alarms.get(i));
        }
        page.add("list", list);
        return ok(page);
    }

    private BackendServer.Response alarmsById(BackendServer.Request req) {
        List<JsonObject> alarms = new ArrayList<>();
        for (String id : strings(req.json, "warningLogId")) {
            JsonObject alarm = store.findOne("alarms", "warningLogId", id);
            if (alarm != null && visible(req, alarm)) {
                alarms.add(alarm);
            }
        }
        return ok(alarms);
    }

    private BackendServer.Response deviceTypes(BackendServer.Request req) {
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject row : store.rows("deviceTypes")) {
            JsonObject type = new JsonObject();
            type.add("deviceTypeCode", row.get("deviceTypeCode"));
            type.add("deviceTypeName", row.get("deviceTypeName"));
            types.add(type);
        }
        return ok(types);
    }

    /**
     * Turns the alarms into one defect of the given type (a leaf of the fault-type tree that fits
     * the alarms' station and device type): the defect waits for review (status "1").
     */
    private BackendServer.Response toDefect(BackendServer.Request req) {
        if (!rights(req.user).contains("alarm_worklist")) {
            return fail("40300", "没有告警转工单的权限");
        }
        List<String> ids = strings(req.json, "warningLogId");
        if (ids.isEmpty()) {
            return fail("30101", "请选择告警");
        }
        List<JsonObject> alarms = new ArrayList<>();
        for (String id : ids) {
            JsonObject alarm = store.findOne("alarms", "warningLogId", id);
            if (alarm == null || !visible(req, alarm)) {
                return fail("30102", "告警不存在");
            }
            if ("3".equals(str(alarm, "warningStatus"))) {
                return fail("30103", "告警已转工单");
            }
            alarms.add(alarm);
        }
        JsonObject first = alarms.get(0);
        String typeCode = req.jsonString("defectTypeCode");
        JsonObject[] found = null;
        for (JsonObject row : store.rows("faultTypes")) {
            if (str(row, "stationType").equals(str(first, "stationType"))
                    && str(row, "deviceTypeCode").equals(str(first, "deviceTypeCode"))) {
                found = findType(row, typeCode);
                if (found != null) {
                    break;
                }
            }
        }
        if (found == null) {
            return fail("30104", "缺陷类型不存在");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        long defectId = store.nextId("defects", "defectId");
        JsonObject defect = new JsonObject();
        defect.addProperty("defectId", defectId);
        defect.addProperty("createTime", now);
        defect.addProperty("creator", str(req.user, "username"));
        defect.addProperty("defectSource", 1);
        defect.add("defectLevel", first.get("warningLevel"));
        defect.addProperty("defectParentTypeCode", str(found[0], "id"));
        defect.add("defectParentTypeName", found[0].get("name"));
        defect.add("defectTypeCode", found[1].get("id"));
        defect.add("defectTypeName", found[1].get("name"));
        defect.add("deviceCode", first.get("deviceFullCode"));
        defect.add("deviceName", first.get("deviceName"));
        defect.add("deviceTypeCode", first.get("deviceTypeCode"));
        defect.add("deviceTypeName", first.get("deviceTypeName"));
        defect.add("stationName", first.get("stationName"));
        defect.addProperty("stationType", str(first, "stationType"));
        defect.add("stationCode", first.get("stationCode"));
        defect.addProperty("isOverTime", "0");
        defect.addProperty("defectDescribe", req.jsonString("defectDescribe"));
        defect.addProperty("photoAddress", "");
        defect.add("distributeTime", null);
        defect.addProperty("defectStatus", "1");
        defect.addProperty("isCoordination", "0");
        defect.add("overTime", null);
        defect.addProperty("version", "1");
        defect.add("handleData", null);
        long flowId = 0;
        for (JsonObject row : store.rows("defects")) {
            for (JsonElement e : row.getAsJsonArray("processData")) {
                flowId = Math.max(flowId, e.getAsJsonObject().get("flowId").getAsLong());
            }
        }
        JsonObject flow = new JsonObject();
        flow.addProperty("flowId", flowId + 1);
        flow.addProperty("handleStatus", "1");
        flow.addProperty("flowCode", 10);
        flow.addProperty("flowName", "创建缺陷");
        flow.addProperty("operateTime", now);
        flow.add("operateUser", req.user.get("userFullName"));
        flow.add("defectProposal", null);
        flow.add("replaceParts", null);
        flow.addProperty("photoAddress", "");
        flow.add("reasonDesc", null);
        JsonArray process = new JsonArray();
        process.add(flow);
        defect.add("processData", process);
        store.insert("defects", defect);
        for (JsonObject alarm : alarms) {
            alarm.addProperty("warningStatus", "3");
            alarm.addProperty("isTransferWork", 1);
            alarm.addProperty("workOrderId", String.valueOf(defectId));
        }
        return ok("转缺陷成功", defectId);
    }

    /** The defect an alarm was turned into, with who made it and when. */
    private BackendServer.Response workOrder(BackendServer.Request req) {
        JsonObject defect = store.findOne("defects", "defectId", req.group(1));
        if (defect == null || !visible(req, defect)) {
            return fail("30105", "工单不存在");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("defectId", str(defect, "defectId"));
        detail.addProperty("defectParentTypeCode", str(defect, "defectParentTypeCode"));
        detail.add("defectParentTypeName", defect.get("defectParentTypeName"));
        detail.add("defectTypeCode", defect.get("defectTypeCode"));
        detail.add("defectTypeName", defect.get("defectTypeName"));
        detail.add("defectStatus", defect.get("defectStatus"));
        detail.add("defectDescribe", defect.get("defectDescribe"));
        detail.addProperty("username", str(defect, "creator"));
        JsonArray process = defect.getAsJsonArray("processData");
        if (process != null && process.size() > 0) {
            JsonObject created = process.get(0).getAsJsonObject();
            detail.add("userFullName", created.get("operateUser"));
            detail.add("operateTime", created.get("operateTime"));
        }
        return ok(detail);
    }

    // ---- filters ----

    private List<JsonObject> filter(BackendServer.Request req) {
        List<String> stations = strings(req.json, "stationCode");
        List<String> levels = strings(req.json, "warningLevel");
        List<String> deviceTypes = strings(req.json, "deviceTypeCode");
        List<String> durations = strings(req.json, "durationType");
        String stationType = req.jsonString("stationType");
        boolean convertedOnly = "3".equals(req.jsonString("warningTypeStatus"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject alarm : store.rows("alarms")) {
            if (visible(req, alarm)
                    && (stations.isEmpty() || stations.contains(str(alarm, "stationCode")))
                    && (levels.isEmpty() || levels.contains(str(alarm, "warningLevel")))
                    && (deviceTypes.isEmpty() || deviceTypes.contains(str(alarm, "deviceTypeCode")))
                    && (durations.isEmpty() || durations.contains(durationType(alarm)))
                    && (stationType == null || !Arrays.asList("0", "1").contains(stationType)
                            || stationType.equals(str(alarm, "stationType")))
                    && (!convertedOnly || "3".equals(str(alarm, "warningStatus")))) {
                result.add(alarm);
            }
        }
        return result;
    }

    /** The alarm (or defect) belongs to one of the signed-in user's stations. */
    private static boolean visible(BackendServer.Request req, JsonObject row) {
        String codes = str(req.user, "stationCodes");
        return codes != null && Arrays.asList(codes.split(",")).contains(str(row, "stationCode"));
    }

    /** "1" under a day, "2" one to three days, "3" three to seven days, "4" a week or more. */
    private static String durationType(JsonObject alarm) {
        long hours = Duration.between(Instant.parse(str(alarm, "timeOn")), Instant.now()).toHours();
        return hours < 24 ? "1" : hours < 72 ? "2" : hours < 168 ? "3" : "4";
    }

    private static Comparator<JsonObject> byTime() {
        return Comparator.comparing(a -> Instant.parse(str(a, "timeOn")));
    }

    /** The fault-type node with that id under the row (itself a node) and its parent, or null. */
    private static JsonObject[] findType(JsonObject node, String id) {
        JsonArray children = node.getAsJsonArray("list");
        if (children == null) {
            return null;
        }
        for (JsonElement e : children) {
            JsonObject child = e.getAsJsonObject();
            if (str(child, "id").equals(id)) {
                return new JsonObject[]{node, child};
            }
            JsonObject[] deeper = findType(child, id);
            if (deeper != null) {
                return deeper;
            }
        }
        return null;
    }

    private static List<String> rights(JsonObject user) {
        String right = str(user, "right");
        return right == null ? new ArrayList<String>() : Arrays.asList(right.split(","));
    }

    private static List<String> strings(JsonObject json, String name) {
        List<String> values = new ArrayList<>();
        if (json != null && json.has(name) && json.get(name).isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray(name)) {
                values.add(e.getAsString());
            }
        }
        return values;
    }

    private static int intMember(JsonObject json, String name, int def) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsInt() : def;
    }
}
