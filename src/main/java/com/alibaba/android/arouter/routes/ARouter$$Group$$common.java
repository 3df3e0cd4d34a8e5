/*
 * Fills a caller-supplied atlas map with the three ACTIVITY routes of the common group, each keyed
 * by a path under /common/go. The two web view pages pass a table from parameter name to integer
 * type code, and the scheme test page passes null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belberio.lib.common.router.SchemeTestActivity;
import com.belberio.lib.common.view.webview.WebViewActivity;
import com.belberio.lib.common.view.webview.WebViewWithFullScreenActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/go/scheme/test", RouteMeta.build(RouteType.ACTIVITY, SchemeTestActivity.class, "/common/go/scheme/test", "common", null, -1, -2147483648));
    // The map key keeps a capital V in webView, while the path given to RouteMeta is all
    // lowercase, so the two strings differ. The table is a double-brace HashMap: an anonymous
    // subclass filled by its instance initializer.
    atlas.put("/common/go/webView", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/common/go/webview", "common", new HashMap<String, Integer>() {{put("access_token", 8); put("activityId", 8); put("msgType", 8); put("web_url", 8); put("appInfo", 9); put("bizId", 8); put("title", 8); put("activityType", 8); put("orgId", 8); }}, -1, -2147483648));
    // This table repeats four names from the webView route with the same codes, 8 for the strings
    // and 9 for appInfo.
    atlas.put("/common/go/webView_with_full_screen", RouteMeta.build(RouteType.ACTIVITY, WebViewWithFullScreenActivity.class, "/common/go/webview_with_full_screen", "common", new HashMap<String, Integer>() {{put("access_token", 8); put("web_url", 8); put("appInfo", 9); put("title", 8); }}, -1, -2147483648));
  }
}
