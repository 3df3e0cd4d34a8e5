package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the backend stand-in: goods passes (propertyPass). A resident applies for a pass for a house
 * authorised to them; an owner's or tenant's own pass is approved at once, anyone else's waits for the
 * house's owner, who sees it in their list (recordType 1) and agrees or rejects it. An approved pass is
 * used when the resident confirms leaving. A house is one community's house name: residents of the same
 * house share it. Pass states (auditStatus): 0 waiting for the owner, 1 rejected, 2 approved, 3 used.
 * Decoration: the communities where it is open, each resident's applications (made on the H5 form, which
 * addDecoration stands for), paged, their detail and trace; a draft is submitted (AUDITING) and a
 * rejected application withdrawn (CANCEL) by the status call.
 */
public final class VisitorEndpoints {

    private static final int PAGE_SIZE = 10;

    /** Every pass, oldest first: the applicant's mobile under "applicant", the rest as the app reads a record. */
    public final List<Map<String, Object>> passes = new ArrayList<>();
    /** Communities where decoration applications are open. */
    public final Set<String> decorationCommunities = ConcurrentHashMap.newKeySet();
    /** Every decoration application, oldest first: the resident under "user", the rest as the app reads it. */
    public final List<Map<String, Object>> decorations = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final StubBackend backend;

    private VisitorEndpoints(StubBackend backend) {
        this.backend = backend;
    }

    public static VisitorEndpoints register(StubBackend backend) {
        VisitorEndpoints v = new VisitorEndpoints(backend);
        backend.route("POST", "/joy_customer/propertyPass/apply", v::applyPass);
        backend.route("GET", "/joy_customer/propertyPass/myRecords", call -> v.signedIn(call, user -> {
            int pageNum = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageNum", "1")));
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (v.passes) {
                for (int i = v.passes.size() - 1; i >= 0; i--) {
                    Map<String, Object> record = v.recordFor(v.passes.get(i), user);
                    if (record != null) mine.add(record);
                }
            }
            return page(mine, pageNum);
        }));
        backend.route("GET", "/joy_customer/propertyPass/myApplyDetail", call -> v.signedIn(call, user -> {
            Map<String, Object> pass = v.pass(call.query.get("passId"));
            Map<String, Object> record = pass == null ? null : v.recordFor(pass, user);
            return record == null ? new StubBackend.Failure(404, "放行条不存在") : record;
        }));
        backend.route("PUT", "/joy_customer/propertyPass/ownerAudit", call -> v.signedIn(call, user -> {
            Map<String, Object> pass = v.pass(str(call.body, "passId"));
            if (pass == null || !v.isOwner(user, pass)) return new StubBackend.Failure(403, "只有业主可以审核");
            if (((Number) pass.get("auditStatus")).intValue() != 0) return new StubBackend.Failure(400, "放行条已审核");
            boolean agreed = call.body.has("auditStatus") && call.body.get("auditStatus").getAsInt() == 1;
            pass.put("auditStatus", agreed ? 2 : 1);
            return v.recordFor(pass, user);
        }));
        backend.route("PUT", "/joy_customer/propertyPass/leave2Confirm", call -> v.signedIn(call, user -> {
            Map<String, Object> pass = v.pass(str(call.body, "passId"));
            if (pass == null || !user.equals(pass.get("applicant"))) return new StubBackend.Failure(404, "放行条不存在");
            if (((Number) pass.get("auditStatus")).intValue() != 2) return new StubBackend.Failure(400, "放行条未生效");
            pass.put("auditStatus", 3);
            pass.put("leaveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            return v.recordFor(pass, user);
        }));
        backend.route("GET", "/joy_customer/propertyPass/ownersMobile", call -> v.signedIn(call, user -> {
            Map<String, Object> pass = v.pass(call.query.get("passId"));
            if (pass == null || v.recordFor(pass, user) == null) return new StubBackend.Failure(404, "放行条不存在");
            List<Map<String, Object>> owners = new ArrayList<>();
            for (LoginEndpoints.Account account : backend.login.accounts.values()) {
                for (Map<String, Object> house : account.houses) {
                    if ("0".equals(house.get("authType")) && sameHouse(house, pass)) {
                        Map<String, Object> phone = new LinkedHashMap<>();
                        phone.put("mobileNumber", account.mobile);
                        phone.put("phoneType", "mobile");
                        phone.put("userName", account.mobile);
                        phone.put("authHouseId", house.get("authHouseId"));
                        phone.put("authCommunityId", house.get("authCommunityId"));
                        owners.add(phone);
                    }
                }
            }
            return owners;
        }));
        backend.route("GET", "/joy_customer/propertyPass/weChatNofityInfo", call -> v.signedIn(call, user -> {
            Map<String, Object> pass = v.pass(call.query.get("passId"));
            if (pass == null || v.recordFor(pass, user) == null) return new StubBackend.Failure(404, "放行条不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", pass.get("passId"));
            info.put("url", "pages/pass/detail?passId=" + pass.get("passId"));
            info.put("appId", "gh_property_pass");
            info.put("type", 0);
            return info;
        }));
        backend.route("GET", "/joy_customer/customer/fitment/customer/community/solution/exist",
                call -> v.decorationCommunities.contains(call.query.get("communityId")));
        backend.route("POST", "/joy_customer/customer/fitment/customer/page", call -> v.signedIn(call, user -> {
            int pageNum = call.body.has("pageNum") ? call.body.get("pageNum").getAsInt() : 1;
            int pageSize = call.body.has("pageSize") ? call.body.get("pageSize").getAsInt() : PAGE_SIZE;
            List<Map<String, Object>> items = new ArrayList<>();
            List<Map<String, Object>> mine = v.decorationsOf(user);
            for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cardItem", v.decorationCard(mine.get(i)));
                item.put("cardType", 1);
                items.add(item);
            }
            Map<String, Object> next = new LinkedHashMap<>();
            next.put("pageNum", mine.size() > pageNum * pageSize ? pageNum + 1 : pageNum);
            next.put("pageSize", pageSize);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            page.put("nextPageContext", next);
            return page;
        }));
        backend.route("GET", "/joy_customer/customer/fitment/customer/detail/", call -> v.signedIn(call, user -> {
            Map<String, Object> decoration = v.decoration(user, call.query.get("id"));
            if (decoration == null) return new StubBackend.Failure(404, "装修申请不存在");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", decoration.get("id"));
            detail.put("basicInfo", v.decorationCard(decoration));
            detail.put("traceList", decoration.get("traceList"));
            return detail;
        }));
        backend.route("POST", "/joy_customer/customer/fitment/status", call -> v.signedIn(call, user -> {
            Map<String, Object> decoration = v.decoration(user, str(call.body, "id"));
            if (decoration == null) return new StubBackend.Failure(404, "装修申请不存在");
            String status = String.valueOf(decoration.get("status"));
            if ("DRAFT".equals(status)) v.setDecorationStatus(decoration, "AUDITING", "审核中", "提交申请");
            else if ("REJECTED".equals(status)) v.setDecorationStatus(decoration, "CANCEL", "已撤销", "撤销申请");
            else return new StubBackend.Failure(400, "当前状态不能操作");
            return true;
        }));
        return v;
    }

