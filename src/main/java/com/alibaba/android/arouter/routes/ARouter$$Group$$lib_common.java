/*
 * Registers the fifteen theme activities of the lib_common group in the caller's atlas map. Each
 * put pairs a path under /lib_common/theme with an activity class, type ACTIVITY, no parameter
 * table, and the shared -1 and Integer.MIN_VALUE trailing arguments. The root path
 * /lib_common/theme maps to ThemeActivity, and each of the other fourteen appends one segment.
 * Because the keys are distinct, the order of the puts does not change the resulting map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belberio.lib.common.theme.ThemeActivity;
import com.belberio.lib.common.theme.ThemeButtonActivity;
import com.belberio.lib.common.theme.ThemeColorActivity;
import com.belberio.lib.common.theme.ThemeDialogActivity;
import com.belberio.lib.common.theme.ThemeDimensActivity;
import com.belberio.lib.common.theme.ThemeEmptyActivity;
import com.belberio.lib.common.theme.ThemeFormActivity;
import com.belberio.lib.common.theme.ThemeHouseActivity;
import com.belberio.lib.common.theme.ThemeIconsActivity;
import com.belberio.lib.common.theme.ThemeListActivity;
import com.belberio.lib.common.theme.ThemeNavigationActivity;
import com.belberio.lib.common.theme.ThemeNotificationActivity;
import com.belberio.lib.common.theme.ThemeSearchActivity;
import com.belberio.lib.common.theme.ThemeSelectionActivity;
import com.belberio.lib.common.theme.ThemeTextActivity;

import java.util.Map;

/**
 * The group name contains an underscore, and both the class suffix and the group string spell it
 * lib_common.
 */
public class ARouter$$Group$$lib_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The bare theme path is a key of its own, separate from the fourteen paths that extend it.
    atlas.put("/lib_common/theme", RouteMeta.build(RouteType.ACTIVITY, ThemeActivity.class, "/lib_common/theme", "lib_common", null, -1, -2147483648));
    // Key and path are identical in every entry of this file, unlike the webView route in the
    // common group, where they differ in case.
    atlas.put("/lib_common/theme/button", RouteMeta.build(RouteType.ACTIVITY, ThemeButtonActivity.class, "/lib_common/theme/button", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/color", RouteMeta.build(RouteType.ACTIVITY, ThemeColorActivity.class, "/lib_common/theme/color", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/dialog", RouteMeta.build(RouteType.ACTIVITY, ThemeDialogActivity.class, "/lib_common/theme/dialog", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/dimens", RouteMeta.build(RouteType.ACTIVITY, ThemeDimensActivity.class, "/lib_common/theme/dimens", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/empty", RouteMeta.build(RouteType.ACTIVITY, ThemeEmptyActivity.class, "/lib_common/theme/empty", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/form", RouteMeta.build(RouteType.ACTIVITY, ThemeFormActivity.class, "/lib_common/theme/form", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/house", RouteMeta.build(RouteType.ACTIVITY, ThemeHouseActivity.class, "/lib_common/theme/house", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/icons", RouteMeta.build(RouteType.ACTIVITY, ThemeIconsActivity.class, "/lib_common/theme/icons", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/list", RouteMeta.build(RouteType.ACTIVITY, ThemeListActivity.class, "/lib_common/theme/list", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/navigation", RouteMeta.build(RouteType.ACTIVITY, ThemeNavigationActivity.class, "/lib_common/theme/navigation", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/notification", RouteMeta.build(RouteType.ACTIVITY, ThemeNotificationActivity.class, "/lib_common/theme/notification", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/search", RouteMeta.build(RouteType.ACTIVITY, ThemeSearchActivity.class, "/lib_common/theme/search", "lib_common", null, -1, -2147483648));
    atlas.put("/lib_common/theme/selection", RouteMeta.build(RouteType.ACTIVITY, ThemeSelectionActivity.class, "/lib_common/theme/selection", "lib_common", null, -1, -2147483648));
    // This is the last entry. Adding a page means one more put with a new path and class and the
    // same group string, and the new path must not reuse an existing key or it would overwrite
    // that entry.
    atlas.put("/lib_common/theme/text", RouteMeta.build(RouteType.ACTIVITY, ThemeTextActivity.class, "/lib_common/theme/text", "lib_common", null, -1, -2147483648));
  }
}
