package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * The login part of the backend stand-in (see StubBackend): accounts, SMS codes, sessions and WeChat
 * identities, and each user's houses, parking places, face key and community skin, all in memory and
 * computed from what the app sends. An SMS code is kept here (no SMS is sent): a test reads it with
 * sentCode(mobile). A WeChat auth code stands for the WeChat user whose union id is "wx-" + code.
 * A token is handed over as the cookie access_token, as the app reads it.
 */
public class LoginEndpoints {

    /** One account, keyed by prefix + mobile. The password is kept as the app sends it (its hash). */
    public static final class Account {
        public final String userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        public String prefix;
        public String mobile;
        public String password;
        public long passwordSetAt;
        public int failedLogins;
        public String unionId;
        public String rememberedCommunityId;
        public boolean faceRegistered;
        /** Assets the property office holds under this mobile that the user has not claimed yet. */
        public int unclaimedAssets;
        /** {authCommunityId, authCommunityName, authHouseId, authHouseInfo, authType, authStatus}. */
        public final List<Map<String, Object>> houses = new ArrayList<>();
        /** Parking places in other communities, as ParkingPlaceInfo fields. */
        public final List<Map<String, Object>> parkingPlaces = new ArrayList<>();
    }

    public static final int OK = 200;
    public static final int HAS_PASSWORD = 100004;
    public static final int NO_PASSWORD = 100005;
    public static final int WECHAT_NOT_BOUND = 100404;
    public static final int PASSWORD_EXPIRED = 100501;
    public static final int LOCKED = 100502;
    public static final int WRONG_PASSWORD = 100503;
    public static final int WRONG_CODE = 100601;
    public static final int MOBILE_TAKEN = 100602;

    private final StubBackend backend;
    private final SecureRandom random = new SecureRandom();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** prefix + mobile + "|" + bizCode -> {code, sid} of the last code sent. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** A password older than this has expired. */
    public long passwordMaxAgeMillis = 90L * 24 * 3600 * 1000;
    /** Wrong passwords in a row that lock the account until its password is reset. */
    public int maxFailedLogins = 5;
    /** Password rules besides "not the mobile number": {regex, message}; a password must contain each. */
    public final List<String[]> passwordRules = new ArrayList<>();
    /** Communities with face recognition switched on. */
    public final Map<String, Boolean> faceEnabled = new ConcurrentHashMap<>();
    /** community id -> skin key ("luxury" is the dark one). */
    public final Map<String, String> communitySkins = new ConcurrentHashMap<>();

