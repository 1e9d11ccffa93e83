/*
 * Part of the backend stand-in (see BackendServer): the work-order and defect endpoints of the
 * order part. Defects live in the "defects" table and inspections in "inspections" (kept by
 * InspectionRoutes, whose "inspectTracks" tell which inspection has a track going); the
 * work-order lists and counts are computed from those tables, so every change made through the
 * defect and inspection endpoints shows in the lists at once. Each defect keeps its state
 * (defectStatus 0 to submit again, 1 to review, 2 executing, 3 to accept, 4 done), a version that
 * every change raises (a request with an older version, or for a defect no longer in the state
 * the action needs, fails with 70001), and its process history (processData, with the flow codes
 * the app reads: 10 created, 21 distributed, 22 closed, 23 rejected, 31 submitted again, 41
 * handled, 51 checked).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class OrderRoutes {
    static final String STATE_CHANGED = "70001";
    /** The app reads a deadline in 2050 as "no deadline". */
    private static final String NO_DEADLINE = "2050-12-31 23:59:59";
    private static final String[] DEFAULT_STATUSES = {"0,1,2,3", "0,1,3,4", "0,1,2,3,4"};

    private final Store store;

    private OrderRoutes(BackendServer server) {
        this.store = server.store();
    }

    static void register(BackendServer server) {
        OrderRoutes r = new OrderRoutes(server);
        server.route("POST", "/api/v3/workorder/list", r::listOrders);
        server.route("GET", "/api/v3/workorder/num", r::orderCounts);
        server.route("GET", "/api/v3/user/getbystationcode", r::participants);
        server.route("GET", "/api/v3/language", r::languages);
        server.route("GET", "/api/v3/defect/", r::defectDetail);
        server.route("GET", "/api/v3/defect/delete/", r::deleteDefect);
        server.route("POST", "/api/v3/defect", r::createDefect);
        server.route("POST", "/api/v3/defect/reject/change", r::changeRejected);
        server.route("POST", "/api/v3/defect/distribute", req -> r.review(req, "distribute"));
        server.route("POST", "/api/v3/defect/close", req -> r.review(req, "close"));
        server.route("POST", "/api/v3/defect/reject", req -> r.review(req, "reject"));
        server.route("POST", "/api/v3/defect/handle", r::handleDefect);
        server.route("POST", "/api/v3/defect/check", r::checkDefect);
    }

    // ---- work-order lists ----

    /**
     * listType 0: what is still open (a defect sent back only to its creator); 1: orders the user
     * took part in; -1: every order of the user's stations. "-1" in a filter means "all"; statuses
     * "-1" means the list type's default statuses.
     */
    private BackendServer.Response listOrders(BackendServer.Request req) {
        int listType = jsonInt(req, "listType", -1);
        Set<String> statuses = filter(req.jsonString("statuses"));
        if (statuses == null) {
            statuses = filter(DEFAULT_STATUSES[listType == 0 ? 0 : listType == 1 ? 1 : 2]);
        }
        Set<String> stationTypes = filter(req.jsonString("stationTypes"));
        Set<String> stationCodes = filter(req.jsonString("stationCodes"));
        Set<String> orderTypes = filter(req.jsonString("orderTypes"));
        Set<String> sources = filter(req.jsonString("sources"));
        Set<String> levels = filter(req.jsonString("levels"));
        Set<String> people = fullNames(filter(req.jsonString("usernames")));
        String time = req.jsonString("timeInterval");
        String me = Store.str(req.user, "userFullName");

        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : visibleOrders(req.user)) {
            boolean defect = order.get("orderType").getAsInt() == 1;
            JsonObject source = (JsonObject) order.remove("source");
            String status = Store.str(order, "status");
            if (!statuses.contains(status)
                    || listType == 0 && defect && "0".equals(status) && !me.equals(creator(source))
                    || listType == 1 && !operators(source).contains(me)
                    || !in(stationTypes, Store.str(order, "stationType"))
                    || !in(stationCodes, Store.str(order, "stationCode"))
                    || !in(orderTypes, Store.str(order, "orderType"))
                    || sources != null && !(defect && sources.contains(Store.str(source, "defectSource")))
                    || levels != null && !(defect && levels.contains(Store.str(order, "level")))
                    || people != null && !intersects(people, operators(source))
                    || !withinTime(time, Store.str(order, "startTime"))) {
                continue;
            }
            rows.add(order);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "startTime")).reversed());
        int pageNum = Math.max(1, jsonInt(req, "pageNum", 1));
        int pageSize = Math.max(1, jsonInt(req, "pageSize", 10));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        return ok(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** Open orders, and orders finished today, this and last week, this and last month. */
    private BackendServer.Response orderCounts(BackendServer.Request req) {
        Calendar day = startOfDay(new Date());
        Calendar week = (Calendar) day.clone();
        week.setFirstDayOfWeek(Calendar.MONDAY);
        week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Calendar lastWeek = (Calendar) week.clone();
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        Calendar month = (Calendar) day.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar lastMonth = (Calendar) month.clone();
        lastMonth.add(Calendar.MONTH, -1);
        int open = 0;
        int[] done = new int[5];
        for (JsonObject order : visibleOrders(req.user)) {
            JsonObject source = order.getAsJsonObject("source");
            if (!"4".equals(Store.str(order, "status"))) {
                open++;
                continue;
            }
            Date finished = parse(Store.str(source, "finishTime"));
            if (finished == null) {
                continue;
            }
            done[0] += finished.after(day.getTime()) ? 1 : 0;
            done[1] += finished.after(week.getTime()) ? 1 : 0;
            done[2] += finished.after(lastWeek.getTime()) && finished.before(week.getTime()) ? 1 : 0;
            done[3] += finished.after(month.getTime()) ? 1 : 0;
            done[4] += finished.after(lastMonth.getTime()) && finished.before(month.getTime()) ? 1 : 0;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("uncompleteDayNum", open);
        counts.addProperty("completedDayNum", done[0]);
        counts.addProperty("completedThisWeekNum", done[1]);
        counts.addProperty("completedlastWeekNum", done[2]);
        counts.addProperty("completedThisMonthNum", done[3]);
        counts.addProperty("completedlastMonthNum", done[4]);
        return ok(counts);
    }

    /** The users working at any of the given stations (stationCode holds a comma list). */
    private BackendServer.Response participants(BackendServer.Request req) {
        Set<String> codes = filter(req.param("stationCode"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject user : store.rows("users")) {
            if (codes == null || intersects(codes, split(Store.str(user, "stationCodes")))) {
                JsonObject p = new JsonObject();
                p.add("userId", user.get("userId"));
                p.add("userFullname", user.get("userFullName"));
                p.add("username", user.get("username"));
                result.add(p);
            }
        }
        return ok(result);
    }

    // ---- lookups the defect screens use ----

    private BackendServer.Response languages(BackendServer.Request req) {
        String type = req.param("languageType");
        JsonObject data = new JsonObject();
        data.add("data", BackendServer.GSON.toJsonTree(store.find("languages",
                row -> type == null || type.equals(Store.str(row, "languageType")))));
        return ok(data);
    }

    // ---- defects ----

    private BackendServer.Response defectDetail(BackendServer.Request req) {
        JsonObject defect = store.findOne("defects", "defectId", req.param("defectId"));
        if (defect == null || !canSee(req.user, defect)) {
            return fail("30004", "缺陷不存在");
        }
        JsonObject copy = defect.deepCopy();
        copy.addProperty("isOverTime", overtime(defect) ? "1" : "0");
        return ok(copy);
    }

    /** Only the creator deletes, and only a defect sent back to him. */
    private BackendServer.Response deleteDefect(BackendServer.Request req) {
        JsonObject defect = store.findOne("defects", "defectId", req.param("defectId"));
        BackendServer.Response refused = refuse(req.user, defect, req.param("version"), "0", null);
        if (refused != null) {
            return refused;
        }
        if (!isCreator(req.user, defect)) {
            return fail("40300", "只有创建人可以删除");
        }
        store.remove("defects", defect);
        return ok("删除成功", null);
    }

    /**
     * A defect handled on the spot (defectSolveResult "0") waits for acceptance; otherwise
     * (defectSolveResult "1") it waits for review.
     */
    private BackendServer.Response createDefect(BackendServer.Request req) {
        JsonObject p = req.json;
        JsonObject station = p == null ? null : store.findOne("stations", "stationCode", Store.str(p, "stationCode"));
        if (station == null || !split(Store.str(req.user, "stationCodes")).contains(Store.str(station, "stationCode"))) {
            return fail("30002", "电站不存在");
        }
        JsonObject defect = new JsonObject();
        defect.addProperty("defectId", store.nextId("defects", "defectId"));
        defect.addProperty("createTime", now());
        defect.addProperty("creator", Store.str(req.user, "username"));
        defect.addProperty("defectSource", 1);
        defect.addProperty("stationCode", station.get("stationCode").getAsInt());
        defect.addProperty("stationName", Store.str(station, "stationName"));
        defect.addProperty("stationType", Store.str(station, "stationType"));
        defect.addProperty("isCoordination", "1");
        defect.addProperty("photoAddress", "");
        defect.add("distributeTime", JsonNull.INSTANCE);
        defect.add("overTime", JsonNull.INSTANCE);
        defect.addProperty("version", "0");
        defect.add("processData", new JsonArray());
        String invalid = describe(defect, p);
        if (invalid != null) {
            return fail("30003", invalid);
        }
        submit(req.user, defect, p, 10, "创建缺陷");
        store.insert("defects", defect);
        return ok("提交成功", null);
    }

    /** The creator edits a defect sent back to him and submits it again. */
    private BackendServer.Response changeRejected(BackendServer.Request req) {
        JsonObject p = req.json;
        JsonObject defect = p == null ? null : store.findOne("defects", "defectId", Store.str(p, "defectId"));
        BackendServer.Response refused = refuse(req.user, defect, p == null ? null : Store.str(p, "version"), "0", null);
        if (refused != null) {
            return refused;
        }
        if (!isCreator(req.user, defect)) {
            return fail("40300", "只有创建人可以修改");
        }
        JsonObject edited = defect.deepCopy();
        String invalid = describe(edited, p);
        if (invalid != null) {
            return fail("30003", invalid);
        }
        submit(req.user, edited, p, 31, "提交工单");
        for (Map.Entry<String, JsonElement> e : edited.entrySet()) {
            defect.add(e.getKey(), e.getValue());
        }
        return ok("提交成功", null);
    }

    /** Distribute (to executing, with a deadline in days, 0 for none), close (done) or reject. */
    private BackendServer.Response review(BackendServer.Request req, String action) {
        JsonObject p = req.json;
        JsonObject defect = p == null ? null : store.findOne("defects", "defectId", Store.str(p, "defectId"));
        BackendServer.Response refused = refuse(req.user, defect, p == null ? null : Store.str(p, "version"), "1",
                "workExamine_defect_review");
        if (refused != null) {
            return refused;
        }
        String proposal = Store.str(p, "defectProposal");
        if ("distribute".equals(action)) {
            int days = p.has("deadLine") ? p.get("deadLine").getAsInt() : 0;
            Calendar deadline = Calendar.getInstance();
            deadline.add(Calendar.DAY_OF_MONTH, days);
            defect.addProperty("distributeTime", now());
            defect.addProperty("overTime", days <= 0 ? NO_DEADLINE : format(deadline.getTime()));
            advance(req.user, defect, "2", 21, "审核工单", "3", proposal == null ? null : "审核意见：" + proposal);
        } else if ("close".equals(action)) {
            defect.addProperty("finishTime", now());
            advance(req.user, defect, "4", 22, "审核工单", "7", proposal == null ? null : "审核意见：" + proposal);
        } else {
            String reason = Store.str(p, "rejectReason");
            if (reason == null || reason.trim().isEmpty()) {
                return fail("30003", "请填写驳回原因");
            }
            advance(req.user, defect, "0", 23, "审核工单", "4", "驳回原因：" + reason);
        }
        return ok("操作成功", null);
    }

    /**
     * The executor's result: handled (defectSolveResult "0") goes on to acceptance; not handled
     * ("1") stays executing with the handler's opinion recorded.
     */
    private BackendServer.Response handleDefect(BackendServer.Request req) {
        JsonObject p = req.json;
        JsonObject defect = p == null ? null : store.findOne("defects", "defectId", Store.str(p, "defectId"));
        BackendServer.Response refused = refuse(req.user, defect, p == null ? null : Store.str(p, "version"), "2", null);
        if (refused != null) {
            return refused;
        }
        String result = Store.str(p, "defectSolveResult");
        String info = Store.str(p, "defectSolveInfo");
        if (!"0".equals(result) && !"1".equals(result) || "0".equals(result) && info == null) {
            return fail("30003", "请填写处理过程");
        }
        defect.add("handleData", handleData(p));
        JsonObject flow = advance(req.user, defect, "0".equals(result) ? "3" : "2", 41, "执行工单", result,
                info == null ? null : ("0".equals(result) ? "处理过程：" : "处理意见：") + info);
        solveDetails(flow, p);
        return ok("提交成功", null);
    }

    /** Acceptance: checkResult "0" passes (done), "1" fails (back to executing, with a reason). */
    private BackendServer.Response checkDefect(BackendServer.Request req) {
        JsonObject p = req.json;
        JsonObject defect = p == null ? null : store.findOne("defects", "defectId", Store.str(p, "defectId"));
        BackendServer.Response refused = refuse(req.user, defect, p == null ? null : Store.str(p, "version"), "3",
                "workExamine_defect_check");
        if (refused != null) {
            return refused;
        }
        String info = Store.str(p, "checkInfo");
        if ("0".equals(Store.str(p, "checkResult"))) {
            defect.addProperty("finishTime", now());
            advance(req.user, defect, "4", 51, "验收工单", "6", info == null ? null : "验收意见：" + info);
        } else if (info == null) {
            return fail("30003", "请填写不合格原因");
        } else {
            advance(req.user, defect, "2", 51, "验收工单", "5", "验收意见：" + info);
        }
        return ok("审核成功", null);
    }

    // ---- defect helpers ----

    /**
     * Why the request may not change the defect, or null: unknown defect, another state or
     * version than the request saw (70001), or a right the user lacks.
     */
    private BackendServer.Response refuse(JsonObject user, JsonObject defect, String version, String status, String right) {
        if (defect == null || !canSee(user, defect)) {
            return fail("30004", "缺陷不存在");
        }
        if (right != null && !hasRight(user, right)) {
            return fail("40300", "没有操作权限");
        }
        if (!status.equals(Store.str(defect, "defectStatus")) || version == null
                || !version.equals(Store.str(defect, "version"))) {
            return fail(STATE_CHANGED, "当前消缺状态已改变");
        }
        return null;
    }

    /**
     * Copies the defect's description from a create or change request, with the names looked up;
     * the error message when something required is missing or unknown.
     */
    private String describe(JsonObject defect, JsonObject p) {
        String station = Store.str(defect, "stationCode");
        if (p.has("stationCode") && !station.equals(Store.str(p, "stationCode"))) {
            JsonObject other = store.findOne("stations", "stationCode", Store.str(p, "stationCode"));
            if (other == null) {
                return "电站不存在";
            }
            station = Store.str(other, "stationCode");
            defect.addProperty("stationCode", other.get("stationCode").getAsInt());
            defect.addProperty("stationName", Store.str(other, "stationName"));
            defect.addProperty("stationType", Store.str(other, "stationType"));
        }
        JsonObject device = null;
        for (JsonObject row : store.rows("devices")) {
            if (station.equals(Store.str(row, "stationCode")) && device == null) {
                device = findDevice(row, Store.str(p, "deviceCode"));
            }
        }
        if (device == null || !Store.str(device, "deviceTypeCode").equals(Store.str(p, "deviceTypeCode"))) {
            return "请选择设备";
        }
        String deviceType = Store.str(device, "deviceTypeCode");
        JsonObject parentType = null;
        JsonObject type = null;
        // The fault-type tree of a device type: its defect classes, each holding the defect types.
        for (JsonObject row : store.find("faultTypes", r -> deviceType.equals(Store.str(r, "deviceTypeCode")))) {
            for (JsonElement parent : row.getAsJsonArray("list")) {
                for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("list")) {
                    if (Store.str(child.getAsJsonObject(), "id").equals(Store.str(p, "defectTypeCode"))) {
                        parentType = parent.getAsJsonObject();
                        type = child.getAsJsonObject();
                    }
                }
            }
        }
        if (type == null) {
            return "请选择缺陷类型";
        }
        String level = Store.str(p, "defectLevel");
        if (!Arrays.asList("1", "2", "3").contains(level)) {
            return "请选择缺陷级别";
        }
        String text = Store.str(p, "defectDescribe");
        if (text == null || text.trim().isEmpty()) {
            return "请填写缺陷描述";
        }
        defect.add("deviceCode", device.get("deviceCode"));
        defect.add("deviceName", device.get("deviceName"));
        defect.add("deviceTypeCode", device.get("deviceTypeCode"));
        defect.add("deviceTypeName", device.get("deviceTypeName"));
        defect.add("partitionCode", p.has("partitionCode") ? p.get("partitionCode") : JsonNull.INSTANCE);
        defect.add("partitionName", p.has("partitionName") ? p.get("partitionName") : JsonNull.INSTANCE);
        defect.addProperty("defectParentTypeCode", Store.str(parentType, "id"));
        defect.add("defectParentTypeName", parentType.get("name"));
        defect.add("defectTypeCode", type.get("id"));
        defect.add("defectTypeName", type.get("name"));
        defect.addProperty("defectLevel", Integer.parseInt(level));
        defect.addProperty("defectDescribe", text.trim());
        defect.addProperty("photoAddress", p.has("photoAddress") ? Store.str(p, "photoAddress") : "");
        return null;
    }

    /** Records a (re)submission: handled on the spot goes to acceptance, otherwise to review. */
    private void submit(JsonObject user, JsonObject defect, JsonObject p, int flowCode, String flowName) {
        String result = "0".equals(Store.str(p, "defectSolveResult")) ? "0" : "1";
        String info = Store.str(p, "defectSolveInfo");
        defect.add("handleData", handleData(p));
        JsonObject flow = advance(user, defect, "0".equals(result) ? "3" : "1", flowCode, flowName, result,
                info == null ? null : ("0".equals(result) ? "处理过程：" : "处理意见：") + info);
        solveDetails(flow, p);
    }

    private static JsonObject handleData(JsonObject p) {
        JsonObject handle = new JsonObject();
        handle.addProperty("status", "0".equals(Store.str(p, "defectSolveResult")) ? 1 : 0);
        handle.add("defectSolveInfo", p.has("defectSolveInfo") ? p.get("defectSolveInfo") : JsonNull.INSTANCE);
        handle.add("defectSolveResult", p.get("defectSolveResult"));
        handle.add("replaceParts", p.has("replaceParts") ? p.get("replaceParts") : JsonNull.INSTANCE);
        handle.add("defectProposal", p.has("defectSolveInfo") ? p.get("defectSolveInfo") : JsonNull.INSTANCE);
        return handle;
    }

    private static void solveDetails(JsonObject flow, JsonObject p) {
        String parts = Store.str(p, "replaceParts");
        flow.addProperty("replaceParts", parts == null ? null : "更换部件：" + parts);
        flow.addProperty("reasonDesc", Store.str(p, "reasonDesc"));
        flow.addProperty("photoAddress", p.has("photoSolveAddress") ? Store.str(p, "photoSolveAddress") : "");
    }

    /** Moves the defect to a new state, raises its version and appends the step to its history. */
    private JsonObject advance(JsonObject user, JsonObject defect, String status, int flowCode, String flowName,
                               String handleStatus, String proposal) {
        defect.addProperty("defectStatus", status);
        defect.addProperty("version", String.valueOf(Integer.parseInt(Store.str(defect, "version")) + 1));
        JsonArray process = defect.getAsJsonArray("processData");
        JsonObject flow = new JsonObject();
        flow.addProperty("flowId", nextFlowId());
        flow.addProperty("handleStatus", handleStatus);
        flow.addProperty("flowCode", flowCode);
        flow.addProperty("flowName", flowName);
        flow.addProperty("operateTime", now());
        flow.addProperty("operateUser", Store.str(user, "userFullName"));
        flow.addProperty("defectProposal", proposal);
        flow.add("replaceParts", JsonNull.INSTANCE);
        flow.addProperty("photoAddress", "");
        flow.add("reasonDesc", JsonNull.INSTANCE);
        process.add(flow);
        return flow;
    }

    private long nextFlowId() {
        long max = 0;
        for (JsonObject defect : store.rows("defects")) {
            for (JsonElement flow : defect.getAsJsonArray("processData")) {
                max = Math.max(max, flow.getAsJsonObject().get("flowId").getAsLong());
            }
        }
        return max + 1;
    }

    // ---- orders as the lists show them ----

    /** Defects and inspections of the user's stations as work-order rows, each with its source row under "source". */
    private List<JsonObject> visibleOrders(JsonObject user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject defect : store.rows("defects")) {
            if (!canSee(user, defect)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderId", Store.str(defect, "defectId"));
            o.addProperty("orderType", 1);
            common(o, defect);
            o.addProperty("status", Store.str(defect, "defectStatus"));
            o.addProperty("level", defect.get("defectLevel").getAsInt());
            o.addProperty("isCoordination", Integer.parseInt(Store.str(defect, "isCoordination")));
            for (String f : new String[]{"deviceCode", "deviceName", "deviceTypeName", "defectParentTypeName",
                    "defectTypeName", "partitionName", "version"}) {
                o.add(f, defect.has(f) ? defect.get(f) : JsonNull.INSTANCE);
            }
            for (String f : new String[]{"deviceTypeCode", "defectParentTypeCode", "defectTypeCode", "partitionCode"}) {
                String v = Store.str(defect, f);
                o.addProperty(f, v == null ? 0 : Integer.parseInt(v));
            }
            o.addProperty("describe", Store.str(defect, "defectDescribe"));
            o.addProperty("startTime", Store.str(defect, "createTime"));
            o.addProperty("deadLine", Store.str(defect, "overTime"));
            o.addProperty("isHistory", isCreator(user, defect) ? "0" : "1");
            o.add("source", defect);
            orders.add(o);
        }
        for (JsonObject inspection : store.rows("inspections")) {
            if (!canSee(user, inspection)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderId", Store.str(inspection, "inspectId"));
            o.addProperty("orderType", 0);
            common(o, inspection);
            o.addProperty("status", Store.str(inspection, "inspectStatus"));
            o.addProperty("inspectName", Store.str(inspection, "inspectName"));
            o.addProperty("deviceTypeName", Store.str(inspection, "deviceTypeNames"));
            o.addProperty("describe", Store.str(inspection, "inspectName"));
            o.addProperty("startTime", Store.str(inspection, "createTime"));
            o.addProperty("deadLine", Store.str(inspection, "deadLine"));
            String id = Store.str(inspection, "inspectId");
            boolean going = !store.find("inspectTracks", t -> id.equals(Store.str(t, "inspectId"))
                    && t.get("going").getAsBoolean()).isEmpty();
            o.addProperty("inspectTrackStatus", going ? 0 : 1);
            o.addProperty("isCoordination", 1);
            o.addProperty("isHistory", "0");
            o.addProperty("version", "1");
            o.add("source", inspection);
            orders.add(o);
        }
        return orders;
    }

    private void common(JsonObject order, JsonObject source) {
        order.addProperty("stationCode", source.get("stationCode").getAsInt());
        order.addProperty("stationName", Store.str(source, "stationName"));
        order.addProperty("stationType", Integer.parseInt(Store.str(source, "stationType")));
        order.addProperty("isOvertime", overtime(source));
    }

    /** Past its deadline (a defect's overTime, an inspection's deadLine) and not done. */
    private static boolean overtime(JsonObject source) {
        boolean defect = source.has("defectId");
        Date deadline = parse(Store.str(source, defect ? "overTime" : "deadLine"));
        String status = Store.str(source, defect ? "defectStatus" : "inspectStatus");
        return deadline != null && !"4".equals(status) && deadline.before(new Date());
    }

    private static String creator(JsonObject source) {
        JsonArray process = source.getAsJsonArray("processData");
        return process.size() == 0 ? null : Store.str(process.get(0).getAsJsonObject(), "operateUser");
    }

    private static boolean isCreator(JsonObject user, JsonObject defect) {
        return Store.str(user, "userFullName").equals(creator(defect));
    }

    private static Set<String> operators(JsonObject source) {
        Set<String> names = new HashSet<>();
        for (JsonElement flow : source.getAsJsonArray("processData")) {
            names.add(Store.str(flow.getAsJsonObject(), "operateUser"));
        }
        return names;
    }

    private static boolean canSee(JsonObject user, JsonObject source) {
        return split(Store.str(user, "stationCodes")).contains(Store.str(source, "stationCode"));
    }

    private static boolean hasRight(JsonObject user, String right) {
        return split(Store.str(user, "right")).contains(right);
    }

    /** The full names of the given usernames (the process history names people by full name). */
    private Set<String> fullNames(Set<String> usernames) {
        if (usernames == null) {
            return null;
        }
        Set<String> names = new HashSet<>();
        for (String username : usernames) {
            JsonObject user = store.findOne("users", "username", username);
            if (user != null) {
                names.add(Store.str(user, "userFullName"));
            }
        }
        return names;
    }

    private static JsonObject findDevice(JsonObject device, String code) {
        if (code != null && code.equals(Store.str(device, "deviceCode"))) {
            return device;
        }
        JsonArray subs = device.getAsJsonArray("subDevices");
        for (int i = 0; subs != null && i < subs.size(); i++) {
            JsonObject found = findDevice(subs.get(i).getAsJsonObject(), code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- values ----

    /** A comma list as a set, or null for "all" (missing, empty or "-1"). */
    private static Set<String> filter(String value) {
        if (value == null || value.trim().isEmpty() || value.trim().equals("-1")) {
            return null;
        }
        return split(value);
    }

    private static Set<String> split(String value) {
        Set<String> set = new HashSet<>();
        if (value != null) {
            for (String s : value.split(",")) {
                if (!s.trim().isEmpty()) {
                    set.add(s.trim());
                }
            }
        }
        return set;
    }

    private static boolean in(Set<String> filter, String value) {
        return filter == null || filter.contains(value);
    }

    private static boolean intersects(Set<String> a, Set<String> b) {
        for (String s : a) {
            if (b.contains(s)) {
                return true;
            }
        }
        return false;
    }

    private static int jsonInt(BackendServer.Request req, String name, int def) {
        String v = req.jsonString(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    /** Time keys of the list filter: 1 today, 2 the last three days, 3 a week, 4 a month. */
    private static boolean withinTime(String key, String time) {
        int[] days = {0, 0, 2, 6, 29};
        if (key == null || !key.matches("[1-4]")) {
            return true;
        }
        Date start = parse(time);
        Calendar from = startOfDay(new Date());
        from.add(Calendar.DAY_OF_MONTH, -days[Integer.parseInt(key)]);
        return start != null && !start.before(from.getTime());
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
