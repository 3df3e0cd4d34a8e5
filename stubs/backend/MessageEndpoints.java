package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the user's messages as the message service reads them. The unread count
 * and marking one message read, each for the signed-in user only.
 */
public final class MessageEndpoints {

    /** user -> messages ({msgId, title, content, read}), oldest first. */
    public final Map<String, List<Map<String, Object>>> messages = new ConcurrentHashMap<>();

    public static MessageEndpoints register(StubBackend backend) {
        MessageEndpoints msg = new MessageEndpoints();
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
        return msg;
    }

    /** Sends a message to the user (unread). */
    public Map<String, Object> send(String user, String msgId, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgId", msgId);
        m.put("title", title);
        m.put("read", false);
        messages.computeIfAbsent(user, k -> new ArrayList<>()).add(m);
        return m;
    }
}
