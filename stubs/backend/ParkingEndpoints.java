/*
 * Every route reads and changes the in-memory maps above, and most resolve the caller through the
 * backend's token map first. Routes that fetch a card through owned() reach it only when the
 * caller is the user stored as its owner; otherwise they answer a not-found failure.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: parking cards and month cards. Cards, their plates, the month cards
 * that can be bound, verification codes and payment orders live here; every answer is computed from
 * what was sent and what is stored. Payment goes through the billing stand-in, which answers unpaid, so
 * an order stays unpaid and the pay-status check answers false.
 */
public final class ParkingEndpoints {

    /** A plate: province character, letter, then five or six letters or digits. */
    private static final Pattern PLATE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");

    /** card id -> card (the fields of the app's ParkingCardModel, plus "owner", "reserveMobile", "fees"). */
    public final Map<String, Map<String, Object>> cards = new ConcurrentHashMap<>();
    /** community id -> whether applying for / binding a month card is open (the home menu's entries). */
    public final Map<String, boolean[]> monthCardEntries = new ConcurrentHashMap<>();
    /** community id -> whether the temporary-parking fee page is open. */
    public final Map<String, Boolean> paySwitch = new ConcurrentHashMap<>();
    /** park id -> {propertyPlateMax, rentPlateMax}. */
    public final Map<String, Map<String, Object>> rules = new ConcurrentHashMap<>();
    /** plate -> id of a month card not yet bound to anyone, which binding by that plate takes. */
    public final Map<String, String> unboundByPlate = new ConcurrentHashMap<>();
    /** mobile -> the last code sent to it. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Month-card applications as sent, each with the id of the card it made ("monthCardId"). */
    public final List<JsonObject> applications = new ArrayList<>();
    /** order id -> order ({cardId, amount, paid}). */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    public static ParkingEndpoints register(StubBackend backend) {
        ParkingEndpoints p = new ParkingEndpoints();
        backend.route("GET", "/joy_customer/parkingCard/page", call -> {
            String user = backend.tokens.get(String.valueOf(call.token));
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> mine = new ArrayList<>();
            p.cards.values().stream().filter(c -> user.equals(c.get("owner")))
                    .sorted((a, b) -> String.valueOf(a.get("type")).compareTo(String.valueOf(b.get("type"))))
                    .forEach(c -> mine.add(p.view(c)));
            int size = Integer.parseInt(call.query.getOrDefault("pageSize", "20"));
            int num = Integer.parseInt(call.query.getOrDefault("pageNum", "1"));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", mine.subList(Math.min(mine.size(), (num - 1) * size), Math.min(mine.size(), num * size)));
            page.put("total", mine.size());
            page.put("pages", Math.max(1, (mine.size() + size - 1) / size));
            page.put("pageSize", size);
            page.put("pageNum", num);
            return page;
        });
        backend.route("GET", "/joy_customer/monthCard/getMonthCardEnterConfig", call -> {
            boolean[] open = p.monthCardEntries.getOrDefault(call.query.getOrDefault("communityId", ""), new boolean[2]);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isMonthCardApplication", open[0]);
            data.put("isMonthCardBinding", open[1]);
            return data;
        });
        backend.route("GET", "/joy_customer/visitorInfo/paySwitch",
                call -> p.paySwitch.getOrDefault(call.query.getOrDefault("communityId", ""), false));
        backend.route("POST", "/joy_customer/parkingCard/unbind", call -> {
            Map<String, Object> card = p.owned(backend, call, string(call.body, "cardId"));
            if (card == null) return new StubBackend.Failure(404, "停车卡不存在");
            p.cards.remove(String.valueOf(card.get("cardId")));
            return "解绑成功";
        });
        backend.route("GET", "/joy_customer/parkingCard/detailWithPlate", call -> {
            Map<String, Object> card = p.owned(backend, call, call.query.get("cardId"));
            return card == null ? new StubBackend.Failure(404, "停车卡不存在") : p.view(card);
        });
        backend.route("GET", "/joy_customer/parkingCard/findParkServiceRule",
                call -> p.rules.getOrDefault(call.query.getOrDefault("parkId", ""), new LinkedHashMap<>()));
        backend.route("POST", "/joy_customer/parkingCard/update/plate", call -> {
            Map<String, Object> card = p.owned(backend, call, string(call.body, "cardId"));
            if (card == null) return new StubBackend.Failure(404, "停车卡不存在");
            @SuppressWarnings("unchecked") List<Map<String, Object>> plates = (List<Map<String, Object>>) card.get("plateList");
            List<Map<String, Object>> added = new ArrayList<>();
            if (call.body.has("addList") && call.body.get("addList").isJsonArray()) {
                for (JsonElement e : call.body.getAsJsonArray("addList")) {
                    String plate = string(e.getAsJsonObject(), "plate");
                    if (plate == null || !PLATE.matcher(plate).matches()) return new StubBackend.Failure(400, "车牌号格式不正确");
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("plate", plate);
                    item.put("belong", string(e.getAsJsonObject(), "belong"));
                    item.put("drivingLicense", string(e.getAsJsonObject(), "drivingLicense"));
                    item.put("relationship", string(e.getAsJsonObject(), "relationship"));
                    added.add(item);
                }
            }
            if (call.body.has("delList") && call.body.get("delList").isJsonArray()) {
                for (JsonElement e : call.body.getAsJsonArray("delList")) plates.removeIf(it -> e.getAsString().equals(it.get("plate")));
            }
            plates.addAll(added);
            return added.isEmpty() ? null : added.get(0);
        });
        backend.route("GET", "/joy_customer/monthCard/addMonthCard", call -> {
            String user = backend.tokens.get(String.valueOf(call.token));
            String id = p.unboundByPlate.remove(call.query.getOrDefault("custCarNumber", ""));
            if (user == null || id == null || !p.cards.containsKey(id)) return false;
            p.cards.get(id).put("owner", user);
            return true;
        });
        backend.route("POST", "/joy_customer/monthCard/apply", call -> {
            String user = backend.tokens.get(String.valueOf(call.token));
            String plate = string(call.body, "custCarNumber");
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            if (plate == null || !PLATE.matcher(plate).matches()) return new StubBackend.Failure(400, "车牌号格式不正确");
            Map<String, Object> card = p.card("M" + (p.cards.size() + 1), user, "02", "8", "审核中", plate);
            card.put("communityId", string(call.body, "communityId"));
            call.body.addProperty("monthCardId", String.valueOf(card.get("cardId")));
            synchronized (p.applications) {
                p.applications.add(call.body);
            }
            return String.valueOf(card.get("cardId"));
        });
        // Re-applying: the caller's card's latest application (plate, house, licence and permit photos).
        backend.route("GET", "/joy_customer/monthCard/getInfoByMonthCardId", call -> {
            Map<String, Object> card = p.owned(backend, call, call.query.get("monthCardId"));
            if (card == null) return new StubBackend.Failure(404, "月卡不存在");
            synchronized (p.applications) {
                for (int i = p.applications.size() - 1; i >= 0; i--) {
                    if (card.get("cardId").equals(string(p.applications.get(i), "monthCardId"))) return p.applications.get(i);
                }
            }
            return new StubBackend.Failure(404, "月卡申请不存在");
        });
        backend.route("GET", "/joy_customer/monthCard/reserveMobile", call -> {
            Map<String, Object> card = p.owned(backend, call, call.query.get("cardId"));
            if (card == null) return new StubBackend.Failure(404, "月卡不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reserveMobile", card.get("reserveMobile"));
            return data;
        });
        backend.route("GET", "/joy_customer/monthCard/captcha", call -> {
            String mobile = call.query.getOrDefault("phoneNumber", "");
            p.codes.put(mobile, String.valueOf(100000 + Math.abs(mobile.hashCode() % 900000)));
            return "发送成功";
        });
        backend.route("GET", "/joy_customer/monthCard/verify", call -> {
            Map<String, Object> card = p.owned(backend, call, call.query.get("monthCardId"));
            String mobile = call.query.getOrDefault("contactInformation", "");
            if (card == null || !mobile.equals(card.get("reserveMobile"))) return new StubBackend.Failure(404, "月卡不存在");
            if (!call.query.getOrDefault("verificationCode", "").equals(p.codes.get(mobile))) return new StubBackend.Failure(400, "验证码错误");
            card.put("cardStatus", "17");
            card.put("cardStatusName", "生效中");
            return true;
        });
        backend.route("GET", "/joy_customer/monthCard/getDetailForApp", call -> {
            Map<String, Object> card = p.owned(backend, call, call.query.get("monthCardId"));
            if (card == null) return new StubBackend.Failure(1000001, "月卡不存在");
            Map<String, Object> data = p.view(card);
            data.put("monthCardId", card.get("cardId"));
            data.put("monthCardDescribe", 0);
            data.put("parkingPlaceNum", card.get("placeNum"));
            return data;
        });
        backend.route("GET", "/joy_customer/monthCard/calculateFee", call -> {
            Map<String, Object> card = p.owned(backend, call, call.query.get("cardId"));
            if (card == null) return new StubBackend.Failure(404, "月卡不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            double monthly = ((Number) card.getOrDefault("monthlyFee", 300)).doubleValue();
            for (int months : new int[]{1, 3, 6, 12}) {
                Map<String, Object> fee = new LinkedHashMap<>();
                fee.put("period", months + "个月");
                fee.put("amount", monthly * months);
                fee.put("startDay", "2027-01-01");
                fee.put("endDay", String.format("2027-%02d-28", Math.min(12, months)));
                fee.put("expireDay", String.format("2027-%02d-28", Math.min(12, months)));
                fee.put("expenditure", String.valueOf(months));
                list.add(fee);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("duration", 12);
            data.put("list", list);
            data.put("feeDesc", "月租" + monthly + "元/月");
            return data;
        });
        backend.route("POST", "/joy_customer/monthCard/createPayOrder", call -> {
            Map<String, Object> card = p.owned(backend, call, string(call.body, "monthCardId"));
            if (card == null) return new StubBackend.Failure(404, "月卡不存在");
            String id = "PO" + (p.orders.size() + 1);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("cardId", card.get("cardId"));
            order.put("amount", string(call.body, "amount"));
            order.put("paid", false);
            p.orders.put(id, order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", id);
            data.put("pay_info", "{\"orderId\":\"" + id + "\"}");
            data.put("payType", string(call.body, "paymentMethod"));
            return data;
        });
        backend.route("GET", "/joy_customer/monthCard/notifyPayStatus", call -> p.orders.values().stream()
                .anyMatch(o -> String.valueOf(o.get("cardId")).equals(call.query.get("cardId")) && Boolean.TRUE.equals(o.get("paid"))));
        backend.route("GET", "/joy_customer/monthCard/delete", call -> {
            Map<String, Object> card = p.owned(backend, call, call.query.get("monthCardId"));
            return card != null && p.cards.remove(String.valueOf(card.get("cardId"))) != null;
        });
        backend.route("POST", "/joy_customer/monthCard/chargeRecord", call -> {
            Map<String, Object> card = p.owned(backend, call, string(call.body, "cardId"));
            if (card == null) return new StubBackend.Failure(404, "月卡不存在");
            @SuppressWarnings("unchecked") List<Map<String, Object>> records = (List<Map<String, Object>>) card.get("records");
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("subjectInfo", "仅展示近一年的缴费记录");
            // A card's "recordPages" (1 unless set) is its page count; the pages after the first are empty.
            String page = string(call.body, "currentPage");
            content.put("itemList", page != null && !page.equals("1") ? new ArrayList<Map<String, Object>>() : records);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", 200);
            data.put("message", "success");
            data.put("content", content);
            data.put("pageSize", 20);
            data.put("totalPage", card.getOrDefault("recordPages", 1));
            data.put("currentPage", 1);
            data.put("totalRecord", records.size());
            return data;
        });
        backend.route("GET", "/joy_customer/monthCard/chargeDetail", call -> {
            Map<String, Object> card = p.owned(backend, call, call.query.get("cardId"));
            if (card == null) return new StubBackend.Failure(404, "月卡不存在");
            @SuppressWarnings("unchecked") List<Map<String, Object>> records = (List<Map<String, Object>>) card.get("records");
            for (Map<String, Object> r : records) {
                if (!String.valueOf(r.get("orderNum")).equals(call.query.get("orderNum"))) continue;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("payId", r.get("orderNum"));
                data.put("plateNum", p.view(card).get("plateNum"));
                data.put("parkName", card.get("communityName") + "停车场");
                data.put("startDay", r.get("startDay"));
                data.put("endDay", r.get("endDay"));
                data.put("paymentMethod", r.get("paymentMethod"));
                data.put("payTime", r.get("tradeTime"));
                return data;
            }
            return new StubBackend.Failure(404, "缴费记录不存在");
        });
        return p;
    }

    /** Adds a card of the given user: type "01" a property space card, "02" a rented month card. */
    public Map<String, Object> card(String id, String owner, String type, String status, String statusName, String... plates) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardId", id);
        card.put("monthCardId", id);
        card.put("owner", owner);
        card.put("type", type);
        card.put("cardStatus", status);
        card.put("cardStatusName", statusName);
        card.put("name", "01".equals(type) ? "产权车位" : "月卡");
        card.put("communityId", "c-park");
        card.put("communityName", "悦园小区");
        card.put("parkId", "p-1");
        card.put("placeNum", 1);
        List<Map<String, Object>> plateList = new ArrayList<>();
        for (String plate : plates) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("plate", plate);
            item.put("belong", "owner");
            plateList.add(item);
        }
        card.put("plateList", plateList);
        card.put("records", new ArrayList<Map<String, Object>>());
        card.put("buttons", new ArrayList<Map<String, Object>>());
        card.put("popMenus", new ArrayList<Map<String, Object>>());
        cards.put(id, card);
        return card;
    }

    /** The card as the app reads it: its plates also joined into plateNum. */
    private Map<String, Object> view(Map<String, Object> card) {
        Map<String, Object> out = new LinkedHashMap<>(card);
        @SuppressWarnings("unchecked") List<Map<String, Object>> plates = (List<Map<String, Object>>) card.get("plateList");
        List<String> names = new ArrayList<>();
        for (Map<String, Object> plate : plates) names.add(String.valueOf(plate.get("plate")));
        out.put("plateNum", String.join(",", names));
        out.remove("owner");
        out.remove("records");
        return out;
    }

    /** The card with that id if the caller owns it. */
    private Map<String, Object> owned(StubBackend backend, StubBackend.Call call, String id) {
        String user = backend.tokens.get(String.valueOf(call.token));
        Map<String, Object> card = id == null ? null : cards.get(id);
        return card != null && user != null && user.equals(card.get("owner")) ? card : null;
    }

    private static String string(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
