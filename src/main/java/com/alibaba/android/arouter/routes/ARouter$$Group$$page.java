/*
 * Adds the two routes of group "page" to the router's map: one opens PageContainerActivity and one
 * supplies PageContainerFragment, each under its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belberio.lib.common.page.PageContainerActivity;
import com.belberio.lib.common.page.PageContainerFragment;

import java.util.HashMap;
import java.util.Map;

/** Routes of the "page" group: the server-driven page container, as a screen and as a fragment. */
public class ARouter$$Group$$page implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each map names the parameters the router may inject into the target, with a type code for
    // each; -1 is the priority and the last argument the extra value, passed as they stand.
    atlas.put("/page/go/activity", RouteMeta.build(RouteType.ACTIVITY, PageContainerActivity.class, "/page/go/activity", "page", new HashMap<String, Integer>() {{put("pageTitle", 8); }}, -1, -2147483648));
    atlas.put("/page/go/fragment", RouteMeta.build(RouteType.FRAGMENT, PageContainerFragment.class, "/page/go/fragment", "page", new HashMap<String, Integer>() {{put("pageContextProvider", 10); put("pageEmptyPrompt", 8); put("pageStartOn", 3); }}, -1, -2147483648));
  }
}
