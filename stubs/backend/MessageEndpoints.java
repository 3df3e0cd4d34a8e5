/*
 * Keeps each user's messages and push devices in in-memory maps and answers every message route
 * from them. Each route first resolves the caller through the backend's token map and fails with
 * 100401 when the token is missing or unknown.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the user's messages as the message service and the message screens read them.
 * The unread count, the list of one kind (0 notifications, 1 announcements) by page, one message, marking one or
 * all read, the home page's top announcements (the unread messages of msgType 2300, newest first), each for the
 * signed-in user only; and the devices bound to a user for push (their registration ids).
 */
public final class MessageEndpoints {

    /** user -> messages ({msgId, title, read, time; optional type, msgType, content, url}), oldest first. */
    public final Map<String, List<Map<String, Object>>> messages = new ConcurrentHashMap<>();

    /** Push registration id -> the user whose device it is. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();

    public static MessageEndpoints register(StubBackend backend) {
        MessageEndpoints msg = new MessageEndpoints();
        backend.route("POST", "/usercenter/relevance/device", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            String id = call.body == null || !call.body.has("registrationId") ? "" : call.body.get("registrationId").getAsString();
            if (id.isEmpty()) return new StubBackend.Failure(400, "设备号为空");
            msg.devices.put(id, user);
            return id;
        });
        backend.route("GET", "/msg/selectUnReadCount", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            return (int) msg.messages.getOrDefault(user, new ArrayList<>()).stream().filter(m -> !Boolean.TRUE.equals(m.get("read"))).count();
        });
        backend.route("POST", "/msg/updateMessageReadStatus", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            String id = call.body == null || !call.body.has("msgId") ? null : call.body.get("msgId").getAsString();
            for (Map<String, Object> m : msg.messages.getOrDefault(user, new ArrayList<>())) {
                if (m.get("msgId").equals(id)) {
                    m.put("read", true);
                    return id;
                }
            }
            return new StubBackend.Failure(404, "消息不存在");
        });
        backend.route("POST", "/msg/updateMessagesReadStatus", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            int marked = 0;
            for (Map<String, Object> m : msg.messages.getOrDefault(user, new ArrayList<>())) {
                if (!Boolean.TRUE.equals(m.put("read", true))) marked++;
            }
            return String.valueOf(marked);
        });
        backend.route("GET", "/msg/listUserMsgByPage", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            String type = call.query.getOrDefault("type", "0");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : msg.messages.getOrDefault(user, new ArrayList<>())) {
                if (type.equals(String.valueOf(m.getOrDefault("type", 0)))) mine.add(0, view(m));
            }
            int size = Integer.parseInt(call.query.getOrDefault("pageSize", "10"));
            int num = Integer.parseInt(call.query.getOrDefault("pageNum", "1"));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", mine.subList(Math.min(mine.size(), (num - 1) * size), Math.min(mine.size(), num * size)));
            page.put("pageNum", num);
            page.put("pageSize", size);
            page.put("totalPage", Math.max(1, (mine.size() + size - 1) / size));
            page.put("total", mine.size());
            return page;
        });
        backend.route("GET", "/msg/listMobileHomePageMsgs", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> m : msg.messages.getOrDefault(user, new ArrayList<>())) {
                if (!Boolean.TRUE.equals(m.get("read")) && "2300".equals(String.valueOf(m.get("msgType")))) top.add(0, view(m));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", top);
            page.put("total", top.size());
            return page;
        });
        backend.route("GET", "/msg/getMsgDetail", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            for (Map<String, Object> m : msg.messages.getOrDefault(user, new ArrayList<>())) {
                if (m.get("msgId").equals(call.query.get("msgId"))) return view(m);
            }
            return new StubBackend.Failure(404, "消息不存在");
        });
        return msg;
    }

    /** A stored message as the app's MessageInfo. */
    private static Map<String, Object> view(Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("msgId", m.get("msgId"));
        v.put("msgTitle", m.get("title"));
        v.put("summary", m.get("title"));
        v.put("msgContent", m.getOrDefault("content", m.get("title")));
        v.put("msgType", m.getOrDefault("msgType", 500));
        v.put("notifyTimeLong", m.get("time"));
        v.put("readStatus", Boolean.TRUE.equals(m.get("read")) ? 1 : 0);
        v.put("bizActionUrl", m.get("url"));
        return v;
    }

    /** Sends a message to the user (unread). */
    public Map<String, Object> send(String user, String msgId, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgId", msgId);
        m.put("title", title);
        m.put("read", false);
        m.put("time", System.currentTimeMillis());
        messages.computeIfAbsent(user, k -> new ArrayList<>()).add(m);
        return m;
    }
}
