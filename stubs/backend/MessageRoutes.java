/*
 * Part of the backend stand-in (see BackendServer): the message configuration of the settings
 * module, whether a user's device gets work-order reminders ("messageConfigs", one row per user).
 */
package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

class MessageRoutes {
    private final Store store;

    private MessageRoutes(BackendServer server) {
        this.store = server.store();
    }

    static void register(BackendServer server) {
        MessageRoutes r = new MessageRoutes(server);
        server.route("GET", "/api/v3/message/getconfigure", r::getConfig);
        server.route("POST", "/api/v3/message/changeconfigure", r::changeConfig);
    }

    /** A user with nothing saved yet gets reminders on, for no device. */
    private BackendServer.Response getConfig(BackendServer.Request req) {
        String username = req.param("username");
        if (!SetRoutes.ownName(req, username)) {
            return fail("30201", "用户名与当前用户不符");
        }
        JsonObject config = store.findOne("messageConfigs", "username", username);
        JsonObject data = new JsonObject();
        data.addProperty("isPush", config == null ? "1" : str(config, "isPush"));
        data.addProperty("deviceId", config == null ? null : str(config, "deviceId"));
        data.addProperty("username", username);
        return ok(data);
    }

    /** isExist "1" registers the device and keeps a saved isPush; "0" sets isPush. */
    private BackendServer.Response changeConfig(BackendServer.Request req) {
        String username = req.jsonString("username");
        String isPush = req.jsonString("isPush");
        if (!SetRoutes.ownName(req, username)) {
            return fail("30201", "用户名与当前用户不符");
        }
        if (!"0".equals(isPush) && !"1".equals(isPush)) {
            return fail("30202", "推送状态无效");
        }
        JsonObject config = store.findOne("messageConfigs", "username", username);
        if (config == null) {
            config = new JsonObject();
            config.addProperty("username", username);
            store.insert("messageConfigs", config);
        } else if ("1".equals(req.jsonString("isExist"))) {
            config.addProperty("deviceId", req.jsonString("deviceId"));
            return ok(null);
        }
        config.addProperty("deviceId", req.jsonString("deviceId"));
        config.addProperty("isPush", isPush);
        return ok("设置成功", null);
    }
}
