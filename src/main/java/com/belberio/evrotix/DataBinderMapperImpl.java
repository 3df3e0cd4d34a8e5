package com.belberio.evrotix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper, as the data-binding compiler writes it: maps each data-binding
 * layout to its binding implementation. androidx.databinding.DataBinderMapperImpl loads it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    layoutIds.put(R.layout.form_group_select, 1);
    layoutIds.put(R.layout.house_item, 2);
    layoutIds.put(R.layout.input_field, 3);
    layoutIds.put(R.layout.layout_scheme_test, 4);
    layoutIds.put(R.layout.notice, 5);
    layoutIds.put(R.layout.page_toolbar, 6);
    layoutIds.put(R.layout.pay_channel_card, 7);
    layoutIds.put(R.layout.pay_channel_item, 8);
    layoutIds.put(R.layout.text_stats, 9);
    layoutIds.put(R.layout.title_bar, 10);
    layoutIds.put(R.layout.upload_images, 11);
    layoutIds.put(R.layout.item_router_path, 12);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/form_group_select_0".equals(tag)) {
            return new app.binding.FormGroupSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for form_group_select is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/house_item_0".equals(tag)) {
            return new app.binding.HouseItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for house_item is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/input_field_0".equals(tag)) {
            return new app.binding.InputFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for input_field is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/layout_scheme_test_0".equals(tag)) {
            return new app.binding.SchemeTestBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_scheme_test is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/notice_0".equals(tag)) {
            return new app.binding.NoticeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notice is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/page_toolbar_0".equals(tag)) {
            return new app.binding.PayPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_toolbar is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/pay_channel_card_0".equals(tag)) {
            return new app.binding.PayChannelCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pay_channel_card is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/pay_channel_item_0".equals(tag)) {
            return new app.binding.PayChannelCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pay_channel_item is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/text_stats_0".equals(tag)) {
            return new app.binding.TextStatsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for text_stats is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/title_bar_0".equals(tag)) {
            return new app.binding.TitleBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/upload_images_0".equals(tag)) {
            return new app.binding.UploadImagesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for upload_images is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/item_router_path_0".equals(tag)) {
            return new app.binding.ItemSchemeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_router_path is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(app.BR._all, "_all");
      sKeys.put(app.BR.bean, "bean");
      sKeys.put(app.BR.info, "info");
      sKeys.put(app.BR.item, "item");
      sKeys.put(app.BR.model, "model");
      sKeys.put(app.BR.selected, "selected");
      sKeys.put(app.BR.state, "state");
      sKeys.put(app.BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/form_group_select_0", R.layout.form_group_select);
      sKeys.put("layout/house_item_0", R.layout.house_item);
      sKeys.put("layout/input_field_0", R.layout.input_field);
      sKeys.put("layout/layout_scheme_test_0", R.layout.layout_scheme_test);
      sKeys.put("layout/notice_0", R.layout.notice);
      sKeys.put("layout/page_toolbar_0", R.layout.page_toolbar);
      sKeys.put("layout/pay_channel_card_0", R.layout.pay_channel_card);
      sKeys.put("layout/pay_channel_item_0", R.layout.pay_channel_item);
      sKeys.put("layout/text_stats_0", R.layout.text_stats);
      sKeys.put("layout/title_bar_0", R.layout.title_bar);
      sKeys.put("layout/upload_images_0", R.layout.upload_images);
      sKeys.put("layout/item_router_path_0", R.layout.item_router_path);
    }
  }
}
