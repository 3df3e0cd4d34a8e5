package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: likes on posts and comments (set_like). A signed-in user likes a
 * target (its id and type: 1 a post, 2 a comment) at most once and may take the like back; the answer
 * carries the target's like count after the request.
 */
public final class SocialEndpoints {

    /** "targetId_targetType" -> the users who like that target. */
    public final Map<String, Set<String>> likes = new ConcurrentHashMap<>();

    public static SocialEndpoints register(StubBackend backend) {
        SocialEndpoints social = new SocialEndpoints();
        backend.route("POST", "/joy_customer/social/application/set_like", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            String targetId = string(call.body, "targetId");
            if (targetId == null || targetId.isEmpty()) return new StubBackend.Failure(400, "点赞对象不存在");
            int targetType = call.body.get("targetType").getAsInt();
            int likeStatus = call.body.get("likeStatus").getAsInt();
            Set<String> users = social.likes.computeIfAbsent(targetId + "_" + targetType, k -> ConcurrentHashMap.newKeySet());
            if (likeStatus == 1) {
                if (!users.add(user)) return new StubBackend.Failure(400, "已经点过赞了");
            } else {
                users.remove(user);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("targetId", targetId);
            data.put("targetType", targetType);
            data.put("likeStatus", likeStatus);
            data.put("likeCount", users.size());
            return data;
        });
        return social;
    }

    private static String string(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
