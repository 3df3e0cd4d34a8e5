package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the shared library's own endpoints. The cloud config items, the check
 * whether a community takes online payment of a kind (closed ones answer type 2 with their notice) and
 * the payment channels a community offers; each answer is computed from what was sent and what was
 * published here.
 */
public final class SharedApiEndpoints {

    /** identifier -> config item (any JSON-like value). */
    public final Map<String, Object> configs = new ConcurrentHashMap<>();
    /** "communityId/apiType" -> closure notice ({title, tips, remark}). */
    public final Map<String, Map<String, Object>> closures = new ConcurrentHashMap<>();
    /** community id -> pay type (4 WeChat, 3 Alipay, 20 CMB) -> channel (e.g. ICBC); the first is the default. */
    public final Map<String, Map<Integer, String>> payChannels = new ConcurrentHashMap<>();

    public static SharedApiEndpoints register(StubBackend backend) {
        SharedApiEndpoints api = new SharedApiEndpoints();
        backend.route("GET", "/joy_app_business/common/client/configs", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            api.configs.forEach((id, item) -> {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("itemType", item instanceof Map ? "object" : "value");
                entry.put("identifier", id);
                entry.put("item", item);
                items.add(entry);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fixedItems", new ArrayList<>());
            data.put("unfixedItems", items);
            return data;
        });
        backend.route("POST", "/charge/checkCommunity", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            String apiType = call.body == null || !call.body.has("apiType") ? null : call.body.get("apiType").getAsString();
            if (apiType == null) return new StubBackend.Failure(400, "缺少业务类型");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", 1);
            if (call.body.has("communityIds") && call.body.get("communityIds").isJsonArray()) {
                for (JsonElement id : call.body.getAsJsonArray("communityIds")) {
                    Map<String, Object> closure = api.closures.get(id.getAsString() + "/" + apiType);
                    if (closure != null) {
                        data.putAll(closure);
                        data.put("type", 2);
                        break;
                    }
                }
            }
            return data;
        });
        backend.route("POST", "/charge/community/getTradePayTypes", call -> {
            String community = call.body == null || !call.body.has("communityId") ? null : call.body.get("communityId").getAsString();
            Map<Integer, String> channels = community == null ? null : api.payChannels.get(community);
            if (channels == null || channels.isEmpty()) return new StubBackend.Failure(404, "该小区未开通线上缴费");
            List<Map<String, Object>> infos = new ArrayList<>();
            channels.forEach((type, channel) -> {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("tradePayType", String.valueOf(type));
                info.put("payChannel", channel);
                info.put("bizInfo", community);
                infos.add(info);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payType2AdvMap", new LinkedHashMap<>());
            data.put("defaultTradePayType", infos.get(0).get("tradePayType"));
            data.put("payTypeInfoList", infos);
            return data;
        });
        return api;
    }
}
