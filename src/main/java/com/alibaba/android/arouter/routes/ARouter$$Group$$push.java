/*
 * Registers the "push" group, whose only route is the provider path "/push/service" backed by
 * MixcMessageService. The message provider index maps two interface keys to the same class and
 * path, so all three lookups reach one cached instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.message.MixcMessageService;

import java.util.Map;

public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/push/service", RouteMeta.build(RouteType.PROVIDER, MixcMessageService.class, "/push/service", "push", null, -1, Integer.MIN_VALUE));
  }
}
