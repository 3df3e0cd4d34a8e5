/*
 * Registers one ACTIVITY route, DoorHighlightActivity, in the door group. Its path repeats the
 * segment door, and the group string matches only the first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.home.openDoor.view.DoorHighlightActivity;

import java.util.Map;

public class ARouter$$Group$$door implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/door/go/door/highlight", RouteMeta.build(RouteType.ACTIVITY, DoorHighlightActivity.class, "/door/go/door/highlight", "door", null, -1, -2147483648));
  }
}
