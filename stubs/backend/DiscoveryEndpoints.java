package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import com.google.gson.JsonElement;

/**
 * Part of the backend stand-in: the neighbourhood posts. A signed-in user publishes a post
 * (postReturnDetail, at least 5 characters) into a community; a community's feed (posts) answers
 * its posts, newest first, as post cards (card type 1), after a status card (type 4): the login for a guest,
 * else the community or house still missing, or the house under review (none with an authorised house). A post's page (post/info) holds its card, the
 * "N条评论" header (card type 3) and its comments (card type 2), newest first, each reply under the comment it
 * answers; comment adds one (type 2: a reply to the comment of commentId);
 * the author deletes a post (DELETE post); post/share gives its share info (its link a full address on the
 * stand-in's own address, where the app resolves H5 paths); categories are the publish
 * screen's tags.
 * The signed-in user's own posts (customer/posts), a page at a time.
 * The request's pageNum and pageSize (defaults 1 and 10) pick the page; a page that is not the last
 * carries the next page's context. While outage is set, the call fails with it (the server is down).
 */
public final class DiscoveryEndpoints {

    /** user -> posts ({postId, title, ...}), newest first. */
    public final Map<String, List<Map<String, Object>>> posts = new ConcurrentHashMap<>();
    /** The message of a server failure every posts call answers with, or null. */
    public volatile String outage;
    /** postId -> its comments (CommentInfo as the app reads it), oldest first. */
    public final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    /** Topics (topicId, title, subtitle) a post may be published under; the topic search lists those whose title holds the keyword. */
    public final List<Map<String, Object>> topics = new CopyOnWriteArrayList<>();
    /** The publish screen's tags (categoryId, categoryName). */
    public final List<Map<String, Object>> categories = new CopyOnWriteArrayList<>();
    /** Every post, oldest first (each also in its user's list). */
    public final List<Map<String, Object>> all = new CopyOnWriteArrayList<>();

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
                card.put("cardItem", discovery.view(mine.get(i), backend, call));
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
        backend.route("POST", "/joy_customer/social/application/postReturnDetail", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            String text = string(call.body, "postContent");
            if (text == null || text.trim().length() < 5) return new StubBackend.Failure(400, "内容至少5个字");
            Map<String, Object> post = discovery.publish(user, "post" + (discovery.all.size() + 1), user);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("textContent", text);
            List<Map<String, Object>> topicIds = new ArrayList<>();
            if (call.body.has("topicIds") && call.body.get("topicIds").isJsonArray()) {
                for (JsonElement id : call.body.getAsJsonArray("topicIds")) if (!id.getAsString().isEmpty()) {
                    Map<String, Object> topic = new LinkedHashMap<>();
                    topic.put("topicId", id.getAsString());
                    topicIds.add(topic);
                }
            }
            post.put("topics", topicIds);
            List<Map<String, Object>> media = new ArrayList<>();
            if (call.body.has("postPictureIds") && call.body.get("postPictureIds").isJsonArray()) {
                for (JsonElement id : call.body.getAsJsonArray("postPictureIds")) {
                    Map<String, Object> image = new LinkedHashMap<>();
                    image.put("url", id.getAsString());
                    image.put("type", 1);
                    media.add(image);
                }
            }
            content.put("mediaContent", media);
            post.put("subtitle", "刚刚");
            post.put("content", content);
            post.put("communityId", string(call.body, "communityId"));
            post.put("categoryId", string(call.body, "postCategoryId"));
            post.put("userId", backend.login.accounts.get(user).userId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("postId", post.get("postId"));
            return data;
        });
        backend.route("POST", "/joy_customer/social/application/posts", call -> {
            String communityId = string(call.body, "community_id");
            String channelId = string(call.body, "channelId");
            List<Map<String, Object>> cards = new ArrayList<>();
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) {
                // A guest first sees the card that leads to the login (card type 4).
                cards.add(card(4, status(0, "登录后查看更多邻里动态", "去登录")));
            } else {
                // A resident without an authorised house in the community sees where they stand.
                int state = communityId == null || communityId.isEmpty() ? 1 : 2;
                for (Map<String, Object> house : backend.login.accounts.get(user).houses) {
                    if (!communityId.equals(house.get("authCommunityId"))) continue;
                    state = "2".equals(house.get("authStatus")) ? 0 : Math.max(state, 3);
                    if (state == 0) break;
                }
                if (state == 1) cards.add(card(4, status(1, "选择小区后查看邻里动态", "去选择")));
                if (state == 2) cards.add(card(4, status(2, "添加房屋后参与邻里互动", "去添加")));
                if (state == 3) cards.add(card(4, status(3, "房屋认证通过后参与邻里互动", "查看")));
            }
            // The 全部 channel first shows the topics the community's posts were published under (topic cards, type 12).
            if ("all".equals(channelId)) for (Map<String, Object> topic : discovery.topics) {
                long count = discovery.all.stream().filter(post -> communityId.equals(post.get("communityId"))
                        && ((List<?>) post.getOrDefault("topics", new ArrayList<>())).stream()
                        .anyMatch(t -> topic.get("topicId").equals(((Map<?, ?>) t).get("topicId")))).count();
                if (count == 0) continue;
                Map<String, Object> item = new LinkedHashMap<>(topic);
                item.put("desc", count + "条动态");
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("url", "evrotix://native_page?jump_url=/sns/go/topic/detail&topicId=" + topic.get("topicId"));
                Map<String, Object> whole = new LinkedHashMap<>();
                whole.put("type", "1");
                whole.put("content", content);
                Map<String, Object> card = card(12, item);
                card.put("operations", java.util.Collections.singletonMap("whole", whole));
                cards.add(card);
            }
            for (int i = discovery.all.size() - 1; i >= 0; i--) {
                Map<String, Object> post = discovery.all.get(i);
                if (communityId != null && !communityId.isEmpty() && !communityId.equals(post.get("communityId"))) continue;
                if (channelId != null && !"all".equals(channelId) && !channelId.equals(post.get("categoryId"))) continue;
                cards.add(card(1, discovery.view(post, backend, call)));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", cards);
            page.put("groups", new ArrayList<>()); // the app makes one group a card from the items
            return page;
        });
        backend.route("POST", "/joy_customer/social/application/post/info", call -> {
            Map<String, Object> post = discovery.find(string(call.body, "postId"));
            if (post == null) return new StubBackend.Failure(310006, "帖子已删除");
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(card(1, discovery.view(post, backend, call)));
            List<Map<String, Object>> list = discovery.comments.getOrDefault(post.get("postId"), new ArrayList<>());
            Map<String, Object> header = new LinkedHashMap<>();
            header.put("title", list.size() + "条评论");
            items.add(card(3, header));
            for (int i = list.size() - 1; i >= 0; i--) items.add(card(2, list.get(i)));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("postId", post.get("postId"));
            detail.put("postContent", ((Map<?, ?>) post.getOrDefault("content", new LinkedHashMap<>())).get("textContent"));
            detail.put("authorUserId", post.get("userId"));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            page.put("groups", new ArrayList<>());
            page.put("extraInfo", detail);
            return page;
        });
        backend.route("POST", "/joy_customer/social/application/comment", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            // A reply (type 2) names the comment it answers; the post is that comment's.
            Map<String, Object> parent = null;
            if (number(call.body, "type", 1) == 2) for (List<Map<String, Object>> list : discovery.comments.values()) {
                for (Map<String, Object> c : list) if (c.get("commentId").equals(string(call.body, "commentId"))) parent = c;
            }
            Map<String, Object> post = discovery.find(parent != null ? (String) parent.get("postId") : string(call.body, "postId"));
            if (post == null) return new StubBackend.Failure(310006, "帖子已删除");
            String text = string(call.body, "commentContent");
            if (text == null || text.trim().isEmpty()) return new StubBackend.Failure(400, "评论内容不能为空");
            List<Map<String, Object>> list = discovery.comments.computeIfAbsent((String) post.get("postId"), k -> new CopyOnWriteArrayList<>());
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("commentId", post.get("postId") + "-c" + (list.size() + 1));
            comment.put("commentName", user);
            comment.put("commentContent", text);
            comment.put("commentTime", "刚刚");
            comment.put("level", parent == null ? 1 : 2);
            comment.put("postId", post.get("postId"));
            comment.put("authorUserId", post.get("userId"));
            if (parent == null) list.add(comment);
            else {
                // Shown newest first, so a reply stored just before its comment shows under it.
                comment.put("commentTargetName", parent.get("commentName"));
                list.add(list.indexOf(parent), comment);
            }
            return card(2, comment);
        });
        backend.route("POST", "/joy_customer/social/application/post/share", call -> {
            Map<String, Object> post = discovery.find(string(call.body, "postId"));
            if (post == null) return new StubBackend.Failure(310006, "帖子已删除");
            Object text = ((Map<?, ?>) post.getOrDefault("content", new LinkedHashMap<>())).get("textContent");
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", "邻里圈");
            share.put("summary", text);
            share.put("url", backend.url() + "h5-v1/neighbor-circle/post?postId=" + post.get("postId"));
            share.put("sharingTypes", new int[]{1, 2});
            return share;
        });
        backend.route("POST", "/joy_customer/social/application/upload_visit", call -> new LinkedHashMap<>());
        backend.route("DELETE", "/joy_customer/social/application/post", call -> {
            String user = call.token == null ? null : backend.tokens.get(call.token);
            if (user == null) return new StubBackend.Failure(100401, "登录已过期");
            Map<String, Object> post = discovery.find(call.query.get("postId"));
            if (post == null) return new StubBackend.Failure(310006, "帖子已删除");
            if (!discovery.posts.getOrDefault(user, new ArrayList<>()).contains(post)) return new StubBackend.Failure(403, "只能删除自己的帖子");
            discovery.all.remove(post);
            discovery.posts.getOrDefault(user, new ArrayList<>()).remove(post);
            return "删除成功";
        });
        backend.route("POST", "/joy_customer/social/application/categories", call -> discovery.categories);
        backend.route("POST", "/joy_customer/social/client/topic/select", call -> {
            String keyword = string(call.body, "topicName");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> topic : discovery.topics) {
                if (keyword != null && !((String) topic.get("title")).contains(keyword)) continue;
                Map<String, Object> card = card(12, topic);
                card.put("styleType", 3);
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("cards", java.util.Collections.singletonList(card));
                items.add(group);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("groups", items); // one group a topic card: the topic search shows the page as it comes
            return page;
        });
        // A verified resident's channel tabs: 全部 (the community's topics and posts), then one a publish tag (its posts).
        backend.route("POST", "/joy_customer/social/application/channels", call -> {
            String communityId = string(call.body, "communityId");
            List<Map<String, Object>> channels = new ArrayList<>();
            channels.add(channel(null, "全部", communityId));
            for (Map<String, Object> tag : discovery.categories) {
                channels.add(channel((String) tag.get("categoryId"), (String) tag.get("categoryName"), communityId));
            }
            return channels;
        });
        // A topic's page: its title (a header card), its tabs 最新 / 最热 (group style 13, each fetching the
        // topic's posts by the url of its "whole" operation), its topic and share info.
        backend.route("GET", "/joy_customer/social/client/topic/topic_details", call -> {
            Map<String, Object> topic = null;
            for (Map<String, Object> t : discovery.topics) if (t.get("topicId").equals(call.query.get("topicId"))) topic = t;
            if (topic == null) return new StubBackend.Failure(400, "话题不存在");
            Map<String, Object> header = new LinkedHashMap<>();
            header.put("title", "#" + topic.get("title") + "#");
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (String sort : new String[]{"最新", "最热"}) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("topicId", topic.get("topicId"));
                tab.put("topicName", sort);
                Map<String, Object> context = new LinkedHashMap<>();
                context.put("topicId", topic.get("topicId"));
                context.put("sort", sort);
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("api", "/joy_customer/social/client/topic/posts");
                content.put("pageContext", context);
                Map<String, Object> whole = new LinkedHashMap<>();
                whole.put("type", "2");
                whole.put("content", content);
                Map<String, Object> card = card(9, tab);
                card.put("operations", java.util.Collections.singletonMap("whole", whole));
                tabs.add(card);
            }
            Map<String, Object> pager = new LinkedHashMap<>();
            pager.put("groupType", 2);
            pager.put("groupStyle", 13);
            pager.put("cards", tabs);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("topicId", topic.get("topicId"));
            info.put("topicName", topic.get("title"));
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", topic.get("title"));
            share.put("summary", topic.get("subtitle"));
            share.put("url", backend.url() + "h5-v1/neighbor-circle/topic?topicId=" + topic.get("topicId"));
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("com.sns.topic.info", info);
            extra.put("com.page.share.info", share);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("groups", java.util.Arrays.asList(group(card(3, header)), pager));
            page.put("extraInfo", extra);
            return page;
        });
        // The posts published under a topic, newest first (最热: most liked first), one group a post (a grid card).
        backend.route("POST", "/joy_customer/social/client/topic/posts", call -> {
            String topicId = string(call.body, "topicId");
            List<Map<String, Object>> found = new ArrayList<>();
            for (int i = discovery.all.size() - 1; i >= 0; i--) {
                Map<String, Object> post = discovery.all.get(i);
                for (Object t : (List<?>) post.getOrDefault("topics", new ArrayList<>())) {
                    if (((Map<?, ?>) t).get("topicId").equals(topicId)) found.add(post);
                }
            }
            if ("最热".equals(string(call.body, "sort"))) found.sort((a, b) -> backend.social.likes.getOrDefault(b.get("postId") + "_1", java.util.Collections.emptySet()).size()
                    - backend.social.likes.getOrDefault(a.get("postId") + "_1", java.util.Collections.emptySet()).size());
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> post : found) {
                Map<String, Object> card = card(1, discovery.view(post, backend, call));
                card.put("styleType", 3); // the grid card: the topic's tabs show their posts in a grid
                groups.add(group(card));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("groups", groups);
            return page;
        });
        return discovery;
    }

    private static Map<String, Object> channel(String channelId, String name, String communityId) {
        Map<String, Object> context = new LinkedHashMap<>();
        context.put("community_id", communityId);
        context.put("channelId", channelId == null ? "all" : channelId);
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("channelId", channelId == null ? "all" : channelId);
        channel.put("channelName", name);
        channel.put("pageContext", context);
        return channel;
    }

    private static Map<String, Object> group(Map<String, Object> card) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("cards", java.util.Collections.singletonList(card));
        return group;
    }

    private Map<String, Object> find(String postId) {
        for (Map<String, Object> post : all) if (post.get("postId").equals(postId)) return post;
        return null;
    }

    /** The post as the app shows it: its buttons share (1), like (2, the caller's like and the count) and comment (3), and its page context. */
    private Map<String, Object> view(Map<String, Object> post, StubBackend backend, StubBackend.Call call) {
        java.util.Set<String> likers = backend.social.likes.getOrDefault(post.get("postId") + "_1", java.util.Collections.emptySet());
        String user = call.token == null ? null : backend.tokens.get(call.token);
        Map<String, Object> copy = new LinkedHashMap<>(post);
        List<Map<String, Object>> buttons = new ArrayList<>();
        buttons.add(button(1, 0, 0));
        buttons.add(button(2, likers.size(), likers.contains(user) ? 1 : 0));
        buttons.add(button(3, comments.getOrDefault(post.get("postId"), new ArrayList<>()).size(), 0));
        copy.put("buttons", buttons);
        // The post's page context: the post page asks for the post by it.
        copy.put("pageContext", java.util.Collections.singletonMap("postId", post.get("postId")));
        return copy;
    }

    private static Map<String, Object> button(int code, int count, int status) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("buttonCode", code);
        button.put("buttonCount", count);
        button.put("buttonStatus", status);
        return button;
    }

    private static Map<String, Object> status(int state, String title, String prompt) {
        Map<String, Object> button = button(0, 0, 0);
        button.put("buttonPrompt", prompt);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("title", title);
        status.put("state", state);
        status.put("button", button);
        return status;
    }

    private static Map<String, Object> card(int type, Object item) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardType", type);
        card.put("styleType", 1);
        card.put("cardItem", item);
        return card;
    }

    /** Adds a post of the user's (published, so in their list). */
    public Map<String, Object> publish(String user, String postId, String title) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("postId", postId);
        post.put("title", title);
        post.put("userId", user);
        post.put("auditStatus", 1);
        posts.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(post);
        all.add(post);
        return post;
    }

    private static String string(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static int number(JsonObject body, String key, int otherwise) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsInt() : otherwise;
    }
}
