package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the home tab. The home feed is the card list configured for the
 * community asked for (or the estate operator's default feed when none is given or configured), with
 * the weather of the city asked for; the privacy policy's current version.
 */
public final class HomeEndpoints {

    /** community id ("" for the default feed) -> cards ({title, type, router, showMore, subTitle, data}). */
    public final Map<String, List<Map<String, Object>>> feeds = new ConcurrentHashMap<>();
    /** city -> weather ({temperature, weather, tips}). */
    public final Map<String, Map<String, Object>> weather = new ConcurrentHashMap<>();
    /** The privacy policy's current version ({version, updateType}; 0 = a normal change). */
    public final Map<String, Object> privacy = new ConcurrentHashMap<>();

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
        backend.route("GET", "/joy_app_client/index/v2/data", call -> {
            String community = call.query.getOrDefault("communityId", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cardList", home.feeds.getOrDefault(community, home.feeds.getOrDefault("", new ArrayList<>())));
            data.put("weatherDataVO", home.weather.get(call.query.getOrDefault("city", "")));
            return data;
        });
        backend.route("GET", "/joy_app_client/index/privacyPolicyVersion", call -> new LinkedHashMap<>(home.privacy));
        return home;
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
