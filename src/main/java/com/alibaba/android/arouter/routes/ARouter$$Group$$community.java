/*
 * Adds the community group's four routes to the atlas map handed in by the caller. Three are
 * ACTIVITY screens, and CommunityServiceImpl is entered with type PROVIDER. Each key equals the
 * path its RouteMeta carries, and the group string matches the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.home.manager.CommunityServiceImpl;
import com.evrotix.home.view.authority.ChooseCommunityActivity;
import com.evrotix.home.view.authority.ChooseCommunityCityActivity;
import com.evrotix.home.view.authority.SearchCommunityActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$community implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The choose and search routes each declare only page_from, with the same type code 8.
    atlas.put("/community/go/choose", RouteMeta.build(RouteType.ACTIVITY, ChooseCommunityActivity.class, "/community/go/choose", "community", new HashMap<String, Integer>() {{put("page_from", 8); }}, -1, -2147483648));
    atlas.put("/community/go/search", RouteMeta.build(RouteType.ACTIVITY, SearchCommunityActivity.class, "/community/go/search", "community", new HashMap<String, Integer>() {{put("page_from", 8); }}, -1, -2147483648));
    atlas.put("/community/go/switch_city", RouteMeta.build(RouteType.ACTIVITY, ChooseCommunityCityActivity.class, "/community/go/switch_city", "community", null, -1, -2147483648));
    atlas.put("/community/service", RouteMeta.build(RouteType.PROVIDER, CommunityServiceImpl.class, "/community/service", "community", null, -1, -2147483648));
  }
}