    public LoginEndpoints(StubBackend backend) {
        this.backend = backend;
        backend.route("GET", "/usercenter/captcha/client/v2/sms", this::sendCode);
        backend.route("POST", "/usercenter/client/user/mobile/check", call -> {
            Account account = accounts.get(key(call.body, "prefix", "mobile"));
            if (account == null) return "unregistered";
            return account.password == null ? new StubBackend.Failure(NO_PASSWORD, "未设置密码") : new StubBackend.Failure(HAS_PASSWORD, "已设置密码");
        });
        backend.route("POST", "/usercenter/oauth/user/sms/login", this::smsLogin);
        backend.route("POST", "/usercenter/oauth/user/login", this::passwordLogin);
        backend.route("GET", "/usercenter/user/password/pattern", call -> {
            List<Map<String, Object>> rules = new ArrayList<>();
            String mobile = call.query.get("mobile");
            if (mobile != null && !mobile.isEmpty()) rules.add(rule(Pattern.quote(mobile), false, "密码不能包含手机号"));
            for (String[] r : passwordRules) rules.add(rule(r[0], true, r[1]));
            return rules;
        });
        backend.route("PUT", "/usercenter/client/user/forget/pwd", call -> {
            String key = key(call.body, "prefix", "mobile");
            Account account = accounts.get(key);
            if (account == null) return new StubBackend.Failure(WRONG_PASSWORD, "账号不存在");
            if (!takeCode(key, null, str(call.body, "verifyCode"), str(call.body, "sid"))) return new StubBackend.Failure(WRONG_CODE, "验证码错误");
            setPassword(account, str(call.body, "pwd"));
            return "success";
        });
        backend.route("POST", "/usercenter/client/user/change/mobile/check", call -> {
            if (user(call) == null) return new StubBackend.Failure(100401, "登录已过期");
            if (accounts.containsKey(key(call.body, "prefix", "mobile"))) return new StubBackend.Failure(MOBILE_TAKEN, "该手机号已注册");
            return null;
        });
        backend.route("PUT", "/usercenter/client/user/changeMobile", call -> {
            Account account = user(call);
            if (account == null) return new StubBackend.Failure(100401, "登录已过期");
            String key = key(call.body, "newPrefix", "newMobile");
            if (accounts.containsKey(key)) return new StubBackend.Failure(MOBILE_TAKEN, "该手机号已注册");
            if (!takeCode(key, "changeMobile", str(call.body, "msgCode"), str(call.body, "sid"))) return new StubBackend.Failure(WRONG_CODE, "验证码错误");
            String oldKey = account.prefix + account.mobile;
            accounts.remove(oldKey);
            account.prefix = prefixOf(call.body, "newPrefix");
            account.mobile = str(call.body, "newMobile");
            accounts.put(key, account);
            // The signed-in sessions stay with the account under its new number.
            backend.tokens.replaceAll((token, user) -> user.equals(oldKey) ? key : user);
            return null;
        });
        backend.route("POST", "/usercenter/oauth/user/wechat/login", call -> {
            String unionId = "wx-" + str(call.body, "weChatCode");
            for (Account account : accounts.values()) {
                if (unionId.equals(account.unionId)) return signIn(call, account);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("unionId", unionId);
            return new StubBackend.Failure(WECHAT_NOT_BOUND, "微信未绑定手机号", data);
        });
        backend.route("PUT", "/usercenter/wechat/logining/userBind", call -> {
            String key = key(call.body, "prefix", "mobile");
            if (!takeCode(key, null, str(call.body, "msgCode"), str(call.body, "sid"))) return new StubBackend.Failure(WRONG_CODE, "验证码错误");
            Account account = accounts.computeIfAbsent(key, k -> newAccount(call.body, "prefix", "mobile"));
            account.unionId = str(call.body, "unionId");
            return signIn(call, account);
        });
        backend.route("POST", "/usercenter/wechat/user/bind", call -> {
            Account account = user(call);
            if (account == null) return new StubBackend.Failure(100401, "登录已过期");
            String unionId = "wx-" + str(call.body, "weChatCode");
            for (Account other : accounts.values()) {
                if (other != account && unionId.equals(other.unionId)) return new StubBackend.Failure(MOBILE_TAKEN, "该微信已绑定其他账号");
            }
            account.unionId = unionId;
            return userInfo(account);
        });
        backend.route("POST", "/usercenter/oauth/logout", call -> {
            if (call.token != null) backend.tokens.remove(call.token);
            return null;
        });
        backend.route("GET", "/joy_customer/house/list", call -> {
            Account account = user(call);
            return account == null ? new StubBackend.Failure(100401, "登录已过期") : account.houses;
        });
        backend.route("GET", "/joy_customer/house/remember", call -> {
            Account account = user(call);
            if (account == null) return new StubBackend.Failure(100401, "登录已过期");
            for (Map<String, Object> house : account.houses) {
                if (house.get("authCommunityId").equals(account.rememberedCommunityId)) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("communityId", house.get("authCommunityId"));
                    data.put("communityName", house.get("authCommunityName"));
                    data.put("houseId", house.get("authHouseId"));
                    return data;
                }
            }
            return null;
        });
        backend.route("POST", "/joy_customer/house/remember", call -> {
            Account account = user(call);
            if (account == null) return new StubBackend.Failure(100401, "登录已过期");
            account.rememberedCommunityId = str(call.body, "communityId");
            return true;
        });
        backend.route("POST", "/joy_customer/my-parking-place/other", call -> {
            Account account = user(call);
            if (account == null) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> other = new ArrayList<>();
            for (Map<String, Object> place : account.parkingPlaces) {
                if (!String.valueOf(place.get("communityId")).equals(account.rememberedCommunityId)) other.add(place);
            }
            return other;
        });
        backend.route("GET", "/joy_customer/face_recognition/client/enable", call -> {
            Account account = user(call);
            if (account == null) return new StubBackend.Failure(100401, "登录已过期");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("enable", faceEnabled.getOrDefault(String.valueOf(call.query.get("communityId")), false));
            data.put("existFace", account.faceRegistered);
            return data;
        });
        backend.route("GET", "/joy_community/skin-theme/show", call -> {
            String skin = communitySkins.get(String.valueOf(call.query.get("communityId")));
            if (skin == null) return null;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("skinId", skin.hashCode() & 0xffff);
            data.put("skinKey", skin);
            return data;
        });
        backend.route("POST", "/joy_customer/customer/auth/hasUnAuthAsset", call -> {
            Account account = user(call);
            if (account == null) return new StubBackend.Failure(100401, "登录已过期");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hasUnAsset", account.unclaimedAssets > 0);
            return data;
        });
    }

    /** The last SMS code sent to this mobile (any prefix, any purpose), or null. */
    public String sentCode(String mobile) {
        String[] last = null;
        for (Map.Entry<String, String[]> e : codes.entrySet()) {
            if (e.getKey().split("\\|")[0].endsWith(mobile) && (last == null || e.getValue()[2].compareTo(last[2]) > 0)) last = e.getValue();
        }
        return last == null ? null : last[0];
    }

    /** The account of this mobile (any prefix), or null. */
    public Account account(String mobile) {
        for (Account account : accounts.values()) {
            if (account.mobile.equals(mobile)) return account;
        }
        return null;
    }

    /** Opens an account, as the property office does when it registers a resident; its password as the app sends it, or null. */
    public Account addAccount(String prefix, String mobile, String password) {
        Account account = new Account();
        account.prefix = prefix;
        account.mobile = mobile;
        if (password != null) setPassword(account, password);
        accounts.put(prefix + mobile, account);
        return account;
    }