    /** A resident's decoration application for their house in a community (status DRAFT, REJECTED, AUDITING ...), as made on the H5 form. */
    public Map<String, Object> addDecoration(String user, String communityId, String status, String statusName) {
        Map<String, Object> house = null;
        for (Map<String, Object> h : backend.login.accounts.get(user).houses) {
            if (h.get("authCommunityId").equals(communityId)) house = h;
        }
        Map<String, Object> decoration = new LinkedHashMap<>();
        decoration.put("id", "D" + ids.incrementAndGet());
        decoration.put("user", user);
        decoration.put("communityName", house.get("authCommunityName"));
        decoration.put("houseInfo", house.get("authHouseInfo"));
        List<Map<String, Object>> contents = new ArrayList<>();
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("title", "装修房屋");
        content.put("content", house.get("authCommunityName") + " " + house.get("authHouseInfo"));
        contents.add(content);
        decoration.put("contentList", contents);
        decoration.put("traceList", new ArrayList<Map<String, Object>>());
        setDecorationStatus(decoration, status, statusName, "创建申请");
        synchronized (decorations) {
            decorations.add(decoration);
        }
        return decoration;
    }

    private void setDecorationStatus(Map<String, Object> decoration, String status, String statusName, String step) {
        decoration.put("status", status);
        decoration.put("statusName", statusName);
        Map<String, Object> trace = new LinkedHashMap<>();
        trace.put("traceName", step + "（" + statusName + "）");
        trace.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        @SuppressWarnings("unchecked") List<Map<String, Object>> traces = (List<Map<String, Object>>) decoration.get("traceList");
        traces.add(0, trace);
    }

    private Map<String, Object> decorationCard(Map<String, Object> decoration) {
        Map<String, Object> card = new LinkedHashMap<>(decoration);
        card.remove("user");
        card.remove("traceList");
        return card;
    }

    private List<Map<String, Object>> decorationsOf(String user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (decorations) {
            for (int i = decorations.size() - 1; i >= 0; i--) {
                if (user.equals(decorations.get(i).get("user"))) mine.add(decorations.get(i));
            }
        }
        return mine;
    }

    private Map<String, Object> decoration(String user, String id) {
        for (Map<String, Object> decoration : decorationsOf(user)) {
            if (decoration.get("id").equals(id)) return decoration;
        }
        return null;
    }

    private interface UserCall {
        Object handle(String user);
    }

    private Object signedIn(StubBackend.Call call, UserCall handler) {
        String user = call.token == null ? null : backend.tokens.get(call.token);
        return user == null ? new StubBackend.Failure(100401, "登录已过期") : handler.handle(user);
    }

