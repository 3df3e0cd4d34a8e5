package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: work orders. A signed-in resident creates an order of one of four
 * types (report_repair, complain_suggest, consult, warranty) for a house or parking place of his;
 * lists his orders of a type in a community, page by page; reads one order with its steps; rates it
 * when the property office has put it to "Comment"; reads the charge of one put to "Paying" (the
 * billing host is not reached: a charge stays unpaid). The property office's side is setTask.
 */
public final class WorkOrderEndpoints {

    private static final List<String> TYPES = Arrays.asList("report_repair", "complain_suggest", "consult", "warranty");
    private static final Map<String, String> TASK_NAMES = Map.of("Processing", "处理中", "Comment", "待评价", "Paying", "待支付", "Completed", "已完成");

    /** The orders, oldest first; each holds what the app sent and the order's state. */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** Community id -> its night setting (startTime, endTime, telephone, status 1 enabled). */
    public final Map<String, Map<String, Object>> nightSettings = new LinkedHashMap<>();
    /** Order id -> the questionnaire offered after its rating. */
    public final Map<String, Map<String, Object>> questionnaires = new LinkedHashMap<>();
    private final StubBackend backend;
    private final Gson gson = new Gson();

    private WorkOrderEndpoints(StubBackend backend) {
        this.backend = backend;
    }

    public static WorkOrderEndpoints register(StubBackend backend) {
        WorkOrderEndpoints w = new WorkOrderEndpoints(backend);
        for (String type : TYPES) {
            backend.route("POST", "/joy_workorder/customer/create/" + type, call -> w.create(call, type));
            backend.route("GET", "/joy_workorder/customer/list/" + type, call -> w.list(call, type));
        }
        backend.route("GET", "/joy_workorder/customer/detail", call -> {
            Map<String, Object> order = w.order(call, call.query.get("workOrderId"));
            return order == null ? new StubBackend.Failure(404, "工单不存在") : w.detail(order);
        });
        backend.route("GET", "/joy_workorder/dictionaries", call -> Arrays.asList(
                dict("negative", "差评", "态度差", "响应慢", "没解决"),
                dict("commonly", "一般", "响应一般", "处理一般"),
                dict("praise", "好评", "态度好", "响应快", "处理专业")));
        backend.route("POST", "/joy_workorder/customer/comment", call -> {
            Map<String, Object> order = w.byTask(call, string(call.body, "taskId"));
            if (order == null || !"Comment".equals(order.get("taskKey"))) return new StubBackend.Failure(400, "该工单无需评价");
            JsonObject form = call.body.getAsJsonObject("formData");
            int star = form.get("commentStar").getAsInt();
            if (star < 1 || star > 5) return new StubBackend.Failure(400, "请选择评分");
            order.put("comment", form);
            w.setTask((String) order.get("workOrderId"), "Completed");
            return true;
        });
        backend.route("GET", "/joy_workorder/customer/pay_detail", call -> {
            Map<String, Object> order = w.order(call, call.query.get("workOrderId"));
            if (order == null) return new StubBackend.Failure(404, "工单不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("workOrderId", order.get("workOrderId"));
            data.put("orderNum", "PAY-" + order.get("workOrderId"));
            data.put("address", order.get("assetInfo"));
            data.put("money", order.get("money"));
            data.put("payStatus", 0);
            data.put("billDetailVOS", order.get("bills"));
            return data;
        });
        backend.route("POST", "/joy_workorder/customer/charge_pay", call -> {
            Map<String, Object> order = w.order(call, string(call.body, "workOrderId"));
            if (order == null || !"Paying".equals(order.get("taskKey"))) return new StubBackend.Failure(400, "该工单无需支付");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderNum", "PAY-" + order.get("workOrderId"));
            data.put("payType", string(call.body, "paymentMethod"));
            data.put("payInfo", "{\"prepayid\":\"" + order.get("workOrderId") + "\"}");
            return data;
        });
        // The billing host is not reached: no payment is ever confirmed.
        backend.route("POST", "/joy_workorder/customer/pay_callback", call -> false);
        backend.route("GET", "/joy_workorder/night_setting", call -> w.nightSettings.get(call.query.get("communityId")));
        backend.route("GET", "/joy_questionnaire/client/hasRegularQuestionnaire", call -> w.questionnaires.get(call.query.get("workOrderId")));
        backend.route("GET", "/joy_workorder/crland/getCrlandHouseInfo", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            String houseId = call.query.get("houseId");
            data.put("crlandHouseCode", houseId == null || houseId.isEmpty() ? null : "HC-" + houseId);
            data.put("validateDate", "2099-12-31");
            data.put("isValidateDate", true);
            return data;
        });
        backend.route("GET", "/joy_workorder/crland/selectCrlandPositionTree", call -> Arrays.asList(
                node("p1", "户内", node("p11", "厨房"), node("p12", "卫生间")), node("p2", "公共区域", node("p21", "电梯"))));
        backend.route("GET", "/joy_workorder/crland/selectCrlandOrderTypeInfoTree", call -> Arrays.asList(
                node("t1", "水电", node("t11", "漏水"), node("t12", "停电")), node("t2", "门窗", node("t21", "门锁损坏"))));
        return w;
    }

