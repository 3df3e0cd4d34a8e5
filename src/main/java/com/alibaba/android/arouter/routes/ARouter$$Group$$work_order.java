/*
 * Registers the "work_order" group: nine activity routes, each declaring the extras it reads and a
 * TypeKind ordinal for each one. ARouter loads them together the first time a "/work_order/..."
 * path is looked up. Extras are matched by exact name, and the routes spell the same idea in two
 * ways. Some use "community_id" and "work_order_id", while others use "communityId" and
 * "workOrderId". A caller must use the spelling of the route it targets.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belberio.evrotix.work_order.CreateAfterServiceActivity;
import com.belberio.evrotix.work_order.CreateFeedBackActivity;
import com.belberio.evrotix.work_order.CreateHouseKeeperActivity;
import com.belberio.evrotix.work_order.CreateWorkOrderActivity;
import com.belberio.evrotix.work_order.WorkOrderBillingDetailsActivity;
import com.belberio.evrotix.work_order.WorkOrderBillingNoticeActivity;
import com.belberio.evrotix.work_order.WorkOrderCommentActivity;
import com.belberio.evrotix.work_order.WorkOrderDetailsActivity;
import com.belberio.evrotix.work_order.WorkOrderListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$work_order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // 8 is String and 3 is int. The community and house ids are passed as text, while "assetType"
    // must be an int.
    atlas.put("/work_order/go/after_service/create", RouteMeta.build(RouteType.ACTIVITY, CreateAfterServiceActivity.class, "/work_order/go/after_service/create", "work_order", new HashMap<String, Integer>() {{put("community_id", 8); put("house_id", 8); put("assetType", 3); }}, -1, Integer.MIN_VALUE));
    // "rating" is an int. "task_id", "workOrderId" and "communityId" are Strings, in camel case
    // unlike the create routes.
    atlas.put("/work_order/go/comment", RouteMeta.build(RouteType.ACTIVITY, WorkOrderCommentActivity.class, "/work_order/go/comment", "work_order", new HashMap<String, Integer>() {{put("rating", 3); put("task_id", 8); put("workOrderId", 8); put("communityId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/work_order/go/create", RouteMeta.build(RouteType.ACTIVITY, CreateWorkOrderActivity.class, "/work_order/go/create", "work_order", new HashMap<String, Integer>() {{put("community_id", 8); put("house_id", 8); put("classifyType", 3); put("assetType", 3); }}, -1, Integer.MIN_VALUE));
    // The details route reads "work_order_id" and "work_order_type" with underscores. The comment
    // and notice routes use "workOrderId" for the same kind of value.
    atlas.put("/work_order/go/details", RouteMeta.build(RouteType.ACTIVITY, WorkOrderDetailsActivity.class, "/work_order/go/details", "work_order", new HashMap<String, Integer>() {{put("work_order_id", 8); put("work_order_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/work_order/go/feedback/create", RouteMeta.build(RouteType.ACTIVITY, CreateFeedBackActivity.class, "/work_order/go/feedback/create", "work_order", new HashMap<String, Integer>() {{put("community_id", 8); put("house_id", 8); put("assetType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/work_order/go/housekeeper/create", RouteMeta.build(RouteType.ACTIVITY, CreateHouseKeeperActivity.class, "/work_order/go/housekeeper/create", "work_order", new HashMap<String, Integer>() {{put("community_id", 8); put("house_id", 8); put("assetType", 3); }}, -1, Integer.MIN_VALUE));
    // The list route declares only "work_order_type", as a String. Any other extras are not typed
    // or autowired by ARouter for this route.
    atlas.put("/work_order/go/main", RouteMeta.build(RouteType.ACTIVITY, WorkOrderListActivity.class, "/work_order/go/main", "work_order", new HashMap<String, Integer>() {{put("work_order_type", 8); }}, -1, Integer.MIN_VALUE));
    // "pageFrom" is a String like the two ids, so a numeric origin code must be passed as text.
    atlas.put("/work_order/go/notice", RouteMeta.build(RouteType.ACTIVITY, WorkOrderBillingNoticeActivity.class, "/work_order/go/notice", "work_order", new HashMap<String, Integer>() {{put("workOrderId", 8); put("communityId", 8); put("pageFrom", 8); }}, -1, Integer.MIN_VALUE));
    // The pay route uses the underscore spellings "community_id" and "work_order_id", unlike the
    // notice route just above.
    atlas.put("/work_order/go/pay", RouteMeta.build(RouteType.ACTIVITY, WorkOrderBillingDetailsActivity.class, "/work_order/go/pay", "work_order", new HashMap<String, Integer>() {{put("community_id", 8); put("work_order_id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
