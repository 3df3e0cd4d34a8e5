/*
 * Registers the visitor invite detail activity under the guest group. Its parameter table declares
 * data with type code 9 and id with type code 8, and each call builds a fresh anonymous HashMap.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.home.view.visitor.VisitorInviteDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$guest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guest/temporary/go/detail", RouteMeta.build(RouteType.ACTIVITY, VisitorInviteDetailActivity.class, "/guest/temporary/go/detail", "guest", new HashMap<String, Integer>() {{put("data", 9); put("id", 8); }}, -1, -2147483648));
  }
}
