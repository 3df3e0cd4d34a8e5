/*
 * Adds the single route of group "record": its path opens MessageRecordActivity, declares no
 * parameters, and has priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belberio.lib.message.MessageRecordActivity;

import java.util.Map;

/**
 * The push receive log (debug), the one route of group "record".
 */
public class ARouter$$Group$$record implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/record/message/go/main", RouteMeta.build(RouteType.ACTIVITY, MessageRecordActivity.class, "/record/message/go/main", "record", null, -1, Integer.MIN_VALUE));
  }
}
