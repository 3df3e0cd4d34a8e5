/*
 * Maps the discovery module's group names to their route-loading classes. "sns" points to the
 * group that holds the post and topic routes, and "like" points to the group holding the like
 * provider's path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_discovery implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("discovery", ARouter$$Group$$discovery.class);
    routes.put("like", ARouter$$Group$$like.class);
    routes.put("sns", ARouter$$Group$$sns.class);
  }
}
