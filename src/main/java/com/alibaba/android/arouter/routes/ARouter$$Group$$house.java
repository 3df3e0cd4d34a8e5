/*
 * Adds the house group's four ACTIVITY routes to the atlas map supplied by the caller. Every route
 * declares a parameter table. authHouseId appears on both edit_house_hold and my_house with code
 * 8, house_hold takes two entries of code 9, and other_house takes a single houseId.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.profile.house.EditHouseHolderActivity;
import com.evrotix.profile.house.InviteHouseholdActivity;
import com.evrotix.profile.house.MyHouseActivity;
import com.evrotix.profile.house.OtherHouseActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$house implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/house/go/edit_house_hold", RouteMeta.build(RouteType.ACTIVITY, EditHouseHolderActivity.class, "/house/go/edit_house_hold", "house", new HashMap<String, Integer>() {{put("authHouseId", 8); }}, -1, -2147483648));
    atlas.put("/house/go/house_hold", RouteMeta.build(RouteType.ACTIVITY, InviteHouseholdActivity.class, "/house/go/house_hold", "house", new HashMap<String, Integer>() {{put("bunkHouse", 9); put("house", 9); }}, -1, -2147483648));
    // my_house declares authId alongside authHouseId, both with code 8. The table lists names and
    // type codes only, never values.
    atlas.put("/house/go/my_house", RouteMeta.build(RouteType.ACTIVITY, MyHouseActivity.class, "/house/go/my_house", "house", new HashMap<String, Integer>() {{put("authHouseId", 8); put("authId", 8); }}, -1, -2147483648));
    atlas.put("/house/go/other_house", RouteMeta.build(RouteType.ACTIVITY, OtherHouseActivity.class, "/house/go/other_house", "house", new HashMap<String, Integer>() {{put("houseId", 8); }}, -1, -2147483648));
  }
}
