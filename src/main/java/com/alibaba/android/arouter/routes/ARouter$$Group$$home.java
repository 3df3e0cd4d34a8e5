/*
 * Loads the home group's sixteen routes into the atlas map passed by the caller, one put per path.
 * Fifteen are activities and /home/go/main is a fragment; there are no providers. Routes that take
 * arguments supply an inline HashMap from parameter name to integer type code, and the rest pass
 * null. Every entry ends with the same -1 and Integer.MIN_VALUE values. Map.put replaces the value
 * for an equal key, so a repeated path would keep only the later entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.home.decorate.DecorateDetailActivity;
import com.evrotix.home.decorate.DecorateListActivity;
import com.evrotix.home.manager.licence.LicenceManagerActivity;
import com.evrotix.home.view.AllFeatureActivity;
import com.evrotix.home.view.HomeFragment;
import com.evrotix.home.view.authority.ChooseHouseActivity;
import com.evrotix.home.view.authority.CommunityActivityActivity;
import com.evrotix.home.view.authority.HouseAuthorityActivity;
import com.evrotix.home.view.authority.HouseSearchActivity;
import com.evrotix.home.view.authority.ServiceGuideActivity;
import com.evrotix.home.view.visitor.AddBlackListActivity;
import com.evrotix.home.view.visitor.AddOpenInviteActivity;
import com.evrotix.home.view.visitor.AddVisitorInviteActivity;
import com.evrotix.home.view.visitor.VisitorBlackListActivity;
import com.evrotix.home.view.visitor.VisitorInviteListActivity;
import com.evrotix.home.view.visitor.VisitorRecordActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/go/add_black_list", RouteMeta.build(RouteType.ACTIVITY, AddBlackListActivity.class, "/home/go/add_black_list", "home", null, -1, -2147483648));
    atlas.put("/home/go/add_open_invite", RouteMeta.build(RouteType.ACTIVITY, AddOpenInviteActivity.class, "/home/go/add_open_invite", "home", null, -1, -2147483648));
    // models is the sole parameter and uses code 9, as do houseItem, bizPermission and
    // requestModel on later routes.
    atlas.put("/home/go/all/feature", RouteMeta.build(RouteType.ACTIVITY, AllFeatureActivity.class, "/home/go/all/feature", "home", new HashMap<String, Integer>() {{put("models", 9); }}, -1, -2147483648));
    atlas.put("/home/go/authority", RouteMeta.build(RouteType.ACTIVITY, HouseAuthorityActivity.class, "/home/go/authority", "home", new HashMap<String, Integer>() {{put("houseItem", 9); }}, -1, -2147483648));
    // The key is choose_city but the class is ChooseHouseActivity. Its five parameters all use
    // code 8, and four of them recur on the search route below, which drops page_from.
    atlas.put("/home/go/choose_city", RouteMeta.build(RouteType.ACTIVITY, ChooseHouseActivity.class, "/home/go/choose_city", "home", new HashMap<String, Integer>() {{put("building_id", 8); put("building_name", 8); put("community_id", 8); put("page_from", 8); put("community_name", 8); }}, -1, -2147483648));
    atlas.put("/home/go/community_activity", RouteMeta.build(RouteType.ACTIVITY, CommunityActivityActivity.class, "/home/go/community_activity", "home", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
    atlas.put("/home/go/decorate/detail", RouteMeta.build(RouteType.ACTIVITY, DecorateDetailActivity.class, "/home/go/decorate/detail", "home", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/home/go/decorate/list", RouteMeta.build(RouteType.ACTIVITY, DecorateListActivity.class, "/home/go/decorate/list", "home", null, -1, -2147483648));
    atlas.put("/home/go/licence_manager", RouteMeta.build(RouteType.ACTIVITY, LicenceManagerActivity.class, "/home/go/licence_manager", "home", new HashMap<String, Integer>() {{put("bizPermission", 9); put("url", 8); }}, -1, -2147483648));
    // This is the only FRAGMENT in the group; every other entry here is an ACTIVITY.
    atlas.put("/home/go/main", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/go/main", "home", null, -1, -2147483648));
    atlas.put("/home/go/service_guide", RouteMeta.build(RouteType.ACTIVITY, ServiceGuideActivity.class, "/home/go/service_guide", "home", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    atlas.put("/home/go/visitor_black_list", RouteMeta.build(RouteType.ACTIVITY, VisitorBlackListActivity.class, "/home/go/visitor_black_list", "home", null, -1, -2147483648));
    // key_type carries code 3, the only use of that code in this file, beside visitorIds with code
    // 9.
    atlas.put("/home/go/visitor_invite", RouteMeta.build(RouteType.ACTIVITY, VisitorInviteListActivity.class, "/home/go/visitor_invite", "home", new HashMap<String, Integer>() {{put("key_type", 3); put("visitorIds", 9); }}, -1, -2147483648));
    atlas.put("/home/go/visitor_record", RouteMeta.build(RouteType.ACTIVITY, VisitorRecordActivity.class, "/home/go/visitor_record", "home", null, -1, -2147483648));
    atlas.put("/home/go/write_visitor_invite", RouteMeta.build(RouteType.ACTIVITY, AddVisitorInviteActivity.class, "/home/go/write_visitor_invite", "home", new HashMap<String, Integer>() {{put("requestModel", 9); }}, -1, -2147483648));
    // This path puts a house segment before go, yet the group stays home because home is the first
    // segment.
    atlas.put("/home/house/go/search", RouteMeta.build(RouteType.ACTIVITY, HouseSearchActivity.class, "/home/house/go/search", "home", new HashMap<String, Integer>() {{put("building_id", 8); put("building_name", 8); put("community_id", 8); put("community_name", 8); }}, -1, -2147483648));
  }
}