    /** The property office moves an order to a step: Processing, Comment, Paying (with a charge) or Completed. */
    public void setTask(String workOrderId, String taskKey) {
        for (Map<String, Object> order : orders) {
            if (order.get("workOrderId").equals(workOrderId)) {
                order.put("taskKey", taskKey);
                order.put("taskName", TASK_NAMES.get(taskKey));
                order.put("taskId", workOrderId + "-" + taskKey);
                @SuppressWarnings("unchecked") List<Map<String, Object>> steps = (List<Map<String, Object>>) order.get("steps");
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("id", order.get("taskId"));
                step.put("key", taskKey);
                step.put("name", TASK_NAMES.get(taskKey));
                step.put("title", TASK_NAMES.get(taskKey));
                step.put("startDate", now());
                if ("Paying".equals(taskKey)) step.put("formData", Map.of("key", "Paying", "payType", 1));
                steps.add(0, step);
            }
        }
    }

    /** Puts a charge on an order: its bill items (name, price), as the property office bills the repair. */
    public void charge(String workOrderId, String item, float price) {
        for (Map<String, Object> order : orders) {
            if (order.get("workOrderId").equals(workOrderId)) {
                Map<String, Object> bill = new LinkedHashMap<>();
                bill.put("itemId", item.hashCode() & 0xffff);
                bill.put("itemName", item);
                bill.put("price", price);
                order.put("bills", List.of(bill));
                order.put("money", price);
                setTask(workOrderId, "Paying");
            }
        }
    }

    private Object create(StubBackend.Call call, String type) {
        String user = call.token == null ? null : backend.tokens.get(call.token);
        if (user == null) return new StubBackend.Failure(100401, "登录已过期");
        JsonObject form = call.body.getAsJsonObject("formData");
        String desc = string(form, "problemDesc");
        if ((desc == null || desc.isEmpty()) && string(form, "audioUrl") == null) return new StubBackend.Failure(400, "请描述您的问题");
        String communityId = string(call.body, "communityId");
        Map<String, Object> asset = asset(user, communityId, string(call.body, "houseId"));
        if (asset == null) return new StubBackend.Failure(400, "请选择房屋");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("workOrderId", "WO-" + (orders.size() + 1));
        order.put("type", type);
        order.put("user", user);
        order.put("communityId", communityId);
        order.put("communityName", asset.get("authCommunityName"));
        order.put("houseId", asset.get("authHouseId"));
        order.put("assetInfo", asset.get("authHouseInfo"));
        order.put("form", form);
        order.put("createTime", now());
        order.put("steps", new ArrayList<Map<String, Object>>());
        orders.add(order);
        setTask((String) order.get("workOrderId"), "Processing");
        return order.get("workOrderId");
    }

