package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the profile part's endpoints. The signed-in user's personal info
 * (read and changed), WeChat unbinding, the co-branded card's page, member stars and their history, the houses' face keys (and uploading a face photo stored in the OSS stand-in), the 我的 tab's menus and services, the
 * questionnaire entry, the feedback form, deleting the account and the community's daily sign-in entry, all for the account of the call's token.
 */
public final class ProfileEndpoints {

    /** What the user changed on the personal-info page: account key -> {userName, nickName, gender, birthday, appPicture}. */
    public final Map<String, Map<String, Object>> personal = new ConcurrentHashMap<>();
    /** account key -> member stars {pointsBalance, ...}. */
    public final Map<String, Integer> stars = new ConcurrentHashMap<>();
    /** account key -> what is wrong with the member account (e.g. frozen), which the app warns of before paying. */
    public final Map<String, String> memberProblems = new ConcurrentHashMap<>();
    /** community id -> the top icon menu ({type, title, appPath, tag}). */
    public final Map<String, List<Map<String, Object>>> topMenus = new ConcurrentHashMap<>();
    /** community id -> the "my services" list ({title, iconLocalUrl, router}). */
    public final Map<String, List<Map<String, Object>>> services = new ConcurrentHashMap<>();
    /** account key -> unsubmitted questionnaires (the entry is open while one is listed). */
    public final Map<String, Integer> questionnaires = new ConcurrentHashMap<>();
    /** account key -> star history, newest first ({desc, updateTs, pointsDesc}). */
    public final Map<String, List<Map<String, Object>>> starHistory = new ConcurrentHashMap<>();
    /** house id -> the face keys of the house: the user's own ("mineInfo") and the family's ("members"), as FaceKeyInfo fields. */
    public final Map<String, Map<String, Object>> faceKeys = new ConcurrentHashMap<>();
    /** Communities whose face keys also take family members' validity dates (checkMenuEnabled). */
    public final java.util.Set<String> checkMenuCommunities = ConcurrentHashMap.newKeySet();
    /** The co-branded card's page, as getJointCardJumpUrl answers it. */
    public volatile String jointCardPath = "/h5/joint-card.html";
    /** Communities whose daily sign-in is open. */
    public final java.util.Set<String> signInCommunities = ConcurrentHashMap.newKeySet();
    /** Feedback texts as sent: {user, content}. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();

    private final StubBackend backend;

    private ProfileEndpoints(StubBackend backend) {
        this.backend = backend;
    }

    @SuppressWarnings("unchecked")
    public static ProfileEndpoints register(StubBackend backend) {
        ProfileEndpoints p = new ProfileEndpoints(backend);
        backend.route("GET", "/usercenter/userAccount/queryAppById", call -> {
            LoginEndpoints.Account account = p.user(call);
            return account == null ? expired() : p.userInfo(account);
        });
        backend.route("PUT", "/usercenter/userAccount", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            Map<String, Object> info = p.personal.computeIfAbsent(account.prefix + account.mobile, k -> new ConcurrentHashMap<>());
            for (String field : new String[]{"userName", "nickName", "birthday"}) {
                if (call.body != null && call.body.has(field) && !call.body.get(field).isJsonNull()) info.put(field, call.body.get(field).getAsString());
            }
            if (call.body != null && call.body.has("gender") && !call.body.get("gender").isJsonNull()) info.put("gender", call.body.get("gender").getAsInt());
            return true;
        });
        backend.route("PUT", "/usercenter/relevance", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            String picture = str(call.body, "appPicture");
            if (picture == null || picture.isEmpty()) return new StubBackend.Failure(400, "头像不能为空");
            p.personal.computeIfAbsent(account.prefix + account.mobile, k -> new ConcurrentHashMap<>()).put("appPicture", picture);
            return 1;
        });
        backend.route("POST", "/usercenter/wechat/user/unbind", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            if (account.unionId == null) return new StubBackend.Failure(400, "未绑定微信");
            account.unionId = null;
            return true;
        });
        backend.route("GET", "/usercenter/member/queryMemberInfo", call -> {
            LoginEndpoints.Account account = p.user(call);
            // An unknown token is refused without ending the session.
            if (account == null) return new StubBackend.Failure(400, "未登录");
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("pointsBalance", p.stars.getOrDefault(account.prefix + account.mobile, 0));
            String problem = p.memberProblems.get(account.prefix + account.mobile);
            member.put("showErrorTips", problem != null);
            if (problem != null) {
                member.put("popupTitle", "会员账户异常");
                member.put("popupContent", problem);
            }
            return member;
        });
        backend.route("GET", "/joy_app_client/index/myPageTopMenuList", call ->
                p.topMenus.getOrDefault(String.valueOf(call.query.get("communityId")), new ArrayList<>()));
        backend.route("GET", "/joy_app_client/index/profile/myService", call ->
                p.services.getOrDefault(String.valueOf(call.query.get("communityId")), new ArrayList<>()));
        backend.route("GET", "/joy_app_client/index/getJointCardJumpUrl", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("appPath", p.jointCardPath);
            return card;
        });
        backend.route("GET", "/joy_questionnaire/client/getEntryInfo", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            int open = p.questionnaires.getOrDefault(account.prefix + account.mobile, 0);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("openEntry", open > 0);
            entry.put("unSubmitNum", open);
            return entry;
        });
        backend.route("POST", "/joy_app_client/feedback/submit", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            String content = str(call.body, "content");
            if (content == null || content.trim().isEmpty()) return new StubBackend.Failure(400, "请填写反馈内容");
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("user", account.prefix + account.mobile);
            sent.put("content", content);
            p.feedback.add(sent);
            return true;
        });
        backend.route("GET", "/usercenter/member/point/info", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("pointsBalance", p.stars.getOrDefault(account.prefix + account.mobile, 0));
            Map<String, Object> expiring = new LinkedHashMap<>();
            expiring.put("expiredPoints", "0");
            expiring.put("expiredDate", null);
            info.put("expirePointInfo", expiring);
            info.put("hrtPointPageAppPath", "/h5-v1/act/member-points/index");
            return info;
        });
        backend.route("GET", "/usercenter/member/point/detail", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            List<Map<String, Object>> all = p.starHistory.getOrDefault(account.prefix + account.mobile, new ArrayList<>());
            int size = Integer.parseInt(call.query.getOrDefault("pageSize", "20"));
            int page = Integer.parseInt(call.query.getOrDefault("pageNum", "1"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
            result.put("total", all.size());
            result.put("pages", (all.size() + size - 1) / size);
            return result;
        });
        backend.route("GET", "/joy_customer/face_recognition/client/index", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            String houseId = call.query.get("houseId");
            boolean own = account.houses.stream().anyMatch(h -> String.valueOf(h.get("authHouseId")).equals(houseId));
            if (!own) return new StubBackend.Failure(403, "不是您的房屋");
            return p.faceKeys.getOrDefault(houseId, new LinkedHashMap<>());
        });
        backend.route("GET", "/joy_customer/customer-menu/checkMenuEnabled", call ->
                p.user(call) == null ? expired() : p.checkMenuCommunities.contains(call.query.get("communityId")));
        // upload: the photo of a person with a customer id; uploadNonCustomer adds a family member without a phone
        // (person type 2, an id of their own) with the photo, updateNonCustomer changes such a member (by that id).
        for (String path : new String[]{"upload", "uploadNonCustomer", "updateNonCustomer"}) backend.route("POST", "/joy_customer/face_recognition/client/" + path, call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            String houseId = str(call.body, "houseId");
            String image = str(call.body, "imageFileId");
            if (account.houses.stream().noneMatch(h -> String.valueOf(h.get("authHouseId")).equals(houseId))) return new StubBackend.Failure(403, "不是您的房屋");
            if (image == null || backend.oss.objects.keySet().stream().noneMatch(k -> k.endsWith("/" + image))) return new StubBackend.Failure(400, "照片未上传");
            // The photo becomes the face key of the house's person with that customer id (the user's own when it matches),
            // or of the member without a phone with that person id.
            Map<String, Object> keys = new LinkedHashMap<>(p.faceKeys.getOrDefault(houseId, new LinkedHashMap<>()));
            String customerId = str(call.body, "customerId");
            String personId = str(call.body, "personId");
            Map<String, Object> mine = new LinkedHashMap<>((Map<String, Object>) keys.getOrDefault("mineInfo", new LinkedHashMap<>()));
            if (path.equals("upload") && (customerId == null || customerId.equals(String.valueOf(mine.get("customerId"))))) {
                mine.put("imageUploaded", 1);
                mine.put("imageFileId", image);
                keys.put("mineInfo", mine);
            } else {
                List<Map<String, Object>> members = new ArrayList<>();
                for (Map<String, Object> member : (List<Map<String, Object>>) keys.getOrDefault("members", new ArrayList<>())) members.add(new LinkedHashMap<>(member));
                if (path.equals("uploadNonCustomer")) {
                    personId = houseId + "-" + (members.size() + 1);
                    members.add(new LinkedHashMap<>(Map.of("personId", personId, "personType", 2)));
                }
                String idField = path.equals("upload") ? "customerId" : "personId";
                String id = path.equals("upload") ? customerId : personId;
                for (Map<String, Object> m : members) {
                    if (!String.valueOf(m.get(idField)).equals(id)) continue;
                    m.put("imageUploaded", 1);
                    m.put("imageFileId", image);
                    if (path.equals("upload")) continue;
                    m.put("customerName", str(call.body, "personName"));
                    m.put("custType", str(call.body, "custType") == null ? null : Integer.valueOf(str(call.body, "custType")));
                    m.put("validEndTime", str(call.body, "validEndTime"));
                }
                keys.put("members", members);
            }
            p.faceKeys.put(houseId, keys);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", true);
            result.put("message", "上传成功");
            return result;
        });
        backend.route("POST", "/usercenter/userAccount/delAccount", call -> {
            LoginEndpoints.Account account = p.user(call);
            if (account == null) return expired();
            backend.login.accounts.remove(account.prefix + account.mobile);
            backend.tokens.values().removeIf(user -> user.equals(account.prefix + account.mobile));
            p.personal.remove(account.prefix + account.mobile);
            return "ok";
        });
        backend.route("GET", "/joy_community/client/signInEnTrance", call -> {
            if (p.user(call) == null) return expired();
            String community = String.valueOf(call.query.get("communityId"));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("show", p.signInCommunities.contains(community));
            entry.put("showRedDot", p.signInCommunities.contains(community));
            entry.put("signInRouter", "/h5-v1/act/sign-in?communityId=" + community);
            return entry;
        });
        return p;
    }

    /** The account's user info as queryAppById answers it: the login data with what the user changed. */
    public Map<String, Object> userInfo(LoginEndpoints.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", account.userId);
        user.put("userName", account.mobile);
        user.put("nickName", "");
        user.put("prefix", account.prefix);
        user.put("mobile", account.mobile);
        user.put("bindWechat", account.unionId == null ? 0 : 1);
        user.put("unionId", account.unionId);
        user.putAll(personal.getOrDefault(account.prefix + account.mobile, new LinkedHashMap<>()));
        return user;
    }

    /** The account of the call's token (null when the token is unknown); the house endpoints use it too. */
    LoginEndpoints.Account user(StubBackend.Call call) {
        return backend.login.user(call);
    }

    static StubBackend.Failure expired() {
        return new StubBackend.Failure(100401, "登录已过期");
    }

    private static String str(JsonObject body, String key) {
        return body == null || !body.has(key) || body.get(key).isJsonNull() ? null : body.get(key).getAsString();
    }
}
