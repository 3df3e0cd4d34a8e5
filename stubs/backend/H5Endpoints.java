package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the endpoints the H5 page screen calls. Share information of a
 * message (by message type and id) or of an operation activity, and the organisation a community
 * belongs to; each is answered from what was published here, or with a failure when nothing was.
 */
public final class H5Endpoints {

    /** "msgType/bizId" -> share info ({title, title2, summary, url, webUrl, sharingWays, extInfo}). */
    public final Map<String, Map<String, Object>> messageShares = new ConcurrentHashMap<>();
    /** activity id -> share info ({id, appId, url, type, title, title2, webUrl, propagandaPic, propagandaBigPic}). */
    public final Map<String, Map<String, Object>> activityShares = new ConcurrentHashMap<>();
    /** community id -> organisation ({communityName, communityCity, communityCityCompany, communitySubCityCompany}). */
    public final Map<String, Map<String, Object>> organisations = new ConcurrentHashMap<>();

    public static H5Endpoints register(StubBackend backend) {
        H5Endpoints h5 = new H5Endpoints();
        backend.route("GET", "/msg/getMsgSharingInfo", call -> {
            Map<String, Object> info = h5.messageShares.get(call.query.get("msgType") + "/" + call.query.get("bizId"));
            return info == null ? new StubBackend.Failure(404, "没有分享信息") : new LinkedHashMap<>(info);
        });
        backend.route("GET", "/joy_community/activity/client/activityShareInfo", call -> {
            Map<String, Object> info = h5.activityShares.get(call.query.get("activityId"));
            return info == null ? new StubBackend.Failure(404, "活动不存在") : new LinkedHashMap<>(info);
        });
        backend.route("POST", "/joy_openservice/openservice/community/getOrgInfoByCommunityId", call -> {
            String community = call.body != null && call.body.has("communityId") ? call.body.get("communityId").getAsString() : null;
            Map<String, Object> org = community == null ? null : h5.organisations.get(community);
            return org == null ? new StubBackend.Failure(404, "小区不存在") : new LinkedHashMap<>(org);
        });
        return h5;
    }
}