    private Object list(StubBackend.Call call, String type) {
        String user = call.token == null ? null : backend.tokens.get(call.token);
        if (user == null) return new StubBackend.Failure(100401, "登录已过期");
        int size = Integer.parseInt(call.query.getOrDefault("pageSize", "10"));
        int num = Integer.parseInt(call.query.getOrDefault("pageNum", "1"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if (o.get("user").equals(user) && o.get("type").equals(type) && o.get("communityId").equals(call.query.get("communityId"))) mine.add(item(o));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data", mine.subList(Math.min(mine.size(), (num - 1) * size), Math.min(mine.size(), num * size)));
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("rowCount", mine.size());
        page.put("pageCount", (mine.size() + size - 1) / size);
        return page;
    }

    private Map<String, Object> item(Map<String, Object> o) {
        JsonObject form = (JsonObject) o.get("form");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("workOrderId", o.get("workOrderId"));
        item.put("classifyTag", o.get("type").equals("report_repair") ? "维修" : o.get("type").equals("complain_suggest") ? "投诉" : null);
        item.put("problemDesc", string(form, "problemDesc") == null ? "" : string(form, "problemDesc"));
        item.put("houseInfo", o.get("assetInfo"));
        item.put("assetInfo", o.get("assetInfo"));
        item.put("assetType", 1);
        item.put("communityName", o.get("communityName"));
        item.put("communityId", o.get("communityId"));
        item.put("taskName", o.get("taskName"));
        item.put("taskKey", o.get("taskKey"));
        item.put("taskId", o.get("taskId"));
        JsonElement images = form.get("imgUrls");
        item.put("imgUrl", images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0 ? images.getAsJsonArray().get(0).getAsString() : null);
        item.put("audioUrl", string(form, "audioUrl"));
        return item;
    }

    private Map<String, Object> detail(Map<String, Object> o) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("workOrderId", o.get("workOrderId"));
        Map<String, Object> asset = new LinkedHashMap<>();
        asset.put("communityId", o.get("communityId"));
        asset.put("communityName", o.get("communityName"));
        asset.put("assetType", 1);
        asset.put("assetId", o.get("houseId"));
        asset.put("assetInfo", o.get("assetInfo"));
        data.put("asset", asset);
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", o.get("taskId"));
        task.put("key", o.get("taskKey"));
        task.put("name", o.get("taskName"));
        data.put("task", task);
        @SuppressWarnings("unchecked") Map<String, Object> form = gson.fromJson((JsonObject) o.get("form"), Map.class);
        form.put("createTime", o.get("createTime"));
        form.put("range", "户内");
        if (o.get("money") != null) form.put("amount", String.valueOf(o.get("money")));
        data.put("formData", form);
        data.put("taskRecords", o.get("steps"));
        return data;
    }

    private Map<String, Object> order(StubBackend.Call call, String id) {
        String user = call.token == null ? null : backend.tokens.get(call.token);
        for (Map<String, Object> o : orders) {
            if (o.get("workOrderId").equals(id) && o.get("user").equals(user)) return o;
        }
        return null;
    }

    private Map<String, Object> byTask(StubBackend.Call call, String taskId) {
        String user = call.token == null ? null : backend.tokens.get(call.token);
        for (Map<String, Object> o : orders) {
            if (String.valueOf(o.get("taskId")).equals(taskId) && o.get("user").equals(user)) return o;
        }
        return null;
    }

    /** The user's authorised house of that id in that community. */
    private Map<String, Object> asset(String user, String communityId, String houseId) {
        LoginEndpoints.Account account = backend.login.accounts.get(user);
        for (Map<String, Object> house : account.houses) {
            if (house.get("authCommunityId").equals(communityId) && (houseId == null || house.get("authHouseId").equals(houseId))) return house;
        }
        return null;
    }

    private static Map<String, Object> dict(String code, String name, String... words) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String word : words) list.add(Map.of("id", code + list.size(), "wordName", word));
        return Map.of("id", code, "catalogueCode", code, "catalogueName", name, "words", list);
    }

    @SafeVarargs
    private static Map<String, Object> node(String id, String name, Map<String, Object>... children) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", id);
        node.put("name", name);
        node.put("children", Arrays.asList(children));
        return node;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String string(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
