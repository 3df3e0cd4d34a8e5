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
    /** Every visitor invitation, oldest first: the inviting user under "inviter", the rest as the app reads a card. */
    public final List<Map<String, Object>> invitations = new ArrayList<>();
    /** Every blacklisted visitor, oldest first: the owner's mobile under "ownerPhone". */
    public final List<Map<String, Object>> blacklist = new ArrayList<>();
    /** Every open-invitation rule, oldest first: the resident under "user". */
    public final List<Map<String, Object>> openRules = new ArrayList<>();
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
        v.registerVisitors();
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

    /**
     * Visitors: invitations made by a resident for a house of theirs (a visitor on the community's blacklist
     * is refused), listed per community, deleted, cancelled; the community's blacklist (one entry per
     * mobile); open-invitation rules (a time range of one to two hours, no two rules of the same day
     * overlapping).
     */
    private void registerVisitors() {
        backend.route("GET", "/joy_customer/visitorInfo/gettingInviteConfig", call -> signedIn(call, user -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("isParkingLotOpen", true);
            return config;
        }));
        backend.route("GET", "/joy_customer/customer/auth/searchDictionary", call -> {
            List<Map<String, Object>> words = new ArrayList<>();
            String[][] types = {{"0", "中国大陆 +86"}, {"1", "中国香港 +852"}, {"2", "中国澳门 +853"}};
            for (String[] t : types) {
                Map<String, Object> word = new LinkedHashMap<>();
                word.put("wordCode", t[0]);
                word.put("wordName", t[1]);
                words.add(word);
            }
            Map<String, Object> catalogue = new LinkedHashMap<>();
            catalogue.put("catalogueCode", "phoneType");
            catalogue.put("words", words);
            return Arrays.asList(catalogue, HomeEndpoints.certificateTypes());
        });
        backend.route("POST", "/joy_customer/visitorInfo/clientSave", call -> signedIn(call, user -> {
            Map<String, Object> house = house(user, str(call.body, "orgId"), str(call.body, "roomId"));
            if (house == null || !"2".equals(house.get("authStatus"))) return new StubBackend.Failure(400, "请选择已认证的房屋");
            String name = str(call.body, "userName"), phone = str(call.body, "phonenumber");
            if (name == null || name.trim().isEmpty() || phone == null || phone.trim().isEmpty()) return new StubBackend.Failure(400, "请填写访客姓名和手机号");
            if (blacklisted(str(call.body, "orgId"), phone)) return new StubBackend.Failure(400, "该访客已被加入黑名单");
            Map<String, Object> card = invite(user, house, name.trim(), phone.trim(), str(call.body, "estimatedTime"));
            card.put("phoneType", str(call.body, "phoneType"));
            card.put("carNumber", str(call.body, "carNumber"));
            card.put("visitReason", call.body.has("visitReason") ? call.body.get("visitReason").getAsInt() : 1);
            return cardView(card);
        }));
        backend.route("GET", "/joy_customer/visitorInfo/clientList", call -> signedIn(call, user -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (invitations) {
                for (int i = invitations.size() - 1; i >= 0; i--) {
                    Map<String, Object> card = invitations.get(i);
                    if (user.equals(card.get("inviter")) && card.get("orgId").equals(call.query.get("orgId"))) mine.add(cardView(card));
                }
            }
            return page(mine, Math.max(1, Integer.parseInt(call.query.getOrDefault("pageNum", "1"))));
        }));
        backend.route("GET", "/joy_customer/visitorInfo/listHistoryInvite", call -> signedIn(call, user -> {
            Map<String, Map<String, Object>> byPhone = new LinkedHashMap<>();
            synchronized (invitations) {
                for (Map<String, Object> card : invitations) {
                    if (!user.equals(card.get("inviter")) || !card.get("orgId").equals(call.query.get("communityId"))) continue;
                    Map<String, Object> customer = new LinkedHashMap<>();
                    customer.put("userName", card.get("userName"));
                    customer.put("phonenumber", card.get("phonenumber"));
                    customer.put("phoneType", card.get("phoneType"));
                    byPhone.put(String.valueOf(card.get("phonenumber")), customer);
                }
            }
            Map<String, Object> history = new LinkedHashMap<>();
            history.put("data", new ArrayList<>(byPhone.values()));
            return history;
        }));
        backend.route("GET", "/joy_customer/visitorInfo/clientInfo", call -> signedIn(call, user -> {
            Map<String, Object> card = invitation(user, call.query.get("id"));
            return card == null ? new StubBackend.Failure(404, "邀请不存在") : cardView(card);
        }));
        backend.route("POST", "/joy_customer/visitorInfo/app/cancelInvite", call -> signedIn(call, user -> {
            Map<String, Object> card = invitation(user, str(call.body, "visitorRecordId"));
            if (card == null) return new StubBackend.Failure(404, "邀请不存在");
            if (((Number) card.get("states")).intValue() != 1) return new StubBackend.Failure(400, "该邀请不能取消");
            card.put("states", 0);
            return true;
        }));
        backend.route("PUT", "/joy_customer/visitorInfo/household/audit", call -> signedIn(call, user -> {
            Map<String, Object> card = invitation(user, str(call.body, "id"));
            if (card == null) return new StubBackend.Failure(404, "邀请不存在");
            if (((Number) card.get("states")).intValue() != 2) return new StubBackend.Failure(400, "该访客已处理");
            boolean agreed = call.body.has("checkResult") && call.body.get("checkResult").getAsInt() == 1;
            card.put("states", agreed ? 1 : 4);
            card.put("authorizedBTDoor", agreed && call.body.has("authorizeBTDoors") && call.body.get("authorizeBTDoors").getAsBoolean());
            card.put("authorizedQRDoor", agreed && call.body.has("authorizeQRDoors") && call.body.get("authorizeQRDoors").getAsBoolean());
            return agreed ? 1 : 0;
        }));
        backend.route("POST", "/joy_customer/visitorInfo/clientInvite", call -> signedIn(call, user -> {
            Map<String, Object> card = invitation(user, str(call.body, "visitorId"));
            if (card == null) return new StubBackend.Failure(404, "邀请不存在");
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("appId", "gh_visitor");
            share.put("url", "pages/visitor/index?id=" + card.get("id"));
            share.put("type", 0);
            card.put("sharedBy", call.body.has("inviteType") && call.body.get("inviteType").getAsInt() == 1 ? "sms" : "wechat");
            return share;
        }));
        backend.route("POST", "/joy_customer/visitorInfo/payParkingFee", call -> signedIn(call, user -> {
            Map<String, Object> card = invitation(user, str(call.body, "visitorRecordId"));
            if (card == null || !Boolean.TRUE.equals(card.get("isPayable"))) return new StubBackend.Failure(400, "暂无待缴停车费");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("payLink", backend.url() + "/h5/visitor-parking-pay.html?visitor=" + card.get("id"));
            return pay;
        }));
        backend.route("POST", "/joy_customer/visitorInfo/deleteVisitorRecord", call -> signedIn(call, user -> {
            List<Integer> chosen = new ArrayList<>();
            if (call.body.has("visitorIds")) for (JsonElement id : call.body.getAsJsonArray("visitorIds")) chosen.add(id.getAsInt());
            synchronized (invitations) {
                return invitations.removeIf(card -> user.equals(card.get("inviter")) && chosen.contains(card.get("visitorId")));
            }
        }));
        backend.route("POST", "/joy_customer/blacklist/batchAdd", call -> signedIn(call, user -> {
            String communityId = str(call.body, "communityId");
            if (!call.body.has("visitors") || call.body.getAsJsonArray("visitors").size() == 0) return new StubBackend.Failure(400, "请选择访客");
            for (JsonElement visitor : call.body.getAsJsonArray("visitors")) {
                JsonObject v = visitor.getAsJsonObject();
                addToBlacklist(user, communityId, str(v, "name"), str(v, "phoneNumber"), str(v, "carNumber"), str(call.body, "addReason"), 2);
            }
            return true;
        }));
        backend.route("POST", "/joy_customer/blacklist/add", call -> signedIn(call, user -> {
            String name = str(call.body, "name"), phone = str(call.body, "phoneNumber");
            if (name == null || name.trim().isEmpty() || phone == null || phone.trim().isEmpty()) return new StubBackend.Failure(400, "请填写姓名和手机号");
            if (blacklisted(str(call.body, "communityId"), phone)) return new StubBackend.Failure(400, "该访客已在黑名单中");
            addToBlacklist(user, str(call.body, "communityId"), name.trim(), phone.trim(), str(call.body, "carNumber"), str(call.body, "addReason"), 1);
            return true;
        }));
        backend.route("POST", "/joy_customer/blacklist/list", call -> signedIn(call, user -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (blacklist) {
                for (int i = blacklist.size() - 1; i >= 0; i--) {
                    Map<String, Object> entry = blacklist.get(i);
                    if (entry.get("communityId").equals(str(call.body, "communityId")) && user.equals(entry.get("user"))) {
                        Map<String, Object> row = new LinkedHashMap<>(entry);
                        row.remove("user");
                        list.add(row);
                    }
                }
            }
            return page(list, call.body.has("pageNum") ? call.body.get("pageNum").getAsInt() : 1);
        }));
        backend.route("POST", "/joy_customer/blacklist/delete", call -> signedIn(call, user -> {
            List<Integer> chosen = new ArrayList<>();
            if (call.body.has("ids")) for (JsonElement id : call.body.getAsJsonArray("ids")) chosen.add(id.getAsInt());
            synchronized (blacklist) {
                return blacklist.removeIf(entry -> user.equals(entry.get("user")) && chosen.contains(entry.get("id")));
            }
        }));
        backend.route("POST", "/joy_customer/visitorOpenRule/create", call -> signedIn(call, user -> {
            String start = str(call.body, "startTime"), end = str(call.body, "endTime");
            int from = minutes(start), to = minutes(end);
            if (to >= 0 && to <= from) to += 24 * 60;
            if (from < 0 || to - from < 60 || to - from > 120) return new StubBackend.Failure(400, "开放时段须为1至2小时");
            int frequency = call.body.has("frequencyType") ? call.body.get("frequencyType").getAsInt() : 1;
            String day = frequency == 1 ? str(call.body, "visitDate") : "W" + str(call.body, "weekDay");
            synchronized (openRules) {
                for (Map<String, Object> rule : openRules) {
                    int ruleFrom = minutes((String) rule.get("startTime")), ruleTo = minutes((String) rule.get("endTime"));
                    if (ruleTo <= ruleFrom) ruleTo += 24 * 60;
                    if (user.equals(rule.get("user")) && day.equals(rule.get("day")) && ruleFrom < to && from < ruleTo) {
                        return new StubBackend.Failure(400, "该时段已有开放邀约");
                    }
                }
                Map<String, Object> rule = new LinkedHashMap<>();
                int id = ids.incrementAndGet();
                String[] types = {"", "亲友拜访", "家政保洁", "", "", "维修", "", "", "", "", "中介"};
                int visitType = call.body.get("visitType").getAsInt();
                String[] weekDays = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
                rule.put("id", id);
                rule.put("user", user);
                rule.put("day", day);
                rule.put("communityId", str(call.body, "communityId"));
                rule.put("visitType", visitType);
                rule.put("visitTypeDesc", visitType < types.length ? types[visitType] : "其他");
                rule.put("frequencyType", frequency);
                rule.put("visitDate", str(call.body, "visitDate"));
                rule.put("weekDay", frequency == 1 ? 0 : call.body.get("weekDay").getAsInt());
                rule.put("startTime", start);
                rule.put("endTime", end);
                int passMode = call.body.get("passMode").getAsInt();
                rule.put("passMode", passMode);
                rule.put("passModeDesc", passMode == 1 ? "单人通行" : "多人通行");
                rule.put("status", 1);
                rule.put("statusDesc", "生效中");
                rule.put("timeRangeDesc", (frequency == 1 ? str(call.body, "visitDate") : "每" + weekDays[call.body.get("weekDay").getAsInt()]) + " " + start + "-" + end);
                openRules.add(rule);
                return id;
            }
        }));
        backend.route("POST", "/joy_customer/visitorOpenRule/page", call -> signedIn(call, user -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (openRules) {
                for (int i = openRules.size() - 1; i >= 0; i--) {
                    Map<String, Object> rule = openRules.get(i);
                    if (user.equals(rule.get("user")) && rule.get("communityId").equals(str(call.body, "communityId"))) list.add(rule);
                }
            }
            return page(list, call.body.has("pageNum") ? call.body.get("pageNum").getAsInt() : 1);
        }));
        backend.route("POST", "/joy_customer/visitorOpenRule/delete", call -> signedIn(call, user -> {
            List<Integer> chosen = new ArrayList<>();
            if (call.body.has("ids")) for (JsonElement id : call.body.getAsJsonArray("ids")) chosen.add(id.getAsInt());
            synchronized (openRules) {
                return openRules.removeIf(rule -> user.equals(rule.get("user")) && chosen.contains(rule.get("id")));
            }
        }));
    }

    /** An invitation the user makes for a house of theirs (visitor state 1: not yet visited; source 1: a resident). */
    public Map<String, Object> invite(String user, Map<String, Object> house, String name, String phone, String date) {
        Map<String, Object> card = new LinkedHashMap<>();
        int id = ids.incrementAndGet();
        card.put("id", "V" + id);
        card.put("visitorId", id);
        card.put("inviter", user);
        card.put("userName", name);
        card.put("phonenumber", phone);
        card.put("orgId", house.get("authCommunityId"));
        card.put("orgName", house.get("authCommunityName"));
        card.put("houseId", house.get("authHouseId"));
        card.put("roomAddr", house.get("authHouseInfo"));
        card.put("estimatedTime", date);
        card.put("visitReason", 1);
        card.put("states", 1);
        card.put("source", 1);
        synchronized (invitations) {
            invitations.add(card);
        }
        return card;
    }

    private Map<String, Object> invitation(String user, String id) {
        synchronized (invitations) {
            for (Map<String, Object> card : invitations) {
                if (user.equals(card.get("inviter")) && card.get("id").equals(id)) return card;
            }
        }
        return null;
    }

    private static int minutes(String hhMm) {
        if (hhMm == null || !hhMm.matches("\\d{2}:\\d{2}")) return -1;
        return Integer.parseInt(hhMm.substring(0, 2)) * 60 + Integer.parseInt(hhMm.substring(3));
    }

    private boolean blacklisted(String communityId, String phone) {
        synchronized (blacklist) {
            for (Map<String, Object> entry : blacklist) {
                if (entry.get("communityId").equals(communityId) && entry.get("phoneNumber").equals(phone)) return true;
            }
        }
        return false;
    }

    private void addToBlacklist(String user, String communityId, String name, String phone, String carNumber, String reason, int source) {
        if (communityId == null || blacklisted(communityId, phone)) return;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", ids.incrementAndGet());
        entry.put("user", user);
        entry.put("communityId", communityId);
        entry.put("name", name);
        entry.put("phoneNumber", phone);
        entry.put("carNumber", carNumber);
        entry.put("addReason", reason);
        entry.put("blacklistSource", source);
        entry.put("updateTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        synchronized (blacklist) {
            blacklist.add(entry);
        }
    }

    /** An invitation as the app reads it. */
    private static Map<String, Object> cardView(Map<String, Object> card) {
        Map<String, Object> view = new LinkedHashMap<>(card);
        view.remove("inviter");
        return view;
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
