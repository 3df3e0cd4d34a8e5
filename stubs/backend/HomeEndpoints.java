package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the home tab. The home feed is the card list configured for the
 * community asked for (or the estate operator's default feed when none is given or configured), with
 * the weather of the city asked for; the privacy policy's current version; each community's service
 * guides, a page at a time, and its housekeepers. Communities and houses:
 * the communities of each city (searched by city and name, a page at a time), the cities that have
 * any, the communities a user added or has a house in (removable unless the user has a house there), each community's
 * buildings and houses, and house authentication: a submitted form (name and, for an owner, an
 * identity document) adds the house to the user's houses under review ("1"); a house the user
 * already has is refused with 14001001. The user's houses as the charge system's authorised assets.
 * Each community's smart-home entries; each business's permission page (its privacy policy's version);
 * community activities: a community's list, the ones a user joined, the ones a community leader started
 * there, and the sign-in QR code of an activity, for the leader who started it.
 */
public final class HomeEndpoints {

    /** community id ("" for the default feed) -> cards ({title, type, router, showMore, subTitle, data}). */
    public final Map<String, List<Map<String, Object>>> feeds = new ConcurrentHashMap<>();
    /** city -> weather ({temperature, weather, tips}). */
    public final Map<String, Map<String, Object>> weather = new ConcurrentHashMap<>();
    /** The privacy policy's current version ({version, updateType}; 0 = a normal change). */
    public final Map<String, Object> privacy = new ConcurrentHashMap<>();
    /** communityId -> {communityId, communityName, cityName, cityIndex}. */
    public final Map<String, Map<String, Object>> communities = new ConcurrentHashMap<>();
    /** communityId -> buildings ({id, name}). */
    public final Map<String, List<Map<String, Object>>> buildings = new ConcurrentHashMap<>();
    /** buildingId -> houses (houseId, communityId, communityName, communityFullName, buildingDisplayName, unitName, houseNum). */
    public final Map<String, List<Map<String, Object>>> houses = new ConcurrentHashMap<>();
    /** user (prefix + mobile) -> communityId -> the community they added ({communityId, communityName, custId, createTime}). */
    public final Map<String, Map<String, Map<String, Object>>> joined = new ConcurrentHashMap<>();
    /** communityId -> its service guides ({guideId, title, brief, detailUrl}), listed a page at a time. */
    public final Map<String, List<Map<String, Object>>> guides = new ConcurrentHashMap<>();
    /** communityId -> its housekeepers (HouseKeeperInfo fields: userName, nickName, houseAddress, mobile, workStatus). */
    public final Map<String, List<Map<String, Object>>> housekeepers = new ConcurrentHashMap<>();
    /** communityId -> its smart-home entries ({title, router, code}). */
    public final Map<String, List<Map<String, Object>>> smartHomes = new ConcurrentHashMap<>();
    /** bizCode -> the business's permission page ({bizCode, bizName, bizDesc, permissions, privacyPolicy {title, url, version}}). */
    public final Map<String, Map<String, Object>> bizPermissions = new ConcurrentHashMap<>();
    /** communityId -> its activities (CommunityActivityContent fields; "leader" is the user who started it). */
    public final Map<String, List<Map<String, Object>>> activities = new ConcurrentHashMap<>();
    /** user -> the ids of the activities they joined. */
    public final Map<String, List<String>> joinedActivities = new ConcurrentHashMap<>();
    /** user|communityId of each community leader. */
    public final List<String> leaders = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** user|communityId -> the name the user gave when authenticating a house there. */
    public final Map<String, String> customerNames = new ConcurrentHashMap<>();

    public static HomeEndpoints register(StubBackend backend) {
        HomeEndpoints home = new HomeEndpoints();
        home.privacy.put("version", 1L);
        home.privacy.put("updateType", 0);
        home.feeds.put("", new ArrayList<>(List.of(
                card("常用服务", "sysService", List.of(
                        service("物业缴费", "payment", "ic_payment", "evrotix://native_page?jump_url=%2Fpayment%2Fgo%2Fmain"),
                        service("报事报修", "work_order", "ic_repair", "evrotix://native_page?jump_url=%2Fwork_order%2Fgo%2Fmain"),
                        service("访客邀请", "invite", "ic_invite_guest", "evrotix://native_page?jump_url=%2Fhome%2Fgo%2Fvisitor_invite"),
                        service("呼叫管家", "keeper", "ic_call_keeper", ""),
                        service("智能家居", "smart_home", "ic_smartHome", ""))),
                card("办事指南", "serviceGuide", List.of(
                        service("入住办理", "guide_move_in", null, "evrotix://native_page?jump_url=%2Fhome%2Fgo%2Fservice_guide"))))));
        // The guide card's header links to all of the community's guides.
        home.feeds.get("").get(1).putAll(Map.of("showMore", true, "subTitle", "查看全部指南"));
        backend.route("GET", "/joy_app_client/index/v2/data", call -> {
            String community = call.query.getOrDefault("communityId", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cardList", home.feeds.getOrDefault(community, home.feeds.getOrDefault("", new ArrayList<>())));
            data.put("weatherDataVO", home.weather.get(call.query.getOrDefault("city", "")));
            return data;
        });
        backend.route("GET", "/joy_app_client/index/privacyPolicyVersion", call -> new LinkedHashMap<>(home.privacy));
        backend.route("GET", "/joy_app_business/house/archives/housekeeper/list/v2", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userList", home.housekeepers.getOrDefault(call.query.getOrDefault("communityId", ""), new ArrayList<>()));
            data.put("showButton", true);
            return data;
        });
        backend.route("GET", "/joy_system/guide/client/app/page", call -> {
            List<Map<String, Object>> all = home.guides.getOrDefault(call.query.getOrDefault("orgId", ""), new ArrayList<>());
            int pageNum = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageNum", "1")));
            int pageSize = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageSize", "10")));
            int from = Math.min(all.size(), (pageNum - 1) * pageSize);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("totalPage", (all.size() + pageSize - 1) / pageSize);
            page.put("total", all.size());
            return page;
        });
        backend.route("GET", "/joy_app_client/index/smartHomeList", call ->
                Map.of("itemList", home.smartHomes.getOrDefault(call.query.getOrDefault("communityId", ""), new ArrayList<>())));
        backend.route("GET", "/joy_app_client/index/bizPermissionPageInfo", call -> {
            Map<String, Object> page = home.bizPermissions.get(call.query.getOrDefault("bizCode", ""));
            return page == null ? new StubBackend.Failure(404, "业务不存在") : page;
        });
        home.communityRoutes(backend);
        home.activityRoutes(backend);
        return home;
    }

    /** A community in a city; cityIndex is the letter the city list files the city under. */
    public void addCommunity(String communityId, String communityName, String cityName, String cityIndex) {
        Map<String, Object> community = new LinkedHashMap<>();
        community.put("communityId", communityId);
        community.put("communityName", communityName);
        community.put("cityName", cityName);
        community.put("cityIndex", cityIndex);
        communities.put(communityId, community);
    }

    /** A building of a community with houses of the given numbers. */
    public void addBuilding(String communityId, String buildingId, String buildingName, String... houseNums) {
        Map<String, Object> building = new LinkedHashMap<>();
        building.put("id", buildingId);
        building.put("name", buildingName);
        List<Map<String, Object>> inCommunity = buildings.computeIfAbsent(communityId, k -> new ArrayList<>());
        inCommunity.removeIf(other -> buildingId.equals(other.get("id")));
        inCommunity.add(building);
        String communityName = String.valueOf(communities.getOrDefault(communityId, Map.of()).getOrDefault("communityName", communityId));
        List<Map<String, Object>> list = new ArrayList<>();
        houses.put(buildingId, list);
        for (String num : houseNums) {
            Map<String, Object> house = new LinkedHashMap<>();
            house.put("houseId", buildingId + "-" + num);
            house.put("communityId", communityId);
            house.put("communityName", communityName);
            house.put("communityFullName", communityName);
            house.put("buildingDisplayName", buildingName + num);
            house.put("unitName", buildingName);
            house.put("houseNum", num);
            house.put("isSpecialHouseType", false);
            list.add(house);
        }
    }

    private void communityRoutes(StubBackend backend) {
        backend.route("GET", "/joy_community/community/page", call -> {
            String city = call.query.getOrDefault("cityName", "");
            String name = call.query.getOrDefault("communityName", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> c : communities.values()) {
                if ((city.isEmpty() || city.equals(c.get("cityName"))) && (name.isEmpty() || String.valueOf(c.get("communityName")).contains(name))) found.add(c);
            }
            found.sort((a, b) -> String.valueOf(a.get("communityId")).compareTo(String.valueOf(b.get("communityId"))));
            int pageNum = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageNum", "1")));
            int pageSize = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageSize", "10")));
            int from = Math.min(found.size(), (pageNum - 1) * pageSize);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageSize", pageSize);
            page.put("pageNum", pageNum);
            page.put("pageCount", (found.size() + pageSize - 1) / pageSize);
            page.put("rowCount", found.size());
            page.put("data", new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize))));
            return page;
        });
        backend.route("GET", "/joy_community/community/city/list", call -> {
            Map<String, List<String>> byIndex = new java.util.TreeMap<>();
            for (Map<String, Object> c : communities.values()) {
                List<String> names = byIndex.computeIfAbsent(String.valueOf(c.get("cityIndex")), k -> new ArrayList<>());
                if (!names.contains(String.valueOf(c.get("cityName")))) names.add(String.valueOf(c.get("cityName")));
            }
            List<Map<String, Object>> cityList = new ArrayList<>();
            byIndex.forEach((index, names) -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cityIndex", index);
                item.put("cityNameList", names);
                cityList.add(item);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cityIndexList", new ArrayList<>(byIndex.keySet()));
            data.put("cityList", cityList);
            return data;
        });
        backend.route("POST", "/joy_customer/customer/community", call -> signedIn(backend, call, user -> {
            Map<String, Object> community = communities.get(call.query.getOrDefault("communityId", ""));
            if (community == null) return new StubBackend.Failure(404, "小区不存在");
            join(backend, user, community);
            return community.get("communityId");
        }));
        backend.route("GET", "/joy_customer/customer/community/list", call -> signedIn(backend, call, user -> {
            // A community where the user has a house is theirs too.
            for (Map<String, Object> h : backend.login.accounts.get(user).houses) {
                join(backend, user, Map.of("communityId", h.get("authCommunityId"), "communityName", h.get("authCommunityName")));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : joined.getOrDefault(user, Map.of()).values()) {
                Map<String, Object> item = new LinkedHashMap<>(c);
                item.put("existProperty", hasHouse(backend, user, String.valueOf(c.get("communityId"))));
                list.add(item);
            }
            return list;
        }));
        backend.route("POST", "/joy_customer/customer/community/delRelation", call -> signedIn(backend, call, user -> {
            String communityId = str(call.body, "communityId");
            if (hasHouse(backend, user, communityId)) return new StubBackend.Failure(400, "您在该小区有房产，不能删除");
            return joined.getOrDefault(user, new LinkedHashMap<>()).remove(communityId) != null;
        }));
        backend.route("GET", "/joy_community/position/building/list", call ->
                buildings.getOrDefault(call.query.getOrDefault("communityId", ""), new ArrayList<>()));
        backend.route("GET", "/joy_community/house/list", call -> {
            String num = call.query.getOrDefault("houseNum", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : houses.getOrDefault(call.query.getOrDefault("buildingId", ""), new ArrayList<>())) {
                if (h.get("communityId").equals(call.query.get("communityId")) && String.valueOf(h.get("houseNum")).contains(num)) list.add(h);
            }
            return list;
        });
        backend.route("GET", "/joy_customer/customersHouse/customer/info", call -> signedIn(backend, call, user -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("communityId", call.query.get("communityId"));
            info.put("custName", customerNames.get(user + "|" + call.query.get("communityId")));
            return info;
        }));
        backend.route("GET", "/charge/common/authAssetList", call -> signedIn(backend, call, user -> {
            String communityId = call.query.get("communityId");
            List<Map<String, Object>> assets = new ArrayList<>();
            for (Map<String, Object> h : backend.login.accounts.get(user).houses) {
                if (communityId != null && !communityId.equals(h.get("authCommunityId"))) continue;
                Map<String, Object> asset = new LinkedHashMap<>();
                asset.put("communityId", h.get("authCommunityId"));
                asset.put("communityName", h.get("authCommunityName"));
                asset.put("assetType", "house");
                asset.put("assetId", h.get("authHouseId"));
                asset.put("assetName", h.get("authHouseInfo"));
                asset.put("assetAuthStatus", Integer.parseInt(String.valueOf(h.get("authStatus"))));
                assets.add(asset);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("haveAuthPendingAssetMap", new LinkedHashMap<>());
            info.put("authAssetList", assets);
            return info;
        }));
        backend.route("POST", "/joy_customer/customer/auth/save", call -> signedIn(backend, call, user -> {
            String name = str(call.body, "customerName");
            String houseId = str(call.body, "houseId");
            String communityId = str(call.body, "communityId");
            String authType = str(call.body, "authType");
            if (name == null || name.isBlank()) return new StubBackend.Failure(400, "请输入姓名");
            if ("0".equals(authType) && (str(call.body, "idCode") == null || str(call.body, "idCode").isEmpty())) return new StubBackend.Failure(400, "请输入证件号码");
            if (("2".equals(authType) || "3".equals(authType)) && str(call.body, "deadline") == null) return new StubBackend.Failure(400, "请选择起止日期");
            Map<String, Object> house = null;
            for (List<Map<String, Object>> list : houses.values()) {
                for (Map<String, Object> h : list) if (h.get("houseId").equals(houseId) && h.get("communityId").equals(communityId)) house = h;
            }
            if (house == null) return new StubBackend.Failure(404, "房屋不存在");
            LoginEndpoints.Account account = backend.login.accounts.get(user);
            for (Map<String, Object> h : account.houses) {
                if (houseId.equals(h.get("authHouseId"))) return new StubBackend.Failure(14001001, "该房屋已认证");
            }
            Map<String, Object> added = backend.login.addHouse(account, communityId, String.valueOf(house.get("communityName")),
                    String.valueOf(house.get("buildingDisplayName")), authType, "1");
            added.put("authHouseId", houseId);
            customerNames.put(user + "|" + communityId, name);
            join(backend, user, communities.getOrDefault(communityId, Map.of("communityId", communityId, "communityName", house.get("communityName"))));
            return true;
        }));
    }

    private void activityRoutes(StubBackend backend) {
        backend.route("GET", "/joy_community/activity/client/v2/communityActivities", call ->
                activityPage(call, activities.getOrDefault(call.query.getOrDefault("communityId", ""), new ArrayList<>())));
        backend.route("GET", "/joy_community/activity/client/v2/myActivities", call -> signedIn(backend, call, user -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            List<String> ids = joinedActivities.getOrDefault(user, List.of());
            for (List<Map<String, Object>> list : activities.values()) for (Map<String, Object> a : list) if (ids.contains(a.get("activityId"))) mine.add(a);
            return activityPage(call, mine);
        }));
        backend.route("GET", "/joy_community/activity/client/checkIsCommunityLeader", call -> signedIn(backend, call, user ->
                leaders.contains(user + "|" + call.query.get("communityId"))));
        backend.route("POST", "/joy_community/activity/client/communityLeader/pageList", call -> signedIn(backend, call, user -> {
            String communityId = str(call.body, "communityId");
            if (!leaders.contains(user + "|" + communityId)) return new StubBackend.Failure(403, "您不是社区团长");
            List<Map<String, Object>> started = new ArrayList<>();
            for (Map<String, Object> a : activities.getOrDefault(communityId, new ArrayList<>())) if (user.equals(a.get("leader"))) started.add(a);
            return activityPage(call, started);
        }));
        backend.route("GET", "/joy_community/activity/client/signQrCode", call -> signedIn(backend, call, user -> {
            String id = call.query.getOrDefault("activityId", "");
            for (List<Map<String, Object>> list : activities.values()) {
                for (Map<String, Object> a : list) {
                    if (id.equals(a.get("activityId")) && user.equals(a.get("leader"))) return "https://qr.example/activity-sign?activityId=" + id;
                }
            }
            return new StubBackend.Failure(403, "仅活动发起人可生成签到码");
        }));
    }

    /** A page of activities (CommunityActivityBean). */
    private Map<String, Object> activityPage(StubBackend.Call call, List<Map<String, Object>> all) {
        int pageNum = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageNum", call.body != null && call.body.has("pageNum") ? str(call.body, "pageNum") : "1")));
        int pageSize = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageSize", call.body != null && call.body.has("pageSize") ? str(call.body, "pageSize") : "20")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : all.subList(Math.min(all.size(), (pageNum - 1) * pageSize), Math.min(all.size(), pageNum * pageSize))) {
            Map<String, Object> item = new LinkedHashMap<>(a);
            item.remove("leader");
            list.add(item);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("data", list);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        return page;
    }

    /** The dictionary's catalogue of identity document types (the visitors' dictionary answer carries it too). */
    public static Map<String, Object> certificateTypes() {
        List<Map<String, Object>> words = new ArrayList<>();
        String[][] types = {{"0", "身份证"}, {"1", "护照"}, {"2", "港澳通行证"}};
        for (String[] t : types) {
            Map<String, Object> word = new LinkedHashMap<>();
            word.put("id", "certificateType-" + t[0]);
            word.put("catalogueCode", "certificateType");
            word.put("wordCode", t[0]);
            word.put("wordName", t[1]);
            word.put("description", t[1]);
            words.add(word);
        }
        Map<String, Object> catalogue = new LinkedHashMap<>();
        catalogue.put("catalogueCode", "certificateType");
        catalogue.put("words", words);
        return catalogue;
    }

    private void join(StubBackend backend, String user, Map<String, Object> community) {
        Map<String, Object> added = new LinkedHashMap<>();
        added.put("communityId", community.get("communityId"));
        added.put("communityName", community.get("communityName"));
        added.put("custId", backend.login.accounts.get(user).userId);
        added.put("createTime", java.time.LocalDateTime.now().toString());
        joined.computeIfAbsent(user, k -> new LinkedHashMap<>()).putIfAbsent(String.valueOf(community.get("communityId")), added);
    }

    private static boolean hasHouse(StubBackend backend, String user, String communityId) {
        for (Map<String, Object> h : backend.login.accounts.get(user).houses) {
            if (String.valueOf(h.get("authCommunityId")).equals(communityId)) return true;
        }
        return false;
    }

    private interface UserCall {
        Object handle(String user);
    }

    private static Object signedIn(StubBackend backend, StubBackend.Call call, UserCall handler) {
        String user = call.token == null ? null : backend.tokens.get(call.token);
        return user == null || backend.login.accounts.get(user) == null ? new StubBackend.Failure(100401, "登录已过期") : handler.handle(user);
    }

    private static String str(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    /** A feed card of the given type whose data holds the given content. */
    public static Map<String, Object> card(String title, String type, Object content) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("content", content);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("title", title);
        card.put("type", type);
        card.put("router", "");
        card.put("showMore", false);
        card.put("subTitle", "");
        card.put("data", data);
        return card;
    }

    /** An entry of the service grid (IconTitleCardModel). */
    public static Map<String, Object> service(String title, String code, String icon, String router) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("code", code);
        item.put("iconLocalUrl", icon);
        item.put("router", router);
        return item;
    }
}
