package backend;

import com.google.gson.JsonObject;

import static backend.ProfileEndpoints.expired;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the signed-in user's houses and their household members (my house,
 * approving, inviting and removing members, the real-name check). Houses
 * are the login accounts' houses; members are kept here per house, as the app's CustomerInfo fields.
 * Also the user's parking spaces (the login accounts' parking places): the current one with its users,
 * switching to another, inviting and removing a user.
 */
public final class HouseEndpoints {

    /** house id -> its members ({custId, authId, custHouseId, custName, contactInformation, custType, authStatus, phoneType, rentingTime, deadline}). */
    public final Map<String, List<Map<String, Object>>> members = new ConcurrentHashMap<>();
    /** account key -> the real name the property office holds for it (what the real-name check compares). */
    public final Map<String, String> realNames = new ConcurrentHashMap<>();

    /** account key -> the parking place id the user switched to last. */
    public final Map<String, String> currentParkingPlace = new ConcurrentHashMap<>();

    private HouseEndpoints() {
    }

    public static HouseEndpoints register(StubBackend backend) {
        HouseEndpoints h = new HouseEndpoints();
        backend.route("GET", "/joy_customer/house/myHouseInfo", call -> {
            LoginEndpoints.Account account = backend.profile.user(call);
            if (account == null) return expired();
            String houseId = call.query.get("authHouseId");
            for (Map<String, Object> house : account.houses) {
                boolean wanted = houseId == null || houseId.isEmpty()
                        ? house.get("authCommunityId").equals(account.rememberedCommunityId)
                        : house.get("authHouseId").equals(houseId);
                if (wanted && "2".equals(house.get("authStatus"))) {
                    Map<String, Object> info = new LinkedHashMap<>(house);
                    info.put("authType", Integer.parseInt(String.valueOf(house.get("authType"))));
                    info.put("customerInfos", h.membersOf(String.valueOf(house.get("authHouseId"))));
                    return info;
                }
            }
            return new StubBackend.Failure(400, "暂无认证房屋");
        });
        backend.route("GET", "/joy_customer/house/getMyHouseCustomerList", call ->
                backend.profile.user(call) == null ? expired() : h.membersOf(call.query.get("houseId")));
        backend.route("POST", "/joy_customer/customer/auth/client/check", call -> {
            if (backend.profile.user(call) == null) return expired();
            Map<String, Object> member = h.find("authId", str(call.body, "authId"));
            if (member == null) return new StubBackend.Failure(400, "申请不存在");
            if ("2".equals(str(call.body, "checkResult"))) {
                h.members.values().forEach(list -> list.remove(member));
                return true;
            }
            String type = str(call.body, "authType");
            if ("2".equals(type) || "3".equals(type)) {
                if (str(call.body, "rentingTime").isEmpty() || str(call.body, "deadline").isEmpty()) return new StubBackend.Failure(400, "请选择租住时间");
                if (str(call.body, "deadline").compareTo(str(call.body, "rentingTime")) < 0) return new StubBackend.Failure(400, "结束日期不能早于开始日期");
            }
            member.put("custType", Integer.parseInt(type));
            member.put("authStatus", 2);
            member.put("rentingTime", str(call.body, "rentingTime"));
            member.put("deadline", str(call.body, "deadline"));
            return true;
        });
        backend.route("PUT", "/joy_customer/customersHouse/outMigrationHouse/app", call -> {
            if (backend.profile.user(call) == null) return expired();
            Map<String, Object> member = h.find("custHouseId", str(call.body, "custHouseId"));
            if (member == null) return new StubBackend.Failure(400, "住户不存在");
            h.members.values().forEach(list -> list.remove(member));
            return true;
        });
        backend.route("POST", "/joy_customer/house", call -> {
            if (backend.profile.user(call) == null) return expired();
            String houseId = str(call.body, "houseId");
            String phone = str(call.body, "contactInformation");
            for (Map<String, Object> member : h.membersOf(houseId)) {
                if (phone.equals(member.get("contactInformation"))) return new StubBackend.Failure(400, "该住户已在房屋中");
            }
            Map<String, Object> member = h.addMember(houseId, str(call.body, "custName"), phone,
                    call.body.get("custType").getAsInt(), 2);
            member.put("phoneType", call.body.has("phoneType") ? call.body.get("phoneType").getAsInt() : 0);
            member.put("rentingTime", str(call.body, "rentingTime"));
            member.put("deadline", str(call.body, "deadline"));
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("id", member.get("authId"));
            share.put("url", "pages/house/invite?authId=" + member.get("authId"));
            share.put("appId", "gh_house_invite");
            share.put("type", "0");
            return share;
        });
        backend.route("POST", "/joy_customer/customer/auth/name/check", call -> {
            LoginEndpoints.Account account = backend.profile.user(call);
            if (account == null) return expired();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("isCheckRes", str(call.body, "name").equals(h.realNames.get(account.prefix + account.mobile)));
            return result;
        });
        backend.route("POST", "/joy_customer/my-parking-place/current", call -> {
            LoginEndpoints.Account account = backend.profile.user(call);
            if (account == null) return expired();
            Map<String, Object> place = h.currentPlace(account);
            if (place == null) return null;
            place.put("total", account.parkingPlaces.size());
            return place;
        });
        backend.route("POST", "/joy_customer/my-parking-place/remember", call -> {
            LoginEndpoints.Account account = backend.profile.user(call);
            if (account == null) return expired();
            String id = str(call.body, "parkingPlaceId");
            if (account.parkingPlaces.stream().noneMatch(p -> id.equals(p.get("parkingPlaceId")))) return new StubBackend.Failure(400, "车位不存在");
            h.currentParkingPlace.put(account.prefix + account.mobile, id);
            return true;
        });
        backend.route("POST", "/joy_customer/my-parking-place/invite-user", call -> {
            LoginEndpoints.Account account = backend.profile.user(call);
            if (account == null) return expired();
            Map<String, Object> place = h.currentPlace(account);
            if (place == null || !String.valueOf(place.get("parkingPlaceId")).equals(str(call.body, "parkingPlaceId"))) return new StubBackend.Failure(400, "车位不存在");
            List<Map<String, Object>> users = h.usersOf(place);
            String phone = str(call.body, "contactInformation");
            if (users.stream().anyMatch(u -> phone.equals(u.get("contactInformation")))) return new StubBackend.Failure(400, "该使用人已在车位中");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("authId", "p" + UUID.randomUUID().toString().substring(0, 8));
            user.put("custId", "pc" + UUID.randomUUID().toString().substring(0, 8));
            user.put("custType", call.body.get("custType").getAsInt());
            user.put("custName", str(call.body, "custName"));
            user.put("authStatus", 2);
            user.put("phoneType", call.body.has("phoneType") ? call.body.get("phoneType").getAsInt() : 0);
            user.put("contactInformation", phone);
            users.add(user);
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("id", user.get("authId"));
            share.put("url", "pages/parking/invite?authId=" + user.get("authId"));
            share.put("appId", "gh_parking_invite");
            share.put("type", "1");
            return share;
        });
        backend.route("POST", "/joy_customer/my-parking-place/remove-user", call -> {
            LoginEndpoints.Account account = backend.profile.user(call);
            if (account == null) return expired();
            Map<String, Object> place = h.currentPlace(account);
            String custId = str(call.body, "custId");
            if (place == null || !h.usersOf(place).removeIf(u -> custId.equals(u.get("custId")))) return new StubBackend.Failure(400, "使用人不存在");
            return true;
        });
        return h;
    }

