/*
 * Registers two providers from the discovery module, each keyed by the fully qualified interface
 * name that a by-class lookup uses. Each RouteMeta also records the path and group under which the
 * same class can be reached by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evrotix.discovery.DiscoveryServiceImpl;
import com.evrotix.discovery.service.LikeService;

import java.util.Map;

public class ARouter$$Providers$$module_discovery implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group is "like", not "discovery". The discovery module's root index maps a "like" group,
    // which serves this provider's path.
    providers.put("com.belberio.lib.common.service.ILikeService", RouteMeta.build(RouteType.PROVIDER, LikeService.class, "/like/service", "like", null, -1, Integer.MIN_VALUE));
    providers.put("com.belberio.lib.common.service.IDiscoveryService", RouteMeta.build(RouteType.PROVIDER, DiscoveryServiceImpl.class, "/discovery/service", "discovery", null, -1, Integer.MIN_VALUE));
  }
}
