/*
 * Part of the backend stand-in (see BackendServer): the shared endpoints of the common module,
 * file upload (the bytes are kept and served back at the returned URL) and the fault-type tree,
 * read from the "faultTypes" table, whose rows carry the stationType / objectType /
 * deviceTypeCode they apply to next to the tree node (id, name, list).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class CommonRoutes {
    private final BackendServer server;
    private final Store store;
    /** file id -> uploaded part */
    private final Map<String, BackendServer.Part> files = new HashMap<>();

    private CommonRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(BackendServer server) {
        CommonRoutes r = new CommonRoutes(server);
        server.route("POST", "/api/v3/uploadfile/multiple", r::upload);
        server.openRoute("GET", "/files/([^/]+)/[^/]*", r::download);
        server.route("GET", "/api/v3/faulttype/getlist", r::faultTypes);
    }

    private BackendServer.Response upload(BackendServer.Request req) throws UnsupportedEncodingException {
        Map<String, String> urls = new LinkedHashMap<>();
        for (BackendServer.Part part : req.parts) {
            if (part.fileName == null) {
                continue;
            }
            String id = BackendServer.randomToken().substring(0, 16);
            files.put(id, part);
            urls.put(part.fileName, server.url() + "/files/" + id + "/"
                    + URLEncoder.encode(part.fileName, "UTF-8").replace("+", "%20"));
        }
        if (urls.isEmpty()) {
            return fail("30001", "没有上传文件");
        }
        return ok(urls);
    }

    private BackendServer.Response download(BackendServer.Request req) {
        BackendServer.Part part = files.get(req.group(1));
        if (part == null) {
            return BackendServer.envelope(404, "40400", "文件不存在", null);
        }
        String type = part.contentType == null ? "application/octet-stream" : part.contentType;
        return new BackendServer.Response(200, type, part.bytes);
    }

    /** A filter left out of the query does not narrow the list. */
    private BackendServer.Response faultTypes(BackendServer.Request req) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : store.rows("faultTypes")) {
            if (matches(req, row, "stationType") && matches(req, row, "objectType") && matches(req, row, "deviceTypeCode")) {
                JsonObject node = new JsonObject();
                node.add("id", row.get("id"));
                node.add("name", row.get("name"));
                node.add("list", row.get("list"));
                result.add(node);
            }
        }
        return ok(result);
    }

    private static boolean matches(BackendServer.Request req, JsonObject row, String field) {
        String wanted = req.param(field);
        return wanted == null || wanted.isEmpty() || wanted.trim().equals(Store.str(row, field));
    }
}