    /** The parking place the user switched to, else the first in the remembered community, else the first. */
    private Map<String, Object> currentPlace(LoginEndpoints.Account account) {
        String id = currentParkingPlace.get(account.prefix + account.mobile);
        Map<String, Object> first = null;
        for (Map<String, Object> place : account.parkingPlaces) {
            if (String.valueOf(place.get("parkingPlaceId")).equals(id)) return place;
            if (first == null && String.valueOf(place.get("communityId")).equals(account.rememberedCommunityId)) first = place;
        }
        return first != null || account.parkingPlaces.isEmpty() ? first : account.parkingPlaces.get(0);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> usersOf(Map<String, Object> place) {
        return (List<Map<String, Object>>) place.computeIfAbsent("customerInfos", k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** Adds a member to a house (authStatus 1 is waiting for the owner's approval, 2 approved). */
    public Map<String, Object> addMember(String houseId, String name, String phone, int custType, int authStatus) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("custId", "c" + id);
        member.put("authId", "a" + id);
        member.put("custHouseId", "h" + id);
        member.put("custName", name);
        member.put("contactInformation", phone);
        member.put("custType", custType);
        member.put("authStatus", authStatus);
        member.put("phoneType", 0);
        member.put("rentingTime", "");
        member.put("deadline", "");
        membersOf(houseId).add(member);
        return member;
    }

    public List<Map<String, Object>> membersOf(String houseId) {
        return members.computeIfAbsent(String.valueOf(houseId), k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private Map<String, Object> find(String field, String value) {
        for (List<Map<String, Object>> list : members.values()) {
            for (Map<String, Object> member : list) {
                if (String.valueOf(member.get(field)).equals(value)) return member;
            }
        }
        return null;
    }

    private static String str(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }
}
