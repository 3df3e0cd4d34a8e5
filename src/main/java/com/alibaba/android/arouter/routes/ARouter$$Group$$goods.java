/*
 * Registers the goods group's three licence activities in the caller's atlas map, each keyed by
 * its own path. A licence segment follows goods in every path, yet the group string is just goods.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.home.licence.GoodsLicenceActivity;
import com.evrotix.home.licence.LicenceDetailActivity;
import com.evrotix.home.licence.RequestLicenceActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$goods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Detail is the only route here with parameters: key_licence_record uses code 9, while passId
    // and type use code 8.
    atlas.put("/goods/licence/go/detail", RouteMeta.build(RouteType.ACTIVITY, LicenceDetailActivity.class, "/goods/licence/go/detail", "goods", new HashMap<String, Integer>() {{put("key_licence_record", 9); put("passId", 8); put("type", 8); }}, -1, -2147483648));
    atlas.put("/goods/licence/go/main", RouteMeta.build(RouteType.ACTIVITY, GoodsLicenceActivity.class, "/goods/licence/go/main", "goods", null, -1, -2147483648));
    atlas.put("/goods/licence/go/request", RouteMeta.build(RouteType.ACTIVITY, RequestLicenceActivity.class, "/goods/licence/go/request", "goods", null, -1, -2147483648));
  }
}
