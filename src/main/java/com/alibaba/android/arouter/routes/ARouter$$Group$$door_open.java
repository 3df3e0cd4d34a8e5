/*
 * Adds the door_open group's two routes to the atlas. The main path maps to DoorOpenActivity as an
 * ACTIVITY, and the old path maps to DoorOpenFragmentNew as a FRAGMENT, so the RouteType differs
 * under the same /door_open/go prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.home.openDoor.DoorOpenActivity;
import com.evrotix.home.openDoor.view.DoorOpenFragmentNew;

import java.util.Map;

public class ARouter$$Group$$door_open implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/door_open/go/main", RouteMeta.build(RouteType.ACTIVITY, DoorOpenActivity.class, "/door_open/go/main", "door_open", null, -1, -2147483648));
    atlas.put("/door_open/go/old", RouteMeta.build(RouteType.FRAGMENT, DoorOpenFragmentNew.class, "/door_open/go/old", "door_open", null, -1, -2147483648));
  }
}
