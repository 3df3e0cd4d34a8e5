/*
 * Registers the "sns" group, which the discovery module's root index maps to this class. It holds
 * two fragment routes and five activity routes, loaded together the first time any "/sns/..." path
 * is looked up. Where a route declares extras, the params map gives each name a TypeKind ordinal
 * that ARouter uses to convert URI query values and to autowire fields. Routes without declared
 * extras pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.discovery.detail.PostDetailActivity;
import com.evrotix.discovery.myPost.MyPostActivity;
import com.evrotix.discovery.publish.PublishActivity;
import com.evrotix.discovery.tab.CategoryFragment;
import com.evrotix.discovery.tab.RecommendFragment;
import com.evrotix.discovery.topic.TopicDetailActivity;
import com.evrotix.discovery.topic.TopicSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$sns implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // For a FRAGMENT route, navigation returns a new fragment instance, and any extras set on the
    // postcard become its arguments.
    atlas.put("/sns/go/category", RouteMeta.build(RouteType.FRAGMENT, CategoryFragment.class, "/sns/go/category", "sns", null, -1, Integer.MIN_VALUE));
    atlas.put("/sns/go/my/post", RouteMeta.build(RouteType.ACTIVITY, MyPostActivity.class, "/sns/go/my/post", "sns", null, -1, Integer.MIN_VALUE));
    // Here 8 is String, 9 is Serializable and 0 is boolean. "postInfo" is read as a serialized
    // object, while "postId", "commentId" and "orgId" are read as text.
    atlas.put("/sns/go/post/detail", RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity.class, "/sns/go/post/detail", "sns", new HashMap<String, Integer>() {{put("postInfo", 9); put("commentId", 8); put("from", 8); put("postId", 8); put("commentMode", 0); put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sns/go/publish", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/sns/go/publish", "sns", new HashMap<String, Integer>() {{put("community_id", 8); put("topicInfo", 9); }}, -1, Integer.MIN_VALUE));
    // This fragment declares "community_id" as a String, so the value reaches the fragment through
    // its arguments bundle.
    atlas.put("/sns/go/recommend", RouteMeta.build(RouteType.FRAGMENT, RecommendFragment.class, "/sns/go/recommend", "sns", new HashMap<String, Integer>() {{put("community_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sns/go/topic/detail", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/sns/go/topic/detail", "sns", new HashMap<String, Integer>() {{put("topicId", 8); }}, -1, Integer.MIN_VALUE));
    // "topicId" is declared as 9, Serializable, here but as 8, a String, on the topic detail route
    // above. A caller must match each route's own type.
    atlas.put("/sns/go/topic/search", RouteMeta.build(RouteType.ACTIVITY, TopicSearchActivity.class, "/sns/go/topic/search", "sns", new HashMap<String, Integer>() {{put("topicId", 9); }}, -1, Integer.MIN_VALUE));
  }
}
