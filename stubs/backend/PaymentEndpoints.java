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
        card.put("cardItem", item);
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
                asset.put("prestorePrePayRequest", api.prestoreRequest(community, assetId, (String) asset.get("assetName")));
                asset.put("isHaveItemStandard", true);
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
                        expense.put("meterDetail", api.meterDetail(bill));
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
            extraInfo.put("prestoreInfo", api.prestoreInfo(community));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            page.put("extraInfo", extraInfo);
            return page;
        });
        // Points the chosen bills would earn: one star per whole 10 yuan.
        backend.route("POST", "/charge/points/calculate", call -> {
            BigDecimal total = BigDecimal.ZERO;
            if (call.body != null && call.body.has("assetBillList")) {
                for (JsonElement asset : call.body.getAsJsonArray("assetBillList")) {
                    JsonElement details = asset.getAsJsonObject().get("billDetailList");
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
        for (String billPage : new String[]{"/charge/bill/page", "/charge/payforme/page"})
        backend.route("POST", billPage, call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> chosen = api.byIds(billIds(call.body == null ? null : call.body.get("arrearsOrderList")));
            if (chosen.isEmpty()) return new StubBackend.Failure(15003001, "账单已缴清或不存在");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> bill : chosen) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", bill.get("assetName") + " " + bill.get("month") + " " + bill.get("feeName"));
                row.put("action", 1);
                row.put("content", "￥" + bill.get("amount"));
                rows.add(row);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            rows.add(api.pointsRow(sum(chosen)));
            list.put("detailList", rows);
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(card(106, list, new LinkedHashMap<>(Map.of("billIds", ids(chosen)))));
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
            return api.order(backend, ids, sum(chosen).toPlainString(), string(call.body, "communityId"), string(call.body, "paymentMethod"));
        });
        // The app reports the pay host's result (card pages and the legacy confirm page); a paid order pays its bills.
        for (String sync : new String[]{"/charge/bill/pay/result/sync", "/charge/pay/result/sync", "/charge/prestore/pay/result/sync"})
        backend.route("POST", sync, call -> {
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
        registerLegacy(backend, api);
        registerCardPages(backend, api);
        registerBills(backend, api);
        return api;
    }

    /** The user's communities (id -> name) from their houses, narrowed to the ids asked for, if any. */
    private static Map<String, String> communities(StubBackend backend, StubBackend.Call call, JsonElement asked) {
        String key = call.token == null ? null : backend.tokens.get(call.token);
        LoginEndpoints.Account account = key == null ? null : backend.login.accounts.get(key);
        Map<String, String> out = new LinkedHashMap<>();
        if (account == null) return out;
        List<String> ids = new ArrayList<>();
        if (asked != null && asked.isJsonArray()) for (JsonElement id : asked.getAsJsonArray()) if (!id.getAsString().isEmpty()) ids.add(id.getAsString());
        for (Map<String, Object> house : account.houses) {
            String id = (String) house.get("authCommunityId");
            if (ids.isEmpty() || ids.contains(id)) out.put(id, (String) house.get("authCommunityName"));
        }
        return out;
    }

    /** One community's due bills in the legacy list form: per asset its months, per month its fees. */
    private Map<String, Object> communityCharge(String communityId, String communityName) {
        List<Map<String, Object>> due = due(communityId);
        Map<String, Map<String, List<Map<String, Object>>>> byAsset = new LinkedHashMap<>();
        for (Map<String, Object> bill : due) {
            byAsset.computeIfAbsent((String) bill.get("assetId"), k -> new LinkedHashMap<>())
                    .computeIfAbsent((String) bill.get("month"), k -> new ArrayList<>()).add(bill);
        }
        List<Map<String, Object>> houses = new ArrayList<>();
        byAsset.forEach((assetId, months) -> {
            List<Map<String, Object>> monthBills = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>();
            months.forEach((month, bills) -> {
                List<Map<String, Object>> details = new ArrayList<>();
                for (Map<String, Object> bill : bills) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("orderId", bill.get("billId"));
                    detail.put("itemId", bill.get("feeName"));
                    detail.put("itemName", bill.get("feeName"));
                    detail.put("itemArrearsAmount", bill.get("amount"));
                    detail.put("itemPenaltyAmount", "0.00");
                    detail.put("orderStatus", "待缴");
                    detail.put("orderStatusId", "0");
                    details.add(detail);
                }
                Map<String, Object> billModel = new LinkedHashMap<>();
                billModel.put("month", month);
                billModel.put("amount", sum(bills).toPlainString());
                billModel.put("detailList", details);
                monthBills.add(billModel);
                all.addAll(bills);
            });
            Map<String, Object> house = new LinkedHashMap<>();
            house.put("houseId", assetId);
            house.put("houseMsId", assetId);
            house.put("houseCode", assetId);
            house.put("houseName", all.get(0).get("assetName"));
            house.put("houseType", "house");
            house.put("houseTotalArrearsAmount", sum(all).toPlainString());
            house.put("housePrestoreBalance", prestoreBalance.getOrDefault(assetId, "0.00"));
            house.put("houseHangUpAmount", "0.00");
            house.put("arrearsAge", months.size());
            house.put("arrearsBillList", monthBills);
            house.put("hangUpBillList", new ArrayList<>());
            houses.add(house);
        });
        Map<String, Object> community = new LinkedHashMap<>();
        community.put("disableStatus", 0);
        community.put("prestoreChargeStatus", 1);
        community.put("message", "");
        community.put("communityName", communityName);
        community.put("communityCode", communityId);
        community.put("communityId", communityId);
        community.put("communityMsId", communityId);
        community.put("totalArrearsAmount", sum(due).toPlainString());
        community.put("arrearsOrderList", houses);
        return community;
    }

    /** shareId -> the shared request, as the mini program would read it. */
    public final Map<String, String> shares = new ConcurrentHashMap<>();

    /** assetId -> prestore balance; a prestore order adds to it only when it is paid. */
    public final Map<String, String> prestoreBalance = new ConcurrentHashMap<>();

    /**
     * A prepay order over the given bills (or a prestore amount), answered in the form of the chosen pay type
     * (paymentMethod): 4 WeChat (SWIFTPASS), 3 Alipay (CMB_ALI_APP, the cashier page's url), 20 CMB.
     */
    private Map<String, Object> order(StubBackend backend, List<String> billIds, String amount, String communityId, String method) {
        String payId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("payId", payId);
        order.put("billIds", billIds);
        order.put("amount", amount);
        order.put("communityId", communityId);
        order.put("status", 0);
        orders.put(payId, order);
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
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", payId);
        data.put("orderNum", "N" + payId);
        data.put("payType", "3".equals(method) ? "CMB_ALI_APP" : "20".equals(method) ? "CMB" : "SWIFTPASS");
        data.put("fullyDeductFlag", false);
        data.put("payInfo", new com.google.gson.Gson().toJson(info));
        return data;
    }

    /** The legacy list pages: pay home, combined payment, confirm and prepay, prestore. */
    private static void registerLegacy(StubBackend backend, PaymentEndpoints api) {
        backend.route("POST", "/charge/arrears/list", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> arrears = new ArrayList<>();
            communities(backend, call, call.body == null ? null : call.body.get("communityMsIdList"))
                    .forEach((id, name) -> arrears.add(api.communityCharge(id, name)));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("arrears", arrears);
            return page;
        });
        backend.route("POST", "/charge/arrears/message/list", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> arrears = new ArrayList<>();
            communities(backend, call, call.body == null ? null : call.body.get("communityMsIdList"))
                    .forEach((id, name) -> arrears.add(api.communityCharge(id, name)));
            return arrears;
        });
        // The confirmed houses' bills: the fee lines still due become one order.
        backend.route("POST", "/charge/prepay/order", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            List<String> ids = new ArrayList<>();
            JsonElement houses = call.body == null ? null : call.body.get("arrearsOrderList");
            if (houses != null && houses.isJsonArray()) for (JsonElement house : houses.getAsJsonArray()) {
                JsonElement bills = house.getAsJsonObject().get("arrearsBillList");
                if (bills == null || !bills.isJsonArray()) continue;
                for (JsonElement bill : bills.getAsJsonArray()) {
                    JsonElement details = bill.getAsJsonObject().get("detailList");
                    if (details == null || !details.isJsonArray()) continue;
                    for (JsonElement detail : details.getAsJsonArray()) ids.add(detail.getAsJsonObject().get("orderId").getAsString());
                }
            }
            List<Map<String, Object>> chosen = api.byIds(ids);
            if (chosen.isEmpty()) return new StubBackend.Failure(15003001, "账单已缴清或不存在");
            return api.order(backend, ids, sum(chosen).toPlainString(), string(call.body, "communityMsId"), string(call.body, "paymentMethod"));
        });
        // The combined payment page's star deduction switch: off ("0"), as the legacy pages' deduction search is not served.
        backend.route("GET", "/charge/point/discount/status", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            return Map.of("enableStatus", "0");
        });
        // A house's prestore item: its balance and the amounts of one, three and six months.
        backend.route("GET", "/charge/prestore/info", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            String houseId = call.query.get("houseId");
            Map<String, Object> item = new LinkedHashMap<>();
            for (String k : new String[]{"freezeMoney", "arrearsMoney", "refundMoney"}) item.put(k, "0.00");
            item.put("totalMoney", api.prestoreBalance.getOrDefault(houseId, "0.00"));
            item.put("availableMoney", api.prestoreBalance.getOrDefault(houseId, "0.00"));
            for (String k : new String[]{"dataRelationId", "businessType", "itemCode", "preItemName", "preItemUuid", "chargeInfo"}) item.put(k, "");
            item.put("itemId", "prestore-" + houseId);
            item.put("itemName", "物业费预存");
            item.put("pointsEarnStatus", 0);
            item.put("needSupportPoints", false);
            item.put("chargeMoneyPerMonth", "120.50");
            List<Map<String, Object>> amounts = new ArrayList<>();
            for (int month : new int[]{1, 3, 6}) {
                Map<String, Object> amount = new LinkedHashMap<>();
                amount.put("id", "prestore-" + houseId);
                amount.put("info", month + "个月");
                amount.put("money", new BigDecimal("120.50").multiply(BigDecimal.valueOf(month)).toPlainString());
                amount.put("month", month);
                amounts.add(amount);
            }
            item.put("chargeInfoDetailList", amounts);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("communityId", call.query.get("communityId"));
            data.put("houseId", houseId);
            data.put("commonPrestore", item);
            data.put("maxAmount", 50000);
            return data;
        });
        backend.route("POST", "/charge/prestore/pay/create", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            String total = string(call.body, "totalPrice");
            if (total == null || new BigDecimal(total).signum() <= 0) return new StubBackend.Failure(104501, "预存金额有误");
            return api.order(backend, new ArrayList<>(), total, string(call.body, "communityMsId"), string(call.body, "paymentMethod"));
        });
        // Someone else pays: a share of the chosen houses' bills, opened in the WeChat mini program by its order id.
        backend.route("POST", "/charge/share/pay", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            String total = string(call.body, "totalPrice");
            if (total == null || total.equals("null")) return new StubBackend.Failure(15003001, "请选择要代付的账单");
            String shareId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            api.shares.put(shareId, call.body.toString());
            Map<String, Object> mini = new LinkedHashMap<>();
            mini.put("appId", "stub-mini");
            mini.put("url", "pages/pay/share?id=" + shareId);
            mini.put("miniVersion", 0);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("content", "请帮我代付物业账单 ￥" + total);
            config.put("miniShare", mini);
            return config;
        });
        // A pay result's order: its amount and number, and the way back to the pay home.
        backend.route("POST", "/charge/paid/record/info", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            Map<String, Object> order = api.orders.get(string(call.body, string(call.body, "payId") != null ? "payId" : "transactionId"));
            if (order == null) return new StubBackend.Failure(15003002, "订单不存在");
            Map<String, Object> back = new LinkedHashMap<>();
            back.put("text", "返回缴费首页");
            back.put("route", "/payment/go/main");
            back.put("style", 0);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("payPrice", order.get("amount"));
            info.put("dataInfoList", new ArrayList<>());
            info.put("orderNum", "N" + order.get("payId"));
            info.put("payTime", order.get("paidAt"));
            info.put("payTitle", Integer.valueOf(1).equals(order.get("status")) ? "支付成功" : "待支付");
            info.put("jumpButtons", List.of(back));
            return info;
        });
        // The records page: its settings (month bills open) and the community's paid orders, newest first.
        backend.route("GET", "/charge/common/config", call -> {
            Map<String, Object> common = new LinkedHashMap<>();
            common.put("communityId", call.query.get("communityId"));
            common.put("chargeRecordQueryTimeRangeType", 1);
            common.put("chargeRecordQueryBeginTime", "");
            common.put("monthBillStatus", 1);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("chargeStandardRuleStatus", 0);
            config.put("chargeCommonConfig", common);
            return config;
        });
        backend.route("GET", "/charge/paid/record/list", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : api.orders.values()) {
                if (!Integer.valueOf(1).equals(order.get("status")) || !String.valueOf(order.get("communityId")).equals(call.query.get("communityId"))) continue;
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("tradeTime", order.getOrDefault("paidAt", ""));
                record.put("itemName", "生活缴费");
                record.put("price", Float.parseFloat((String) order.get("amount")));
                record.put("billType", "1");
                record.put("payId", order.get("payId"));
                record.put("subjectInfo", order.getOrDefault("subject", ""));
                record.put("billTypeName", "1");
                record.put("transactionId", order.get("payId"));
                list.add(0, record);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", list);
            page.put("pages", 1);
            return page;
        });
    }

    // ---- The modern flow's card pages: prestore, deposit balance and its records, charging standards,
    // meter readings, a confirmed bill's detail, points, pay for me. ----

    /** billId -> the meter readings the property office recorded for a metered fee (from, to, unit). */
    public final Map<String, String[]> meterReadings = new ConcurrentHashMap<>();
    /** assetId -> its prestore records (title, subtitle), newest first. */
    public final Map<String, List<Map<String, Object>>> prestoreRecords = new ConcurrentHashMap<>();

    /** Records a metered bill's readings, as the property office does when it issues the bill. */
    public void addMeterReading(String billId, String from, String to, String unit) {
        meterReadings.put(billId, new String[]{from, to, unit});
    }

    /** The usage sheet of a metered bill: its readings and the usage between them; null when none was recorded. */
    private Map<String, Object> meterDetail(Map<String, Object> bill) {
        String[] reading = meterReadings.get((String) bill.get("billId"));
        if (reading == null) return null;
        BigDecimal usage = new BigDecimal(reading[1]).subtract(new BigDecimal(reading[0]));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] row : new String[][]{{"上期读数", reading[0]}, {"本期读数", reading[1]}, {"用量", usage.toPlainString() + reading[2]}}) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", row[0]);
            item.put("content", row[1]);
            rows.add(item);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("title", bill.get("feeName") + "用量明细");
        detail.put("usageDesc", bill.get("month") + " 单价 ￥" + new BigDecimal((String) bill.get("amount")).divide(usage, 2, java.math.RoundingMode.HALF_UP) + "/" + reading[2]);
        detail.put("detailList", rows);
        return detail;
    }

    /** What the prestore page of an asset is opened with. */
    private Map<String, Object> prestoreRequest(String communityId, String assetId, String assetName) {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("communityId", communityId);
        request.put("communityMsId", communityId);
        request.put("houseId", assetId);
        request.put("houseMsId", assetId);
        request.put("houseName", assetName);
        request.put("assetType", 0);
        return request;
    }

    /** The community's assets (id -> name) that have bills. */
    private Map<String, String> assets(String communityId) {
        Map<String, String> assets = new LinkedHashMap<>();
        for (Map<String, Object> bill : bills) if (bill.get("communityId").equals(communityId)) assets.put((String) bill.get("assetId"), (String) bill.get("assetName"));
        return assets;
    }

    /** The arrears page's prestore entry: the community's prestore balance and what its balance page asks for. */
    private Map<String, Object> prestoreInfo(String communityId) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (String assetId : assets(communityId).keySet()) total = total.add(new BigDecimal(prestoreBalance.getOrDefault(assetId, "0.00")));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("info", "预存余额 ￥" + total.toPlainString());
        info.put("prestoreDetailRequest", new LinkedHashMap<>(Map.of("communityId", communityId)));
        return info;
    }

    private static List<String> ids(List<Map<String, Object>> bills) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> bill : bills) ids.add((String) bill.get("billId"));
        return ids;
    }

    /** The confirmation's points row: up to a tenth of the bills can be paid with stars, 100 stars a yuan. */
    private Map<String, Object> pointsRow(BigDecimal total) {
        BigDecimal discount = total.divide(BigDecimal.TEN, 2, java.math.RoundingMode.DOWN);
        Map<String, Object> deduction = new LinkedHashMap<>();
        deduction.put("totalDiscount", discount.doubleValue());
        deduction.put("totalPoints", discount.multiply(BigDecimal.valueOf(100)).longValue());
        deduction.put("ratio", 100.0);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", "万象星抵扣");
        row.put("action", 2);
        row.put("content", "最多可抵 ￥" + discount.toPlainString());
        row.put("pointsSelectStatus", 0);
        row.put("pointsBySelectDTO", deduction);
        return row;
    }

    private static Map<String, Object> textCard(int styleType, String title, String subtitle, Map<String, Object> extraInfo) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("subtitle", subtitle);
        Map<String, Object> card = card(105, item, extraInfo);
        card.put("styleType", styleType);
        return card;
    }

    private static Map<String, Object> page(List<Map<String, Object>> items, Map<String, Object> extraInfo) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("items", items);
        page.put("extraInfo", extraInfo);
        return page;
    }

    private static void registerCardPages(StubBackend backend, PaymentEndpoints api) {
        // An asset's charging standard: one rule per fee it is billed for, at its latest monthly amount.
        backend.route("POST", "/charge/standard", call -> {
            String assetId = string(call.body, "assetId");
            Map<String, String> price = new LinkedHashMap<>();
            for (Map<String, Object> bill : api.bills) if (bill.get("assetId").equals(assetId)) price.put((String) bill.get("feeName"), (String) bill.get("amount"));
            List<Map<String, Object>> rules = new ArrayList<>();
            price.forEach((fee, amount) -> {
                Map<String, Object> rule = new LinkedHashMap<>();
                rule.put("itemName", fee);
                rule.put("chargeModel", "fixed");
                rule.put("amountType", 2);
                rule.put("priceStr", "￥" + amount + "/月");
                rule.put("calFormula", fee + " = 每月固定金额");
                rules.add(rule);
            });
            Map<String, Object> standard = new LinkedHashMap<>();
            standard.put("assetId", assetId);
            standard.put("chargeStandardRuleInfoList", rules);
            return standard;
        });
        // The deposit balance page: each asset of the community with its prestore balance; a row opens its records.
        backend.route("POST", "/charge/deposit/balance/page", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            String community = string(call.body, "communityId");
            List<Map<String, Object>> items = new ArrayList<>();
            api.assets(community).forEach((assetId, name) -> items.add(textCard(4, name,
                    "￥" + api.prestoreBalance.getOrDefault(assetId, "0.00"), new LinkedHashMap<>(Map.of("communityId", community, "assetId", assetId)))));
            return page(items, new LinkedHashMap<>());
        });
        // An asset's prestore records, each its title and subtitle (style 1 shows both).
        backend.route("POST", "/charge/prestore/detail/page", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> record : api.prestoreRecords.getOrDefault(string(call.body, "assetId"), List.of())) {
                items.add(textCard(1, (String) record.get("title"), (String) record.get("subtitle"), null));
            }
            return page(items, new LinkedHashMap<>());
        });
        // The prestore page's amount: months times the monthly charge (or the amount typed) plus arrears; a star per 10 yuan.
        backend.route("POST", "/charge/deposit/calculate", call -> {
            BigDecimal total = BigDecimal.ZERO;
            if (call.body != null && call.body.has("chargeItemAmountList")) for (JsonElement e : call.body.getAsJsonArray("chargeItemAmountList")) {
                JsonObject item = e.getAsJsonObject();
                String amount = string(item, "amount"), month = string(item, "month"), arrears = string(item, "arrearsMoney");
                BigDecimal money = amount == null ? BigDecimal.ZERO : new BigDecimal(amount);
                if (month != null) money = money.multiply(new BigDecimal(month));
                total = total.add(money).add(arrears == null ? BigDecimal.ZERO : new BigDecimal(arrears));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalPoints", total.divideToIntegralValue(BigDecimal.TEN).longValue());
            data.put("totalMoney", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            data.put("month", call.body == null || !call.body.has("month") ? 0 : call.body.get("month").getAsInt());
            data.put("giftPointsDetailMap", new LinkedHashMap<>());
            return data;
        });
        // A confirmed bill's detail: the fee lines of the bills its row stands for.
        backend.route("POST", "/charge/bill/page/detail", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            JsonElement ref = call.body == null ? null : call.body.get("assetItemExtDTO");
            List<String> ids = new ArrayList<>();
            JsonElement named = ref != null && ref.isJsonObject() ? ref.getAsJsonObject().get("billIds") : call.body == null ? null : call.body.get("billIds");
            if (named != null && named.isJsonArray()) for (JsonElement id : named.getAsJsonArray()) ids.add(id.getAsString());
            List<Map<String, Object>> chosen = api.byIds(ids);
            if (chosen.isEmpty()) return new StubBackend.Failure(15003001, "账单已缴清或不存在");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> bill : chosen) {
                Map<String, Object> expense = new LinkedHashMap<>();
                expense.put("itemName", bill.get("month") + " " + bill.get("feeName"));
                expense.put("itemNeedPayAmount", bill.get("amount"));
                expense.put("meterDetail", api.meterDetail(bill));
                items.add(card(200000, expense, null));
            }
            String community = (String) chosen.get(0).get("communityId");
            Map<String, Object> extraInfo = new LinkedHashMap<>();
            extraInfo.put("assetName", chosen.get(0).get("assetName"));
            extraInfo.put("communityName", communities(backend, call, null).get(community));
            extraInfo.put("totalPrice", sum(chosen).toPlainString());
            return page(items, extraInfo);
        });
        // Pay for me: the chosen bills shared to WeChat as a mini program page that opens them by the share's id.
        backend.route("POST", "/charge/payforme/share/config", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> chosen = api.byIds(billIds(call.body == null ? null : call.body.get("arrearsOrderList")));
            if (chosen.isEmpty()) return new StubBackend.Failure(15003001, "请选择要代付的账单");
            String shareId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            api.shares.put(shareId, String.join(",", ids(chosen)));
            Map<String, Object> mini = new LinkedHashMap<>();
            mini.put("appId", "gh_payforme");
            mini.put("url", "pages/pay/forme?shareId=" + shareId);
            mini.put("miniVersion", 0);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("content", "请帮我代付" + chosen.get(0).get("assetName") + "的账单 ￥" + sum(chosen).toPlainString());
            config.put("miniShare", mini);
            return config;
        });
    }

    /** An asset's bills of the months from start to end (yyyy-MM, inclusive; null for no bound), paid or not. */
    private List<Map<String, Object>> assetBills(String assetId, String start, String end) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> bill : bills) {
            String month = (String) bill.get("month");
            if (!bill.get("assetId").equals(assetId)) continue;
            if (start != null && !start.isEmpty() && month.compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && month.compareTo(end) > 0) continue;
            out.add(bill);
        }
        return out;
    }

    private static BigDecimal sum(List<Map<String, Object>> bills, Boolean paid) {
        List<Map<String, Object>> some = new ArrayList<>();
        for (Map<String, Object> bill : bills) if (paid == null || paid.equals(bill.get("paid"))) some.add(bill);
        return sum(some);
    }

    /** The bills by year (newest first), per month its total, what is still due and what is paid. */
    private Map<String, Object> yearBills(StubBackend backend, StubBackend.Call call, String communityId, String assetId, List<Map<String, Object>> bills) {
        Map<String, Map<String, List<Map<String, Object>>>> byYear = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (Map<String, Object> bill : bills) {
            String month = (String) bill.get("month");
            byYear.computeIfAbsent(month.substring(0, 4), k -> new java.util.TreeMap<>(java.util.Comparator.reverseOrder()))
                    .computeIfAbsent(month, k -> new ArrayList<>()).add(bill);
        }
        List<Map<String, Object>> years = new ArrayList<>();
        byYear.forEach((year, months) -> {
            List<Map<String, Object>> items = new ArrayList<>();
            months.forEach((month, monthBills) -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("belongYear", month);
                item.put("sumPrice", sum(monthBills));
                item.put("arrearsPrice", sum(monthBills, false));
                item.put("payPrice", sum(monthBills, true));
                items.add(item);
            });
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("year", year);
            entry.put("itemList", items);
            years.add(entry);
        });
        Map<String, Object> list = assetHead(backend, call, communityId, assetId, bills);
        list.put("yearList", years);
        list.put("orderStatus", "");
        return list;
    }

    /** What a bill answer says of its asset: community, asset names and what is still due. */
    private Map<String, Object> assetHead(StubBackend backend, StubBackend.Call call, String communityId, String assetId, List<Map<String, Object>> bills) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("communityName", communities(backend, call, null).getOrDefault(communityId, ""));
        head.put("buildingName", "");
        head.put("unitName", "");
        head.put("assetId", assetId);
        head.put("houseId", assetId);
        String name = "";
        for (Map<String, Object> bill : this.bills) if (bill.get("assetId").equals(assetId)) name = (String) bill.get("assetName");
        head.put("assetName", name);
        head.put("houseName", name);
        head.put("totalArrears", sum(bills, false));
        return head;
    }

    /** Bills by month and year: an asset's months (all at once, or by a range of months) and one month's fees. */
    private static void registerBills(StubBackend backend, PaymentEndpoints api) {
        backend.route("GET", "/charge/paid/asset/bills", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            String assetId = call.query.get("assetId");
            if (assetId == null || assetId.isEmpty()) return new StubBackend.Failure(15003003, "请选择资产");
            return api.yearBills(backend, call, call.query.get("communityId"), assetId, api.assetBills(assetId, null, null));
        });
        backend.route("GET", "/charge/paid/bill/list", call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            String assetId = call.query.get("houseId");
            if (assetId == null || assetId.isEmpty()) return new StubBackend.Failure(15003003, "请选择房屋");
            return api.yearBills(backend, call, call.query.get("communityMsId"), assetId,
                    api.assetBills(assetId, call.query.get("startYearMonth"), call.query.get("endYearMonth")));
        });
        // One month's fees of an asset: per fee its total, due and paid amounts.
        for (String detail : new String[]{"/charge/paid/asset/bill/detail", "/charge/paid/bill/detail"})
        backend.route("GET", detail, call -> {
            if (call.token == null || !backend.tokens.containsKey(call.token)) return new StubBackend.Failure(100401, "登录已过期");
            String assetId = call.query.containsKey("assetId") ? call.query.get("assetId") : call.query.get("houseId");
            String month = call.query.get("belongYear");
            if (assetId == null || month == null) return new StubBackend.Failure(15003003, "请选择账单");
            List<Map<String, Object>> bills = api.assetBills(assetId, month, month);
            Map<String, List<Map<String, Object>>> byFee = new LinkedHashMap<>();
            for (Map<String, Object> bill : bills) byFee.computeIfAbsent((String) bill.get("feeName"), k -> new ArrayList<>()).add(bill);
            List<Map<String, Object>> items = new ArrayList<>();
            byFee.forEach((fee, feeBills) -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("itemId", fee);
                item.put("itemName", fee);
                item.put("sumPrice", sum(feeBills));
                item.put("arrearsPrice", sum(feeBills, false));
                item.put("payPrice", sum(feeBills, true));
                items.add(item);
            });
            String community = call.query.containsKey("communityId") ? call.query.get("communityId") : call.query.get("communityMsId");
            Map<String, Object> answer = api.assetHead(backend, call, community, assetId, bills);
            answer.put("itemList", items);
            answer.put("totalAmount", sum(bills));
            answer.put("totalPay", sum(bills, true));
            answer.put("totalHold", "0");
            return answer;
        });
    }
}