    /** Adds a house of the account in a community (authStatus "2" is authorised, "1" under review). */
    public Map<String, Object> addHouse(Account account, String communityId, String communityName, String houseInfo, String authType, String authStatus) {
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("authCommunityId", communityId);
        house.put("authCommunityName", communityName);
        house.put("authHouseId", communityId + "-" + (account.houses.size() + 1));
        house.put("authHouseInfo", houseInfo);
        house.put("authType", authType);
        house.put("authStatus", authStatus);
        account.houses.add(house);
        return house;
    }

    private Object sendCode(StubBackend.Call call) {
        String mobile = call.query.get("mobile");
        if (mobile == null || !mobile.matches("\\d{8,11}")) return new StubBackend.Failure(WRONG_CODE, "手机号格式错误");
        String prefix = call.query.getOrDefault("prefix", "+86");
        String bizCode = call.query.get("bizCode");
        String code = String.format("%06d", random.nextInt(1_000_000));
        String sid = UUID.randomUUID().toString().replace("-", "");
        codes.put(prefix + mobile + "|" + bizCode, new String[]{code, sid, String.format("%020d", System.nanoTime())});
        return sid;
    }

    /** True when code and sid are those of the last code sent for this purpose; a code is used once. */
    private boolean takeCode(String key, String bizCode, String code, String sid) {
        String[] sent = codes.get(key + "|" + bizCode);
        if (sent == null || !sent[0].equals(code) || (sid != null && !sid.isEmpty() && !sent[1].equals(sid))) return false;
        codes.remove(key + "|" + bizCode);
        return true;
    }

    private Object smsLogin(StubBackend.Call call) {
        String key = key(call.body, "prefix", "userName");
        if (!takeCode(key, null, str(call.body, "code"), str(call.body, "sid"))) return new StubBackend.Failure(WRONG_CODE, "验证码错误");
        Account account = accounts.computeIfAbsent(key, k -> newAccount(call.body, "prefix", "userName"));
        String password = str(call.body, "password");
        if (password != null) setPassword(account, password);
        return signIn(call, account);
    }

    private Object passwordLogin(StubBackend.Call call) {
        Account account = accounts.get(key(call.body, "prefix", "userName"));
        if (account == null || account.password == null) return new StubBackend.Failure(WRONG_PASSWORD, "账号或密码错误");
        if (account.failedLogins >= maxFailedLogins) return new StubBackend.Failure(LOCKED, "账号已锁定");
        if (!account.password.equals(str(call.body, "password"))) {
            account.failedLogins++;
            return account.failedLogins >= maxFailedLogins ? new StubBackend.Failure(LOCKED, "账号已锁定") : new StubBackend.Failure(WRONG_PASSWORD, "账号或密码错误");
        }
        account.failedLogins = 0;
        if (System.currentTimeMillis() - account.passwordSetAt > passwordMaxAgeMillis) return new StubBackend.Failure(PASSWORD_EXPIRED, "密码已过期");
        return signIn(call, account);
    }

    private static void setPassword(Account account, String password) {
        account.password = password;
        account.passwordSetAt = System.currentTimeMillis();
        account.failedLogins = 0;
    }

    private Object signIn(StubBackend.Call call, Account account) {
        call.responseHeaders.put("Set-Cookie", "access_token=" + backend.issueToken(account.prefix + account.mobile) + "; Path=/; HttpOnly");
        return userInfo(account);
    }

    /** The signed-in account of the call's token, or null. */
    Account user(StubBackend.Call call) {
        String key = call.token == null ? null : backend.tokens.get(call.token);
        return key == null ? null : accounts.get(key);
    }

    private static Map<String, Object> userInfo(Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", account.userId);
        user.put("userName", account.mobile);
        user.put("nickName", "");
        user.put("prefix", account.prefix);
        user.put("mobile", account.mobile);
        user.put("bindWechat", account.unionId == null ? 0 : 1);
        user.put("unionId", account.unionId);
        return user;
    }

    private static Map<String, Object> rule(String regex, boolean condition, String message) {
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("pattern", Base64.getEncoder().encodeToString(regex.getBytes(StandardCharsets.UTF_8)));
        rule.put("caseSensitive", true);
        rule.put("condition", condition);
        rule.put("message", message);
        return rule;
    }

    private static Account newAccount(JsonObject body, String prefixKey, String mobileKey) {
        Account account = new Account();
        account.prefix = prefixOf(body, prefixKey);
        account.mobile = str(body, mobileKey);
        return account;
    }

    private static String key(JsonObject body, String prefixKey, String mobileKey) {
        return prefixOf(body, prefixKey) + str(body, mobileKey);
    }

    private static String prefixOf(JsonObject body, String prefixKey) {
        String prefix = str(body, prefixKey);
        return prefix == null || prefix.isEmpty() ? "+86" : prefix;
    }

    private static String str(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
