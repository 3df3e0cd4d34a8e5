package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the community door system (joy_iot/access_control). Each community holds
 * its doors; a signed-in user with an authorised house there (authStatus "2") sees and opens them. Doors
 * open remotely only when online and authorised; the door list, its order, pinned doors, the QR pass and
 * elevator release are kept per community, the open results the app reports are kept in order.
 */
public final class DoorEndpoints {

    /** community id -> doors, in the residents' order. */
    public final Map<String, List<Map<String, Object>>> doors = new ConcurrentHashMap<>();
    /** community id -> elevator floors ({floorId, floorName, buildingUnitPathName}). */
    public final Map<String, List<Map<String, Object>>> floors = new ConcurrentHashMap<>();
    /** Every door opened remotely, as "communityId/deviceId". */
    public final List<String> opened = new ArrayList<>();
    /** The open results the app reported (btOpenResult bodies). */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** community id -> the notice the door page shows once ({id, title, message}). */
    public final Map<String, Map<String, Object>> notices = new ConcurrentHashMap<>();
    /** Floors released, as "communityId/floorId". */
    public final List<String> released = new ArrayList<>();

    private final StubBackend backend;

    private DoorEndpoints(StubBackend backend) {
        this.backend = backend;
    }

    public static DoorEndpoints register(StubBackend backend) {
        DoorEndpoints door = new DoorEndpoints(backend);
        backend.route("GET", "/joy_iot/access_control/all", call -> door.withAccess(call, call.query.get("communityId"), door::groups));
        backend.route("GET", "/joy_iot/access_control/getDoorList", call -> door.withAccess(call, call.query.get("communityId"), door::doorList));
        backend.route("GET", "/joy_iot/access_control/open", call -> door.withAccess(call, call.query.get("communityId"),
                community -> door.open(community, call.query.get("deviceId"))));
        backend.route("GET", "/joy_iot/access_control/qrcode", call -> door.withAccess(call, call.query.get("communityId"),
                community -> "PASS:" + community + ":" + door.user(call).userId + ":" + System.currentTimeMillis() / 1000));
        backend.route("POST", "/joy_iot/access_control/sort", call -> door.withAccess(call, text(call, "communityId"), community -> {
            List<Map<String, Object>> list = door.doors.getOrDefault(community, new ArrayList<>());
            List<String> order = new ArrayList<>();
            if (call.body != null && call.body.has("devices")) {
                for (JsonElement id : call.body.getAsJsonArray("devices")) order.add(id.getAsString());
            }
            list.sort(Comparator.comparingInt(d -> order.contains(d.get("deviceId")) ? order.indexOf(d.get("deviceId")) : order.size()));
            return true;
        }));
        backend.route("POST", "/joy_iot/access_control/onTop", call -> door.withAccess(call, text(call, "communityId"), community -> {
            Map<String, Object> d = door.find(community, text(call, "deviceId"));
            if (d == null) return new StubBackend.Failure(404, "门禁不存在");
            d.put("isHigh", call.body.get("isHigh").getAsInt());
            return true;
        }));
        backend.route("POST", "/joy_iot/access_control/elevatorRelease", call -> door.withAccess(call, text(call, "communityId"), community -> {
            String floorId = text(call, "floorId");
            for (Map<String, Object> f : door.floors.getOrDefault(community, new ArrayList<>())) {
                if (f.get("floorId").equals(floorId)) {
                    door.released.add(community + "/" + floorId);
                    return new StubBackend.Failure(200, f.get("floorName") + "电梯权限已释放", true);
                }
            }
            return new StubBackend.Failure(404, "楼层不存在");
        }));
        backend.route("GET", "/joy_customer/customersHouse/getCustomerList", call -> {
            LoginEndpoints.Account account = door.user(call);
            if (account == null) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> house : account.houses) {
                if (!house.get("authCommunityId").equals(call.query.get("communityId"))) continue;
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("custId", account.userId);
                card.put("custHouseId", house.get("authHouseId"));
                card.put("custName", account.mobile);
                card.put("mobileNumber", account.mobile);
                card.put("communityId", house.get("authCommunityId"));
                card.put("communityName", house.get("authCommunityName"));
                card.put("houseId", house.get("authHouseId"));
                card.put("houseAddress", house.get("authHouseInfo"));
                card.put("custType", house.get("authType"));
                cards.add(card);
            }
            return cards;
        });
        backend.route("POST", "/joy_iot/access_control/btOpenResult", call -> {
            Map<String, Object> report = new LinkedHashMap<>();
            if (call.body != null) call.body.entrySet().forEach(e -> report.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            door.reports.add(report);
            return null;
        });
        return door;
    }

