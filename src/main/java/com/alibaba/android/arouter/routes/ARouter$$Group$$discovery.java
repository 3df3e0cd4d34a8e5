/*
 * Puts the discovery group's two routes into the atlas map: a FRAGMENT entry for DiscoveryFragment
 * and a PROVIDER entry for DiscoveryServiceImpl. Neither has a parameter table, and both end with
 * the same -1 and Integer.MIN_VALUE arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.discovery.DiscoveryFragment;
import com.evrotix.discovery.DiscoveryServiceImpl;

import java.util.Map;

public class ARouter$$Group$$discovery implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/discovery/go/main", RouteMeta.build(RouteType.FRAGMENT, DiscoveryFragment.class, "/discovery/go/main", "discovery", null, -1, -2147483648));
    atlas.put("/discovery/service", RouteMeta.build(RouteType.PROVIDER, DiscoveryServiceImpl.class, "/discovery/service", "discovery", null, -1, -2147483648));
  }
}