    private Object applyPass(StubBackend.Call call) {
        return signedIn(call, user -> {
            Map<String, Object> house = house(user, str(call.body, "communityId"), str(call.body, "houseId"));
            if (house == null || !"2".equals(house.get("authStatus"))) return new StubBackend.Failure(400, "请选择已认证的房屋");
            JsonObject goods = call.body.has("propertyList") && call.body.get("propertyList").isJsonObject() ? call.body.getAsJsonObject("propertyList") : new JsonObject();
            List<String> names = new ArrayList<>();
            int count = 0;
            for (String group : Arrays.asList("furniture", "appliance", "other")) {
                if (!goods.has(group) || !goods.get(group).isJsonArray()) continue;
                for (JsonElement item : goods.getAsJsonArray(group)) {
                    names.add(str(item.getAsJsonObject(), "name"));
                    count += item.getAsJsonObject().get("count").getAsInt();
                }
            }
            if (goods.has("paperBox") && goods.get("paperBox").isJsonObject()) {
                names.add(str(goods.getAsJsonObject("paperBox"), "name"));
                count += goods.getAsJsonObject("paperBox").get("count").getAsInt();
            }
            if (count <= 0) return new StubBackend.Failure(400, "请选择要搬离的物品");
            boolean ownerOrTenant = "0".equals(house.get("authType")) || "1".equals(house.get("authType"));
            Map<String, Object> pass = new LinkedHashMap<>();
            pass.put("passId", "P" + ids.incrementAndGet());
            pass.put("applicant", user);
            pass.put("auditStatus", ownerOrTenant ? 2 : 0);
            pass.put("authType", Integer.parseInt(String.valueOf(house.get("authType"))));
            pass.put("communityId", house.get("authCommunityId"));
            pass.put("communityName", house.get("authCommunityName"));
            pass.put("houseId", house.get("authHouseId"));
            pass.put("houseName", house.get("authHouseInfo"));
            pass.put("leaveReason", call.body.has("leaveReason") ? call.body.get("leaveReason").getAsInt() : 0);
            pass.put("leaveDate", str(call.body, "leaveDate"));
            pass.put("carNumber", str(call.body, "carNumber"));
            pass.put("propertyList", goods);
            pass.put("propertyNames", names);
            pass.put("propertyCount", count);
            pass.put("username", backend.login.accounts.get(user).mobile);
            pass.put("propertyPhoneNumber", "400-800-" + house.get("authCommunityId"));
            synchronized (passes) {
                passes.add(pass);
            }
            Map<String, Object> approve = new LinkedHashMap<>();
            approve.put("passId", pass.get("passId"));
            approve.put("auditStatus", pass.get("auditStatus"));
            return approve;
        });
    }

    /** The pass as this user sees it (recordType 0 their own, 1 one for a house they own), or null if it is neither. */
    private Map<String, Object> recordFor(Map<String, Object> pass, String user) {
        int recordType;
        if (user.equals(pass.get("applicant"))) recordType = 0;
        else if (isOwner(user, pass)) recordType = 1;
        else return null;
        int status = ((Number) pass.get("auditStatus")).intValue();
        Map<String, Object> record = new LinkedHashMap<>(pass);
        record.remove("applicant");
        record.put("recordType", recordType);
        List<String> menu = new ArrayList<>();
        menu.add("contact_property");
        if (status == 0) menu.add(recordType == 1 ? "audit" : "contact_owner");
        if (status == 2 && recordType == 0) menu.add("pass");
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("menu", menu);
        record.put("button", button);
        int code = status == 0 ? 1 : status == 1 ? 5 : status == 2 ? 6 : 7;
        String[] desc = {"", "业主确认中", "", "", "", "已拒绝", "待使用", "已使用"};
        Map<String, Object> complex = new LinkedHashMap<>();
        complex.put("code", code);
        complex.put("desc", desc[code]);
        record.put("complexPassStatus", complex);
        return record;
    }

    private boolean isOwner(String user, Map<String, Object> pass) {
        LoginEndpoints.Account account = backend.login.accounts.get(user);
        if (account == null) return false;
        for (Map<String, Object> house : account.houses) {
            if ("0".equals(house.get("authType")) && "2".equals(house.get("authStatus")) && sameHouse(house, pass)) return true;
        }
        return false;
    }

    private static boolean sameHouse(Map<String, Object> house, Map<String, Object> pass) {
        return house.get("authCommunityId").equals(pass.get("communityId")) && house.get("authHouseInfo").equals(pass.get("houseName"));
    }

    private Map<String, Object> house(String user, String communityId, String houseId) {
        LoginEndpoints.Account account = backend.login.accounts.get(user);
        if (account == null) return null;
        for (Map<String, Object> house : account.houses) {
            if (house.get("authCommunityId").equals(communityId) && house.get("authHouseId").equals(houseId)) return house;
        }
        return null;
    }

    private Map<String, Object> pass(String passId) {
        synchronized (passes) {
            for (Map<String, Object> pass : passes) {
                if (pass.get("passId").equals(passId)) return pass;
            }
        }
        return null;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int pageNum) {
        int from = Math.min(all.size(), (pageNum - 1) * PAGE_SIZE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        page.put("pageNum", pageNum);
        page.put("pageSize", PAGE_SIZE);
        page.put("totalPage", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        page.put("total", all.size());
        return page;
    }

    private static String str(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
