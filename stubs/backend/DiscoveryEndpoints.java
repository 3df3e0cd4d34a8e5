package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the signed-in user's own posts (customer/posts), a page at a time.
 * The request's pageNum and pageSize (defaults 1 and 10) pick the page; a page that is not the last
 * carries the next page's context. While outage is set, the call fails with it (the server is down).
 */
public final class DiscoveryEndpoints {

    /** user -> posts ({postId, title, ...}), newest first. */
    public final Map<String, List<Map<String, Object>>> posts = new ConcurrentHashMap<>();
    /** The message of a server failure every posts call answers with, or null. */
    public volatile String outage;

    public static DiscoveryEndpoints register(StubBackend backend) {
        DiscoveryEndpoints discovery = new DiscoveryEndpoints();
        backend.route("POST", "/joy_customer/social/application/customer/posts", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            if (discovery.outage != null) return new StubBackend.Failure(500, discovery.outage);
            int pageNum = number(call.body, "pageNum", 1);
            int pageSize = number(call.body, "pageSize", 10);
            List<Map<String, Object>> mine = discovery.posts.getOrDefault(user, new ArrayList<>());
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("cardType", 1);
                card.put("styleType", 1);
                card.put("item", mine.get(i));
                items.add(card);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            page.put("groups", new ArrayList<>()); // the app makes one group a card from the items
            if (pageNum * pageSize < mine.size()) {
                Map<String, Object> next = new LinkedHashMap<>();
                next.put("pageNum", pageNum + 1);
                next.put("pageSize", pageSize);
                page.put("nextPageContext", next);
            }
            return page;
        });
        return discovery;
    }

    /** Adds a post of the user's (published, so in their list). */
    public Map<String, Object> publish(String user, String postId, String title) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("postId", postId);
        post.put("title", title);
        post.put("userId", user);
        post.put("auditStatus", 1);
        posts.computeIfAbsent(user, k -> new ArrayList<>()).add(post);
        return post;
    }

    private static int number(JsonObject body, String key, int otherwise) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsInt() : otherwise;
    }
}
