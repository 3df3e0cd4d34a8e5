package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the backend stand-in: living payment. The property office's bills (per community, asset,
 * fee and month), the arrears the app lists from them, the bills it confirms, the prepay orders it
 * creates and the pay results it syncs. A bill counts as paid only after a sync that reports a paid
 * order; the pay hosts' stand-ins answer unpaid, so bills stay due unless a test says otherwise.
 */
public final class PaymentEndpoints {

    /** {billId, communityId, assetId, assetName, feeName, month, amount, paid}. */
    public final List<Map<String, Object>> bills = new CopyOnWriteArrayList<>();
    /** payId -> {payId, billIds, amount, communityId, status (0 created, 1 paid, 2 failed)}. */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    /** Publishes a bill the property office has issued; returns it. */
    public Map<String, Object> addBill(String communityId, String assetId, String assetName, String feeName,
                                       String month, String amount) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("billId", "b" + (bills.size() + 1));
        bill.put("communityId", communityId);
        bill.put("assetId", assetId);
        bill.put("assetName", assetName);
        bill.put("feeName", feeName);
        bill.put("month", month);
        bill.put("amount", new BigDecimal(amount).setScale(2).toPlainString());
        bill.put("paid", false);
        bills.add(bill);
        return bill;
    }

    private List<Map<String, Object>> due(String communityId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> bill : bills) {
            if (bill.get("communityId").equals(communityId) && !(Boolean) bill.get("paid")) out.add(bill);
        }
        return out;
    }

    private static BigDecimal sum(List<Map<String, Object>> bills) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> bill : bills) total = total.add(new BigDecimal((String) bill.get("amount")));
        return total;
    }

    private static Map<String, Object> card(int type, Object item, Map<String, Object> extraInfo) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardType", type);
        card.put("item", item);
        if (extraInfo != null) card.put("extraInfo", extraInfo);
        return card;
    }

    private static String string(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    /** The bill ids named in selected receipts' extraInfo (billDTOS[].detailList[].orderId). */
    private static List<String> billIds(JsonElement receipts) {
        List<String> ids = new ArrayList<>();
        if (receipts == null || !receipts.isJsonArray()) return ids;
        for (JsonElement receipt : receipts.getAsJsonArray()) {
            JsonElement dtos = receipt.getAsJsonObject().get("billDTOS");
            if (dtos == null || !dtos.isJsonArray()) continue;
            for (JsonElement dto : dtos.getAsJsonArray()) {
                for (JsonElement detail : dto.getAsJsonObject().getAsJsonArray("detailList")) {
                    ids.add(detail.getAsJsonObject().get("orderId").getAsString());
                }
            }
        }
        return ids;
    }

    private List<Map<String, Object>> byIds(List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> bill : bills) if (ids.contains(bill.get("billId")) && !(Boolean) bill.get("paid")) out.add(bill);
        return out;
    }

    public static PaymentEndpoints register(StubBackend backend) {
        PaymentEndpoints api = new PaymentEndpoints();
        // The arrears page: per asset an asset card (100), then one selectable receipt (101) per month.
        backend.route("POST", "/charge/arrears/page", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            String community = string(call.body, "communityId");
            List<Map<String, Object>> due = api.due(community);
            List<Map<String, Object>> items = new ArrayList<>();
            Map<String, Map<String, List<Map<String, Object>>>> byAsset = new LinkedHashMap<>();
            for (Map<String, Object> bill : due) {
                byAsset.computeIfAbsent((String) bill.get("assetId"), k -> new LinkedHashMap<>())
                        .computeIfAbsent((String) bill.get("month"), k -> new ArrayList<>()).add(bill);
            }
            byAsset.forEach((assetId, months) -> {
                Map<String, Object> asset = new LinkedHashMap<>();
                asset.put("assetId", assetId);
                asset.put("assetName", months.values().iterator().next().get(0).get("assetName"));
                asset.put("assetGroupKey", assetId);
                items.add(card(100, asset, null));
                months.forEach((month, monthBills) -> {
                    Map<String, Object> receipt = new LinkedHashMap<>();
                    receipt.put("assetGroupKey", assetId);
                    receipt.put("periodName", month);
                    receipt.put("amount", sum(monthBills).toPlainString());
                    receipt.put("selectEnable", true);
                    List<Map<String, Object>> expenses = new ArrayList<>();
                    List<Map<String, Object>> details = new ArrayList<>();
                    for (Map<String, Object> bill : monthBills) {
                        Map<String, Object> expense = new LinkedHashMap<>();
                        expense.put("itemName", bill.get("feeName"));
                        expense.put("itemNeedPayAmount", bill.get("amount"));
                        expenses.add(expense);
                        Map<String, Object> detail = new LinkedHashMap<>();
                        detail.put("orderId", bill.get("billId"));
                        detail.put("orderStatusId", "0");
                        detail.put("itemId", bill.get("feeName"));
                        detail.put("itemArrearsAmount", bill.get("amount"));
                        detail.put("itemPenaltyAmount", "0.00");
                        details.add(detail);
                    }
                    receipt.put("detailList", expenses);
                    Map<String, Object> dto = new LinkedHashMap<>();
                    dto.put("month", month);
                    dto.put("detailList", details);
                    Map<String, Object> extra = new LinkedHashMap<>();
                    extra.put("assetId", assetId);
                    extra.put("paymentAssetId", assetId);
                    extra.put("chargeObjectType", "house");
                    extra.put("amount", receipt.get("amount"));
                    extra.put("billDTOS", List.of(dto));
                    items.add(card(101, receipt, extra));
                });
            });
            Map<String, Object> extraInfo = new LinkedHashMap<>();
            extraInfo.put("communityId", community);
            extraInfo.put("totalPrice", sum(due).toPlainString());
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            page.put("extraInfo", extraInfo);
            return page;
        });
        // Points the chosen bills would earn: one star per whole 10 yuan.
        backend.route("POST", "/charge/points/calculate", call -> {
            BigDecimal total = BigDecimal.ZERO;
            if (call.body != null && call.body.has("assetBills")) {
                for (JsonElement asset : call.body.getAsJsonArray("assetBills")) {
                    JsonElement details = asset.getAsJsonObject().get("billDetails");
                    if (details == null || !details.isJsonArray()) continue;
                    for (JsonElement detail : details.getAsJsonArray()) {
                        total = total.add(new BigDecimal(detail.getAsJsonObject().get("itemArrearsAmount").getAsString()));
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("giftStarCount", total.divideToIntegralValue(BigDecimal.TEN).intValue());
            return data;
        });
        // The confirmation page of the chosen receipts: their bills (200001) in one list card (106), and the total.
        backend.route("POST", "/charge/bill/page", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> chosen = api.byIds(billIds(call.body == null ? null : call.body.get("arrearsOrderList")));
            if (chosen.isEmpty()) return new StubBackend.Failure(15003001, "账单已缴清或不存在");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> bill : chosen) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", bill.get("assetName") + " " + bill.get("month") + " " + bill.get("feeName"));
                row.put("action", 0);
                row.put("content", "￥" + bill.get("amount"));
                rows.add(row);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("detailList", rows);
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(card(106, list, null));
            Map<String, Object> extraInfo = new LinkedHashMap<>();
            extraInfo.put("totalPrice", sum(chosen).toPlainString());
            extraInfo.put("communityId", string(call.body, "communityId"));
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> bill : chosen) ids.add((String) bill.get("billId"));
            extraInfo.put("billIds", ids);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            page.put("extraInfo", extraInfo);
            return page;
        });
        // A prepay order for the confirmed bills, to be paid through the chosen pay type.
        backend.route("POST", "/charge/bill/prepay", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            List<String> ids = new ArrayList<>();
            if (call.body != null && call.body.has("billIds")) {
                for (JsonElement id : call.body.getAsJsonArray("billIds")) ids.add(id.getAsString());
            }
            List<Map<String, Object>> chosen = api.byIds(ids);
            if (chosen.isEmpty()) return new StubBackend.Failure(15003001, "账单已缴清或不存在");
            String payId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("payId", payId);
            order.put("billIds", ids);
            order.put("amount", sum(chosen).toPlainString());
            order.put("communityId", string(call.body, "communityId"));
            order.put("status", 0);
            api.orders.put(payId, order);
            // paymentMethod is the chosen pay type: 4 WeChat (SWIFTPASS), 3 Alipay (CMB_ALI_APP), 20 CMB.
            String method = string(call.body, "paymentMethod");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", payId);
            data.put("orderNum", "N" + payId);
            data.put("payType", "3".equals(method) ? "CMB_ALI_APP" : "20".equals(method) ? "CMB" : "SWIFTPASS");
            data.put("fullyDeductFlag", false);
            Map<String, Object> info = new LinkedHashMap<>();
            if ("3".equals(method)) {
                info.put("aliQrCode", backend.url() + "alipay/" + payId);
            } else {
                info.put("appId", "stub-app");
                info.put("partnerid", "stub-partner");
                info.put("prepayid", "wx" + payId);
                info.put("noncestr", payId);
                info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                info.put("sign", "stub");
            }
            data.put("payInfo", new com.google.gson.Gson().toJson(info));
            return data;
        });
        // The app reports the pay host's result; a paid order pays its bills.
        backend.route("POST", "/charge/bill/pay/result/sync", call -> {
            String payId = string(call.body, "batchOrderId") != null ? string(call.body, "batchOrderId") : string(call.body, "payId");
            Map<String, Object> order = payId == null ? null : api.orders.get(payId);
            if (order == null) return new StubBackend.Failure(15003002, "订单不存在");
            boolean paid = "0".equals(string(call.body, "payResult")); // 0 paid, 1 failed or cancelled
            order.put("status", paid ? 1 : 2);
            if (paid) {
                for (Map<String, Object> bill : api.bills) if (((List<?>) order.get("billIds")).contains(bill.get("billId"))) bill.put("paid", true);
            }
            return paid;
        });
        return api;
    }
}
