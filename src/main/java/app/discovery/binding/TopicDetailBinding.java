/*
 * Abstract data binding for the topic detail screen layout. It holds the toolbar, app bar, tabs,
 * pager, post list, refresh layout and status view as final fields, plus a view-model field. Its
 * static factories inflate that layout or bind to an existing view of it, using the default
 * binding component unless one is given. A concrete subclass implements setViewModel.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belberio.lib.common.view.NoscrollRecyclerView;
import com.belberio.lib.common.view.StatusView;
import com.belberio.lib.page.pager2.NestedViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.topic.TopicDetailViewModel;

public abstract class TopicDetailBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView navigationIcon;

  public final ImageView moreIcon;

  public final NoscrollRecyclerView postList;

  public final NestedViewPager contentPager;

  public final StatusView statusView;

  public final SwipeRefreshLayout refreshLayout;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Public and non-final; nothing in this class assigns it.
   */
  public TopicDetailViewModel viewModel;

  /**
   * Receives views already located by a subclass. _localFieldCount goes to the base class as the
   * number of observable slots.
   */
  public TopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView navigationIcon, ImageView moreIcon,
      NoscrollRecyclerView postList, NestedViewPager contentPager, StatusView statusView,
      SwipeRefreshLayout refreshLayout, TabLayout tabLayout, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.navigationIcon = navigationIcon;
    this.moreIcon = moreIcon;
    this.postList = postList;
    this.contentPager = contentPager;
    this.statusView = statusView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(TopicDetailViewModel viewModel);

  public static TopicDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Defers to the overload that takes a component, using DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TopicDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Always inflates the topic detail layout; attachToRoot follows LayoutInflater's meaning.
    return ViewDataBinding.<TopicDetailBinding>inflateInternal(inflater, LayoutIds.activityTopicDetailLayout, root, attachToRoot, component);
  }

  @Deprecated
  public static TopicDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attachment; the caller adds the returned root view.
    return ViewDataBinding.<TopicDetailBinding>inflateInternal(inflater, LayoutIds.activityTopicDetailLayout, null, false, component);
  }

  public static TopicDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicDetailBinding bind(View view, Object component) {
    // The cast assumes the view comes from the topic detail layout.
    return (TopicDetailBinding) ViewDataBinding.bind(component, view, LayoutIds.activityTopicDetailLayout);
  }
}
