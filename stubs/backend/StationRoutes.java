/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the station module. A user
 * sees the stations in his stationCodes. The station rows come from "stations"; the latest
 * readings of each station (status, power, day/month/year generation, resource) from
 * "stationMonitor"; its day curve (UTC times of day) from "powerCurves"; its daily generation and
 * resource, one row per month with one value per day, from "dailyGeneration"; its losses from
 * "lostPower"; its alarms from "alarms"; the unit config of the enterprise from "monitorConfig".
 * A station's open work orders are its defects and inspections in state 1-3 (defects: "1" to
 * review, "2" being handled, "3" to accept; inspections: "2" being executed, "3" to accept), in
 * the rows of the work-order list; OrderRoutes and InspectionRoutes change their states.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

class StationRoutes {
    private static final List<String> OPEN_STATES = Arrays.asList("1", "2", "3");

    private final Store store;

    private StationRoutes(BackendServer server) {
        this.store = server.store();
    }

    static void register(BackendServer server) {
        StationRoutes r = new StationRoutes(server);
        server.route("GET", "/api/v3/station/monitor/conf", r::config);
        server.route("GET", "/api/v3/station/datalist", r::dataList);
        server.route("GET", "/api/v3/monitor/stationsummary/app/[^/]+", r::summary);
        server.route("POST", "/api/v3/monitor/stations/app", r::stations);
        server.route("GET", "/api/v3/monitor/station/app/(\\d+)/([^/]+)/([^/]+)", r::detail);
        server.route("GET", "/api/v3/monitor/station/historybymonth/(\\d+)/(\\d+)", r::yearHistory);
        server.route("GET", "/api/v3/monitor/station/historybymonth/(\\d+)/(\\d+)/(\\d+)", r::monthHistory);
        server.route("POST", "/api/v3/performance/operationanalysis/app/lostpower", r::lostPower);
        server.route("GET", "/api/v3/workorder/executing/(\\d+)/(\\d+)/(\\d+)", r::executingOrders);
    }

    private BackendServer.Response config(BackendServer.Request req) {
        JsonObject row = store.findOne("monitorConfig", "enterpriseCode", str(req.user, "enterpriseId"));
        if (row == null) {
            return ok(null);
        }
        JsonObject data = new JsonObject();
        for (String f : Arrays.asList("realTimePower", "realCapacity", "power")) {
            data.add(f, row.get(f));
        }
        return ok(data);
    }

    private BackendServer.Response dataList(BackendServer.Request req) {
        return ok(userStations(req));
    }

    /** Totals of the user's stations, and of their solar (type 1) and wind (type 0) parts. */
    private BackendServer.Response summary(BackendServer.Request req) {
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        int[] resourceCounts = new int[2];
        for (JsonObject station : userStations(req)) {
            JsonObject now = monitor(station);
            String part = "1".equals(str(station, "stationType")) ? "pv" : "wind";
            add(sums, "yearGen", str(now, "yearPower"));
            add(sums, "stationCapacity", str(station, "stationCapacity"));
            add(sums, "stationUnitCount", str(station, "stationUnitCount"));
            add(sums, part + "OutputPower", str(now, "stationPower"));
            add(sums, part + "DayGen", str(now, "dayPower"));
            add(sums, part + "MonthGen", str(now, "monthPower"));
            add(sums, part + "YearGen", str(now, "yearPower"));
            add(sums, part + "StationUnit", str(station, "stationUnitCount"));
            add(sums, part + "StationCapacity", str(station, "stationCapacity"));
            if (add(sums, part + "ResourceValue", str(now, "dayResources"))) {
                resourceCounts[part.equals("pv") ? 0 : 1]++;
            }
        }
        // The resource of a part is the mean over its stations that report one.
        average(sums, "pvResourceValue", resourceCounts[0]);
        average(sums, "windResourceValue", resourceCounts[1]);
        JsonObject data = new JsonObject();
        for (Map.Entry<String, BigDecimal> e : sums.entrySet()) {
            data.addProperty(e.getKey(), e.getValue().stripTrailingZeros().toPlainString());
        }
        return ok(data);
    }

