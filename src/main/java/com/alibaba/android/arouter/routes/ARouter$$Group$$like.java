/*
 * Registers LikeService as a PROVIDER route at /like/service, the only entry of the like group,
 * with no parameter types and the same trailing -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.discovery.service.LikeService;

import java.util.Map;

public class ARouter$$Group$$like implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/like/service", RouteMeta.build(RouteType.PROVIDER, LikeService.class, "/like/service", "like", null, -1, -2147483648));
  }
}