    /**
     * Adds a door to a community: type 1 opens remotely, 2 over Bluetooth (its reader advertises under
     * address, e.g. "MIXC_0001"), 3 both. group is the door group's name; a Bluetooth-only door belongs to
     * the community's Bluetooth key.
     */
    public Map<String, Object> addDoor(String communityId, String deviceId, String name, int deviceType, String address, String group) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("communityId", communityId);
        d.put("deviceId", deviceId);
        d.put("deviceName", name);
        d.put("shortName", name);
        d.put("deviceType", deviceType);
        d.put("deviceStatus", 0);
        d.put("onlineState", 1);
        d.put("authorizedState", 1);
        d.put("isHigh", 0);
        d.put("deviceAddress", address);
        d.put("deviceCode", address == null ? null : String.format("%09d", Math.abs(deviceId.hashCode()) % 1000000000));
        d.put("bluetoothKey", address == null ? null : "KEY0123456789ABC");
        d.put("group", group);
        doors.computeIfAbsent(communityId, k -> new ArrayList<>()).add(d);
        return d;
    }

    private interface Answer {
        Object of(String communityId);
    }

    private LoginEndpoints.Account user(StubBackend.Call call) {
        return backend.login.user(call);
    }

    /** Answers only a signed-in user with an authorised house in the community. */
    private Object withAccess(StubBackend.Call call, String communityId, Answer answer) {
        LoginEndpoints.Account account = user(call);
        if (account == null) return new StubBackend.Failure(100401, "登录已过期");
        for (Map<String, Object> house : account.houses) {
            if (house.get("authCommunityId").equals(communityId) && "2".equals(house.get("authStatus"))) {
                return answer.of(communityId);
            }
        }
        return new StubBackend.Failure(403, "暂无该小区门禁权限");
    }

    private Map<String, Object> find(String communityId, String deviceId) {
        for (Map<String, Object> d : doors.getOrDefault(communityId, new ArrayList<>())) {
            if (d.get("deviceId").equals(deviceId)) return d;
        }
        return null;
    }

    private Object open(String communityId, String deviceId) {
        Map<String, Object> d = find(communityId, deviceId);
        if (d == null) return new StubBackend.Failure(404, "门禁不存在");
        if (((Integer) d.get("deviceType") & 1) == 0) return new StubBackend.Failure(400, "该门禁不支持远程开门");
        if ((Integer) d.get("authorizedState") != 1) return new StubBackend.Failure(400, "门禁已停用，请联系管家");
        if ((Integer) d.get("onlineState") != 1) return new StubBackend.Failure(400, "门禁未联网，请联系管家");
        opened.add(communityId + "/" + deviceId);
        return true;
    }

    /** The door tab's groups: one per group name (remote doors, pinned first), then the Bluetooth key (type 2). */
    private Object groups(String communityId) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        List<Map<String, Object>> bluetooth = new ArrayList<>();
        for (Map<String, Object> d : doors.getOrDefault(communityId, new ArrayList<>())) {
            Map<String, Object> device = new LinkedHashMap<>(d);
            device.put("deviceType", ((Integer) d.get("deviceType") & 1) == 1 ? 1 : 2);
            if (((Integer) d.get("deviceType") & 1) == 0) {
                bluetooth.add(device);
                continue;
            }
            Map<String, Object> group = groups.computeIfAbsent((String) d.get("group"), name -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("type", 0);
                g.put("name", name);
                g.put("isHigh", true);
                g.put("devices", new ArrayList<Map<String, Object>>());
                return g;
            });
            @SuppressWarnings("unchecked") List<Map<String, Object>> list = (List<Map<String, Object>>) group.get("devices");
            list.add(device);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : groups.values()) {
            @SuppressWarnings("unchecked") List<Map<String, Object>> list = (List<Map<String, Object>>) g.get("devices");
            list.sort(Comparator.comparingInt(d -> -(Integer) d.get("isHigh")));
            out.add(g);
        }
        if (!bluetooth.isEmpty()) {
            Map<String, Object> key = new LinkedHashMap<>();
            key.put("type", 2);
            key.put("name", "蓝牙钥匙");
            key.put("isHigh", false);
            key.put("devices", bluetooth);
            out.add(key);
        }
        return out;
    }

    /** The door page: its doors (deviceType bits: 1 remote, 2 Bluetooth), the QR pass switch, the floors and the notice. */
    private Object doorList(String communityId) {
        List<Map<String, Object>> devices = new ArrayList<>();
        for (Map<String, Object> d : doors.getOrDefault(communityId, new ArrayList<>())) {
            int type = (Integer) d.get("deviceType");
            Map<String, Object> device = new LinkedHashMap<>();
            device.put("communityId", communityId);
            device.put("deviceId", d.get("deviceId"));
            device.put("deviceName", d.get("deviceName"));
            device.put("deviceType", type);
            device.put("deviceStatus", (Integer) d.get("onlineState") == 1 ? 0 : 1);
            device.put("deviceCode", d.get("deviceCode"));
            device.put("deviceAddress", d.get("deviceAddress"));
            device.put("bluetoothKey", d.get("bluetoothKey"));
            devices.add(device);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("status", devices.isEmpty() ? "off" : "on");
        info.put("showInputFace", false);
        info.put("showQrcode", true);
        info.put("openDoorVoiceBroadcast", 1);
        info.put("qrcodePassValidSeconds", 60);
        info.put("devices", devices);
        info.put("elevatorFloors", floors.getOrDefault(communityId, new ArrayList<>()));
        info.put("notice", notices.get(communityId));
        return info;
    }

    private static String text(StubBackend.Call call, String key) {
        return call.body == null || !call.body.has(key) || call.body.get(key).isJsonNull() ? null : call.body.get(key).getAsString();
    }
}