    /**
     * The user's stations narrowed by the lists of the body (stationCodes, stationType,
     * warningStatus 0 no alarm / 1 alarms, stationStatus); a list left out or empty does not narrow.
     */
    private BackendServer.Response stations(BackendServer.Request req) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject station : userStations(req)) {
            JsonObject now = monitor(station);
            String code = str(station, "stationCode");
            int alarms = alarms(code).size();
            if (allowed(req, "stationCodes", code) && allowed(req, "stationType", str(station, "stationType"))
                    && allowed(req, "warningStatus", alarms > 0 ? "1" : "0")
                    && allowed(req, "stationStatus", str(now, "stationStatus"))) {
                JsonObject item = new JsonObject();
                for (String f : Arrays.asList("stationCode", "stationName", "stationType", "stationCapacity")) {
                    item.add(f, station.get(f));
                }
                for (String f : Arrays.asList("stationStatus", "stationPower", "dayPower", "instantaneous", "dataBeginDate")) {
                    item.add(f, now.get(f));
                }
                item.addProperty("alarmNum", String.valueOf(alarms));
                result.add(item);
            }
        }
        return ok(result);
    }

    /** A station's readings, its curve between the two UTC times, its alarms and open orders. */
    private BackendServer.Response detail(BackendServer.Request req) throws ParseException {
        JsonObject station = userStation(req, req.group(1));
        if (station == null) {
            return fail("20041", "无权查看该电站");
        }
        JsonObject now = monitor(station);
        JsonObject data = new JsonObject();
        data.addProperty("stationCode", str(station, "stationCode"));
        data.add("stationName", station.get("stationName"));
        data.addProperty("stationType", str(station, "stationType"));
        data.addProperty("stationUnitCount", str(station, "stationUnitCount"));
        data.add("stationCapacity", station.get("stationCapacity"));
        for (String f : Arrays.asList("stationStatus", "stationPower", "dayPower", "monthPower", "yearPower", "dayResources")) {
            data.add(f, now.get(f));
        }
        data.add("resourceAndOutputPower", curve(str(station, "stationCode"), utc(req.group(2)), utc(req.group(3))));
        Map<Integer, Integer> levels = new TreeMap<>();
        for (JsonObject alarm : alarms(str(station, "stationCode"))) {
            levels.merge(alarm.get("warningLevel").getAsInt(), 1, Integer::sum);
        }
        JsonArray summary = new JsonArray();
        for (Map.Entry<Integer, Integer> e : levels.entrySet()) {
            JsonObject level = new JsonObject();
            level.addProperty("Level", e.getKey());
            level.addProperty("Count", e.getValue());
            summary.add(level);
        }
        data.add("alertSummary", summary);
        data.addProperty("workOrderCount", String.valueOf(openOrders(str(station, "stationCode")).size()));
        return ok(data);
    }

    private BackendServer.Response monthHistory(BackendServer.Request req) {
        JsonObject station = userStation(req, req.group(1));
        if (station == null) {
            return fail("20041", "无权查看该电站");
        }
        int year = Integer.parseInt(req.group(2));
        int month = Integer.parseInt(req.group(3));
        JsonArray days = new JsonArray();
        JsonObject row = monthRow(station, year, month);
        if (row != null) {
            JsonArray gen = row.getAsJsonArray("eqpGen");
            JsonArray resource = row.getAsJsonArray("resource");
            for (int i = 0; i < gen.size(); i++) {
                days.add(point(String.valueOf(i + 1), gen.get(i).getAsString(), resource.get(i).getAsString()));
            }
        }
        JsonObject data = history(station, year, days);
        data.addProperty("month", month);
        return ok(data);
    }

    /** One point per month of the year that has daily values: their sum, and the resource's. */
    private BackendServer.Response yearHistory(BackendServer.Request req) {
        JsonObject station = userStation(req, req.group(1));
        if (station == null) {
            return fail("20041", "无权查看该电站");
        }
        int year = Integer.parseInt(req.group(2));
        JsonArray months = new JsonArray();
        for (int month = 1; month <= 12; month++) {
            JsonObject row = monthRow(station, year, month);
            if (row != null) {
                boolean wind = "0".equals(str(station, "stationType"));
                months.add(point(String.valueOf(month), sum(row.getAsJsonArray("eqpGen")).toPlainString(),
                        resourceOf(row.getAsJsonArray("resource"), wind).toPlainString()));
            }
        }
        JsonObject data = history(station, year, months);
        JsonObject now = monitor(station);
        String plan = str(now, "yearPlan");
        if (plan != null && data.has("eqpGen") && !data.get("eqpGen").isJsonNull()) {
            data.addProperty("planGenRate", new BigDecimal(str(data, "eqpGen")).multiply(new BigDecimal(100))
                    .divide(new BigDecimal(plan), 2, RoundingMode.HALF_UP).toPlainString());
        }
        return ok(data);
    }

    /**
     * Losses of the month (dateType "day") or of the year ("month"), summed per fault; total is
     * the sum of all of them.
     */
    private BackendServer.Response lostPower(BackendServer.Request req) {
        String code = req.jsonString("stationCode");
        String dateType = req.jsonString("dateType");
        String year = req.jsonString("year");
        if (userStation(req, code) == null || year == null || dateType == null) {
            return fail("20042", "参数错误");
        }
        String prefix = "day".equals(dateType) ? String.format("%s-%02d-", year, Integer.parseInt(req.jsonString("month"))) : year + "-";
        Map<String, BigDecimal[]> faults = new LinkedHashMap<>();
        BigDecimal total = null;
        for (JsonObject row : store.rows("lostPower")) {
            if (code.equals(str(row, "stationCode")) && str(row, "date").startsWith(prefix)) {
                BigDecimal[] sums = faults.computeIfAbsent(str(row, "faultName"), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                sums[0] = sums[0].add(new BigDecimal(str(row, "lostHour")));
                sums[1] = sums[1].add(new BigDecimal(str(row, "lostPower")));
                total = (total == null ? BigDecimal.ZERO : total).add(new BigDecimal(str(row, "lostPower")));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> e : faults.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("faultName", e.getKey());
            item.addProperty("lostHour", e.getValue()[0].toPlainString());
            item.addProperty("lostPower", e.getValue()[1].toPlainString());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total == null ? null : total.toPlainString());
        data.add("dataList", list);
        return ok(data);
    }

    /** The station's open orders, newest first, one page of pageSize. */
    private BackendServer.Response executingOrders(BackendServer.Request req) {
        if (userStation(req, req.group(1)) == null) {
            return fail("20041", "无权查看该电站");
        }
        List<JsonObject> orders = openOrders(req.group(1));
        orders.sort((a, b) -> String.valueOf(str(b, "startTime")).compareTo(String.valueOf(str(a, "startTime"))));
        int page = Integer.parseInt(req.group(2));
        int size = Integer.parseInt(req.group(3));
        int from = Math.min(orders.size(), Math.max(0, (page - 1) * size));
        return ok(orders.subList(from, Math.min(orders.size(), from + size)));
    }

    // ---- helpers ----

    private List<JsonObject> userStations(BackendServer.Request req) {
        List<String> codes = Arrays.asList(String.valueOf(str(req.user, "stationCodes")).split(","));
        return store.find("stations", s -> codes.contains(str(s, "stationCode")));
    }

    private JsonObject userStation(BackendServer.Request req, String code) {
        for (JsonObject station : userStations(req)) {
            if (str(station, "stationCode").equals(code)) {
                return station;
            }
        }
        return null;
    }

    private JsonObject monitor(JsonObject station) {
        JsonObject row = store.findOne("stationMonitor", "stationCode", str(station, "stationCode"));
        return row == null ? new JsonObject() : row;
    }

    private List<JsonObject> alarms(String code) {
        return store.find("alarms", a -> code.equals(str(a, "stationCode")));
    }

    private List<JsonObject> openOrders(String code) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject defect : store.find("defects", d -> code.equals(str(d, "stationCode"))
                && OPEN_STATES.contains(str(d, "defectStatus")))) {
            JsonObject o = order(defect, str(defect, "defectId"), 1, str(defect, "defectStatus"));
            o.add("level", defect.get("defectLevel"));
            o.addProperty("isCoordination", Integer.parseInt(str(defect, "isCoordination")));
            for (String f : Arrays.asList("deviceCode", "deviceName", "deviceTypeCode", "deviceTypeName",
                    "defectParentTypeCode", "defectParentTypeName", "defectTypeCode", "defectTypeName", "version")) {
                o.add(f, defect.get(f));
            }
            o.add("describe", defect.get("defectDescribe"));
            o.add("deadLine", defect.get("overTime"));
            o.addProperty("isOvertime", "1".equals(str(defect, "isOverTime")));
            orders.add(o);
        }
        for (JsonObject inspection : store.find("inspections", i -> code.equals(str(i, "stationCode"))
                && OPEN_STATES.contains(str(i, "inspectStatus")))) {
            String id = str(inspection, "inspectId");
            JsonObject o = order(inspection, id, 0, str(inspection, "inspectStatus"));
            o.add("inspectName", inspection.get("inspectName"));
            o.add("describe", inspection.get("inspectName"));
            o.add("deviceTypeName", inspection.get("deviceTypeNames"));
            o.add("deadLine", inspection.get("deadLine"));
            // 0: a track of the inspection is going
            boolean going = !store.find("inspectTracks", t -> id.equals(str(t, "inspectId"))
                    && t.get("going").getAsBoolean()).isEmpty();
            o.addProperty("inspectTrackStatus", going ? 0 : 1);
            o.addProperty("version", "1");
            orders.add(o);
        }
        return orders;
    }

    private static JsonObject order(JsonObject source, String id, int orderType, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderType", orderType);
        o.addProperty("status", status);
        o.add("stationCode", source.get("stationCode"));
        o.add("stationName", source.get("stationName"));
        o.addProperty("stationType", Integer.parseInt(str(source, "stationType")));
        o.add("startTime", source.get("createTime"));
        o.addProperty("isHistory", "0");
        return o;
    }

    private JsonObject monthRow(JsonObject station, int year, int month) {
        String key = String.format("%d-%02d", year, month);
        for (JsonObject row : store.rows("dailyGeneration")) {
            if (str(row, "stationCode").equals(str(station, "stationCode")) && key.equals(str(row, "month"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The figures of a period from its points: generation summed, the resource summed for solar
     * (radiation) and averaged for wind (speed), equivalent hours = generation / capacity. A period
     * without points has no figures.
     */
    private JsonObject history(JsonObject station, int year, JsonArray points) {
        JsonObject now = monitor(station);
        JsonObject data = new JsonObject();
        data.add("stationCode", station.get("stationCode"));
        data.add("stationName", station.get("stationName"));
        data.add("stationType", station.get("stationType"));
        data.addProperty("year", year);
        data.add("dateBeginDate", now.get("dataBeginDate"));
        data.add("fromResourceType", now.get("fromResourceType"));
        data.add("genAndresource", points);
        if (points.size() > 0) {
            JsonArray gen = new JsonArray();
            JsonArray resource = new JsonArray();
            for (JsonElement p : points) {
                gen.add(p.getAsJsonObject().get("eqpGen"));
                resource.add(p.getAsJsonObject().get("resource"));
            }
            BigDecimal total = sum(gen);
            boolean wind = "0".equals(str(station, "stationType"));
            data.addProperty("eqpGen", total.toPlainString());
            data.addProperty("resourceValue", (wind ? average(resource) : sum(resource)).toPlainString());
            // 万kWh * 10000 / (MW * 1000)
            data.addProperty("eqpWorkedHour", total.multiply(BigDecimal.TEN)
                    .divide(new BigDecimal(str(station, "stationCapacity")), 1, RoundingMode.HALF_UP).toPlainString());
            for (String f : Arrays.asList("pr", "eqpWorkedRate", "stationWorkedRate", "integratedUsedGenRate")) {
                data.add(f, now.get(f));
            }
        }
        return data;
    }

    private BigDecimal resourceOf(JsonArray values, boolean wind) {
        return wind ? average(values) : sum(values);
    }

    private static JsonObject point(String date, String gen, String resource) {
        JsonObject p = new JsonObject();
        p.addProperty("date", date);
        p.addProperty("eqpGen", gen);
        p.addProperty("resource", resource);
        return p;
    }

    private static BigDecimal sum(JsonArray values) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement v : values) {
            total = total.add(new BigDecimal(v.getAsString()));
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal average(JsonArray values) {
        return sum(values).divide(new BigDecimal(values.size()), 1, RoundingMode.HALF_UP);
    }

    /** The day curve laid on every day from start to end, keeping the points between them. */
    private JsonArray curve(String code, Date start, Date end) {
        JsonArray points = new JsonArray();
        JsonObject row = store.findOne("powerCurves", "stationCode", code);
        if (row == null) {
            return points;
        }
        JsonArray times = row.getAsJsonArray("times");
        SimpleDateFormat iso = utcFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.setTime(start);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (; !day.getTime().after(end); day.add(Calendar.DAY_OF_MONTH, 1)) {
            for (int i = 0; i < times.size(); i++) {
                String[] hm = times.get(i).getAsString().split(":");
                long at = day.getTimeInMillis() + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60000L;
                if (at >= start.getTime() && at <= end.getTime()) {
                    JsonObject p = new JsonObject();
                    p.addProperty("utc", iso.format(new Date(at)));
                    p.add("stationPower", row.getAsJsonArray("stationPower").get(i));
                    p.add("instantaneous", row.getAsJsonArray("instantaneous").get(i));
                    points.add(p);
                }
            }
        }
        return points;
    }

    /** Adds a number to the named sum; false when there was none to add. */
    private static boolean add(Map<String, BigDecimal> sums, String key, String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        sums.merge(key, new BigDecimal(value), BigDecimal::add);
        return true;
    }

    private static void average(Map<String, BigDecimal> sums, String key, int count) {
        if (count > 0) {
            sums.put(key, sums.get(key).divide(new BigDecimal(count), 1, RoundingMode.HALF_UP));
        }
    }

    /** True when the body has no list or an empty one under key, or the list holds value. */
    private static boolean allowed(BackendServer.Request req, String key, String value) {
        if (req.json == null || !req.json.has(key) || !req.json.get(key).isJsonArray()
                || req.json.getAsJsonArray(key).size() == 0) {
            return true;
        }
        for (JsonElement e : req.json.getAsJsonArray(key)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static Date utc(String text) throws ParseException {
        return utcFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(text);
    }

    private static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
