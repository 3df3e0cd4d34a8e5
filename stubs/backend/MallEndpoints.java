package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the mall tab. Each community's mall page (getMainPageInfo, for the
 * signed-in user's current community: the one they last chose, else that of their first house) is
 * built from what is stored for it: a header, the lifestyle icons, the banner images, the goods
 * list and the feed tabs, with the cart's link. A feed tab fetches its goods from /joy_mall/feeds
 * by the tab's id (its page context).
 */
public final class MallEndpoints {

    /** The card types the app's CardModule registers for the mall cards. */
    static final int HEADER = 300001, LIFESTYLE = 14, BANNER = 300003, GOODS = 8, TAB = 300005;

    /**
     * communityId -> its mall page: header {title, subtitle, leftImageUrl, middleImageUrl, rightImageUrl},
     * lifestyles [{id, title, router}], banners [{imageUrl, link}], goods [{id, title, price,
     * originalPrice, router, url}], tabs [{tabId, title, goods [...]}], cartUrl.
     */
    public final Map<String, Map<String, Object>> pages = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static MallEndpoints register(StubBackend backend) {
        MallEndpoints mall = new MallEndpoints();
        backend.route("POST", "/joy_mall/getMainPageInfo", call -> {
            LoginEndpoints.Account account = backend.login.user(call);
            if (account == null) return new StubBackend.Failure(100401, "登录已过期");
            Map<String, Object> page = mall.pages.get(mall.communityOf(account));
            if (page == null) return new StubBackend.Failure(3, "商城暂未开放");
            List<Map<String, Object>> groups = new ArrayList<>();
            if (page.get("header") != null) groups.add(group(1, 0, List.of(card(HEADER, 0, page.get("header")))));
            List<Map<String, Object>> icons = new ArrayList<>();
            for (Object icon : (List<Object>) page.getOrDefault("lifestyles", List.of())) icons.add(card(LIFESTYLE, 0, icon));
            if (!icons.isEmpty()) groups.add(group(2, 1, icons));
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Object banner : (List<Object>) page.getOrDefault("banners", List.of())) banners.add(card(BANNER, 0, banner));
            if (!banners.isEmpty()) groups.add(group(2, 3, banners));
            for (Object goods : (List<Object>) page.getOrDefault("goods", List.of())) groups.add(group(1, 1, List.of(card(GOODS, 1, goods))));
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (Map<String, Object> tab : (List<Map<String, Object>>) page.getOrDefault("tabs", List.of())) {
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("api", "/joy_mall/feeds");
                content.put("pageContext", Map.of("tabId", tab.get("tabId")));
                Map<String, Object> whole = new LinkedHashMap<>();
                whole.put("type", "2");
                whole.put("content", content);
                Map<String, Object> card = card(TAB, 0, Map.of("cateId", tab.get("tabId"), "title", tab.get("title")));
                card.put("operations", Collections.singletonMap("whole", whole));
                tabs.add(card);
            }
            if (!tabs.isEmpty()) groups.add(group(2, 13, tabs));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("groups", groups);
            if (page.get("cartUrl") != null) answer.put("extraInfo", Map.of("com.mall.shoppingCartUrl", page.get("cartUrl")));
            return answer;
        });
        // A feed tab's goods, by the tab id of the page context, as a two-column list (style 2).
        backend.route("POST", "/joy_mall/feeds", call -> {
            String tabId = call.body != null && call.body.has("tabId") ? call.body.get("tabId").getAsString() : null;
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> page : mall.pages.values()) {
                for (Map<String, Object> tab : (List<Map<String, Object>>) page.getOrDefault("tabs", List.of())) {
                    if (!tab.get("tabId").equals(tabId)) continue;
                    for (Object goods : (List<Object>) tab.getOrDefault("goods", List.of())) cards.add(card(GOODS, 2, goods));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("groups", cards.isEmpty() ? List.of() : List.of(group(1, 0, cards)));
            return answer;
        });
        return mall;
    }

    /** The user's current community: the one they last chose, else that of their first house. */
    String communityOf(LoginEndpoints.Account account) {
        if (account.rememberedCommunityId != null) return account.rememberedCommunityId;
        return account.houses.isEmpty() ? "" : String.valueOf(account.houses.get(0).get("authCommunityId"));
    }

    private static Map<String, Object> group(int type, int style, List<Map<String, Object>> cards) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("groupType", type);
        group.put("groupStyle", style);
        group.put("groupId", "mall" + type + "-" + style);
        group.put("cards", cards);
        return group;
    }

    private static Map<String, Object> card(int type, int style, Object item) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardType", type);
        card.put("styleType", style);
        card.put("cardItem", item);
        return card;
    }
}
