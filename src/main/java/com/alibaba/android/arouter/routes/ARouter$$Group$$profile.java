/*
 * Registers the routes of the "profile" group into the map that ARouter passes in. Each key is a
 * path, and each value is a RouteMeta naming the target class, its route type, its group and the
 * TypeKind of each extra it declares. ARouter calls loadInto the first time a path of this group
 * is looked up; a root index maps the group name to this class. Most targets are activities, one
 * is a fragment, and "/profile/service" is a provider registered with the same class as the
 * IProfileService provider key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.profile.PersonalInfoActivity;
import com.evrotix.profile.ProfileFragment2;
import com.evrotix.profile.exportService.ProfileExportService;
import com.evrotix.profile.face.FaceKeyAgreementActivity;
import com.evrotix.profile.face.MyFaceKeyActivity;
import com.evrotix.profile.face.UploadFaceKeyActivity;
import com.evrotix.profile.feedback.FeedbackActivity;
import com.evrotix.profile.feedback.FeedbackSubmitSuccessActivity;
import com.evrotix.profile.house.InviteSuccessActivity;
import com.evrotix.profile.settings.SettingsActivity;
import com.evrotix.profile.star.StarDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$profile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the capital K of "faceKey", but the path stored inside RouteMeta is all
    // lower case. ARouter finds a route by the map key, so callers must navigate with the
    // capitalised spelling, and the same applies to the next two routes.
    atlas.put("/profile/go/faceKey", RouteMeta.build(RouteType.ACTIVITY, MyFaceKeyActivity.class, "/profile/go/facekey", "profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/profile/go/faceKey/agreement", RouteMeta.build(RouteType.ACTIVITY, FaceKeyAgreementActivity.class, "/profile/go/facekey/agreement", "profile", null, -1, Integer.MIN_VALUE));
    // Each value in the params map is an ordinal of ARouter's TypeKind, which tells the library
    // how to read that extra. In TypeKind, 0 is boolean, 9 is Serializable and 10 is Parcelable,
    // so "localMedia" is read as a Parcelable and "houseInfo" as a Serializable.
    atlas.put("/profile/go/faceKey/upload", RouteMeta.build(RouteType.ACTIVITY, UploadFaceKeyActivity.class, "/profile/go/facekey/upload", "profile", new HashMap<String, Integer>() {{put("houseInfo", 9); put("isNoPhoneFamily", 0); put("isCamera", 0); put("faceKeyInfo", 9); put("localMedia", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/profile/go/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/profile/go/feedback", "profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/profile/go/feedback/result", RouteMeta.build(RouteType.ACTIVITY, FeedbackSubmitSuccessActivity.class, "/profile/go/feedback/result", "profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/profile/go/invite_success", RouteMeta.build(RouteType.ACTIVITY, InviteSuccessActivity.class, "/profile/go/invite_success", "profile", new HashMap<String, Integer>() {{put("address", 8); put("shareInviteCardModel", 9); put("identity", 8); put("isParkingSpace", 0); put("name", 8); put("communityId", 8); }}, -1, Integer.MIN_VALUE));
    // Because this is a FRAGMENT route, navigating to it returns a new ProfileFragment2 instance
    // instead of starting an activity.
    atlas.put("/profile/go/main", RouteMeta.build(RouteType.FRAGMENT, ProfileFragment2.class, "/profile/go/main", "profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/profile/go/personal_info", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/profile/go/personal_info", "profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/profile/go/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/profile/go/settings", "profile", null, -1, Integer.MIN_VALUE));
    // "type" is declared as 3, an int, while "starCount" is declared as 8, a String, so a numeric
    // star count must still be passed as text.
    atlas.put("/profile/go/star/detail", RouteMeta.build(RouteType.ACTIVITY, StarDetailActivity.class, "/profile/go/star/detail", "profile", new HashMap<String, Integer>() {{put("starCount", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // ARouter creates one instance per provider class and caches it. This path and the
    // IProfileService key therefore share a single ProfileExportService.
    atlas.put("/profile/service", RouteMeta.build(RouteType.PROVIDER, ProfileExportService.class, "/profile/service", "profile", null, -1, Integer.MIN_VALUE));
  }
}
