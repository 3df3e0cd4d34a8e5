/*
 * Keeps lookup tables that the static block fills once. layoutNames and bindingClasses are
 * parallel lists. layoutIds maps a layout resource id to their shared index plus one, and
 * InnerLayoutIdLookup maps each expected root tag back to its layout id. getDataBinder(View) turns
 * the layout id into that index, compares the view's tag with the stored name, then loads the
 * class and calls its (component, view) constructor. getLayoutId looks up a layout id from a tag,
 * and collectDependencies adds the library's base-adapters mapper as this mapper's one dependency.
 */
package com.belberio.evrotix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper, in the form the data-binding compiler writes it: maps each
 * data-binding layout to its binding implementation, checking the root's "layout/NAME_0" tag.
 * androidx.databinding.DataBinderMapperImpl loads it. The implementations are created by class
 * name, so a binding whose classes are not in the build yet leaves only its own layout unbound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to its list index plus one; SparseIntArray.get returns 0 for an id
   * never added, so 0 means this mapper does not handle the layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(32);

  /**
   * Layout names in registration order; the name at each index belongs with the class name at the
   * same index of bindingClasses.
   */
  private static final ArrayList<String> layoutNames = new ArrayList<String>(32);

  /**
   * Fully qualified binding class names, loaded with Class.forName only when a view of that layout
   * is bound.
   */
  private static final ArrayList<String> bindingClasses = new ArrayList<String>(32);

  static {
    // Static initialisers run in textual order, so the three lists above already exist when this
    // block calls add; placed before them, add would hit null. The order of the calls fixes each
    // layout's index.
    add(R.layout.activity_card, "activity_card", "ui.binding.ActivityCardBindingImpl");
    add(R.layout.activity_decorate_detail, "activity_decorate_detail", "ui.binding.DecorateDetailBindingImpl");
    add(R.layout.activity_decorate_list, "activity_decorate_list", "ui.binding.DecorateListBindingImpl");
    add(R.layout.activity_door_open, "activity_door_open", "ui.binding.DoorOpenBinding");
    add(R.layout.activity_goods_licence, "activity_goods_licence", "ui.binding.GoodsLicenceBinding");
    add(R.layout.activity_add_open_invite, "activity_add_open_invite", "ui.binding.AddOpenInviteBindingImpl");
    add(R.layout.layout_item_invite_history_customer, "layout_item_invite_history_customer", "ui.binding.LayoutItemInviteHistoryCustomerBinding");
    add(R.layout.activity_visitor_black_list, "activity_visitor_black_list", "ui.binding.VisitorBlackBindingImpl");
    add(R.layout.activity_visitor_invite2, "activity_visitor_invite2", "ui.binding.ActivityVisitorInvite2Binding");
    add(R.layout.activity_visitor_invite_detail, "activity_visitor_invite_detail", "ui.binding.VisitorInviteDetailBindingImpl");
    add(R.layout.activity_visitor_record, "activity_visitor_record", "ui.binding.VisitorRecordActivityBindingImpl");
    add(R.layout.activity_licence_detail, "activity_licence_detail", "ui.binding.ActivityLicenceDetailBindingImpl");
    add(R.layout.audio_record_play, "audio_record_play", "app.binding.AudioRecordPlayBindingImpl");
    add(R.layout.audio_record_play_item, "audio_record_play_item", "app.binding.AudioRecordPlayBindingImpl");
    add(R.layout.card_arrears_asset_view_model, "card_arrears_asset_view_model", "payment.binding.CardSummaryBindingImpl");
    add(R.layout.card_arrears_receipt_view_model, "card_arrears_receipt_view_model", "payment.binding.ArrearsReceiptCardBindingImpl");
    add(R.layout.card_bill_confirm_item_view_model, "card_bill_confirm_item_view_model", "payment.binding.BillConfirmItemCardBinding");
    add(R.layout.item_house_bill_detail, "item_house_bill_detail", "payment.binding.PenaltyBindingImpl");
    add(R.layout.card_bill_detail_item_layout, "card_bill_detail_item_layout", "payment.binding.ArrearsCardBindingImpl");
    add(R.layout.card_deposit_amount_layout, "card_deposit_amount_layout", "payment.binding.AmountCardBindingImpl");
    add(R.layout.card_deposit_balance_view_model, "card_deposit_balance_view_model", "payment.binding.TextItemCardBindingImpl");
    add(R.layout.card_deposit_combine_layout, "card_deposit_combine_layout", "payment.binding.DepositCombineCardBindingImpl");
    add(R.layout.card_deposit_fee_layout, "card_deposit_fee_layout", "payment.binding.FeeCardBindingImpl");
    add(R.layout.card_deposit_layout, "card_deposit_layout", "payment.binding.PrestoreDepositBinding");
    add(R.layout.card_payment_item_standard, "card_payment_item_standard", "payment.binding.StandardItemBindingImpl");
    add(R.layout.card_receipt_detail_item_layout, "card_receipt_detail_item_layout", "payment.binding.CardDetailBindingImpl");
    add(R.layout.card_usage_item_layout, "card_usage_item_layout", "payment.binding.UsageDetailBinding");
    add(R.layout.dialog_layout_prestore_custom_amount, "dialog_layout_prestore_custom_amount", "payment.binding.DepositCardBinding");
    add(R.layout.layout_item_prestore_custom_amount, "layout_item_prestore_custom_amount", "payment.binding.PrestoreWrappedBindingImpl");
    add(R.layout.sheet_points_selected_layout, "sheet_points_selected_layout", "payment.binding.PointsBinding");
    add(R.layout.view_edit_deposit, "view_edit_deposit", "payment.binding.DepositFormBinding");
    add(R.layout.form_group_select, "form_group_select", "app.binding.FormGroupSelectBinding");
    add(R.layout.form_group_single_item, "form_group_single_item", "databinding.FormGroupSingleItemBinding");
    add(R.layout.form_judge_star_item, "form_judge_star_item", "databinding.JudgeStarItemBinding");
    add(R.layout.fragment_profile2, "fragment_profile2", "profile.binding.ProfileFragmentBinding");
    add(R.layout.goods_category_item, "goods_category_item", "ui.binding.DatePickerBindingBase");
    add(R.layout.fragment_discovery, "fragment_discovery", "app.discovery.binding.FragmentDiscoveryBinding");
    add(R.layout.fragment_recommend, "fragment_recommend", "databinding.RecommendBinding");
    add(R.layout.fragment_category, "fragment_category", "app.discovery.binding.CategoryTabsBindingImpl");
    add(R.layout.activity_topic_detail, "activity_topic_detail", "app.discovery.binding.TopicDetailBindingImpl");
    add(R.layout.card_topic, "card_topic", "app.discovery.binding.TopicAvatarBindingImpl");
    add(R.layout.activity_detail, "activity_detail", "app.discovery.binding.PostDetailBinding");
    add(R.layout.item_comment, "item_comment", "app.discovery.binding.CommentCardBinding");
    add(R.layout.item_header, "item_header", "app.discovery.binding.TextBindingImpl");
    add(R.layout.dialog_bottom_menu, "dialog_bottom_menu", "app.discovery.binding.BooleanTextBindingImpl");
    add(R.layout.activity_topic_search, "activity_topic_search", "app.discovery.binding.TopicSearchBindingImpl");
    add(R.layout.card_topic_search, "card_topic_search", "app.discovery.binding.TopicCardSmallBinding");
    add(R.layout.item_status, "item_status", "app.discovery.binding.PostStatusBindingImpl");
    add(R.layout.view_comment_avatar, "view_comment_avatar", "app.discovery.binding.TopicTagItemBinding");
    add(R.layout.activity_publish, "activity_publish", "app.discovery.binding.PublishBindingImpl");
    add(R.layout.card_tag, "card_tag", "app.discovery.binding.TagCheckBinding");
    add(R.layout.house_item, "house_item", "app.binding.HouseItemBinding");
    add(R.layout.include_elevator_access, "include_elevator_access", "ui.binding.IncludeElevatorAccessBindingImpl");
    add(R.layout.input_field, "input_field", "app.binding.InputFieldBinding");
    add(R.layout.item_post_layout, "item_post_layout", "app.discovery.binding.ItemPostLayoutBindingImpl");
    add(R.layout.card_post_grid, "card_post_grid", "app.discovery.binding.CardPostGridBindingImpl");
    add(R.layout.item_form_choice, "item_form_choice", "app.binding.FormGroupSelectBinding");
    add(R.layout.item_licence, "item_licence", "ui.binding.LicenceDetailBindingImpl");
    add(R.layout.item_licence_detail_layout, "item_licence_detail_layout", "ui.binding.GoodsInfoBinding");
    add(R.layout.item_router_path, "item_router_path", "app.binding.ItemSchemeBinding");
    add(R.layout.item_single_text, "item_single_text", "ui.binding.SimpleTextBinding");
    add(R.layout.layout_scheme_test, "layout_scheme_test", "app.binding.SchemeTestBindingImpl");
    add(R.layout.licence_request, "licence_request", "ui.binding.RequestLicenceBinding");
    add(R.layout.mall_home, "mall_home", "ui.binding.MallHomeBindingImpl");
    add(R.layout.card_mall_header_layout, "card_mall_header_layout", "ui.binding.StatusBindingImpl");
    add(R.layout.layout_style_one, "layout_style_one", "ui.binding.CardStyleOneBindingImpl");
    add(R.layout.layout_style_two, "layout_style_two", "ui.binding.ItemCardBindingImpl");
    add(R.layout.layout_style_three, "layout_style_three", "ui.binding.CardStyleThreeBinding");
    add(R.layout.lottie_status, "lottie_status", "app.binding.LottieStatusBindingImpl");
    add(R.layout.message_info, "message_info", "ui.binding.MessageInfoBindingImpl");
    add(R.layout.notice, "notice", "app.binding.NoticeBindingImpl");
    add(R.layout.payment_standard, "payment_standard", "payment.binding.ArrearsListBinding");
    add(R.layout.payment_arrears, "payment_arrears", "payment.binding.ArrearsPaymentBinding");
    add(R.layout.payment_confirm, "payment_confirm", "payment.binding.PaymentConfirmBindingImpl");
    add(R.layout.page_toolbar, "page_toolbar", "app.binding.PayPageBindingImpl");
    add(R.layout.profile_star_detail, "profile_star_detail", "profile.binding.StarDetailBindingImpl");
    add(R.layout.profile_parking_space, "profile_parking_space", "profile.binding.ParkingSpaceBindingImpl");
    add(R.layout.profile_top_menu_item, "profile_top_menu_item", "profile.binding.TopMenuItemBindingImpl");
    add(R.layout.parking_activity_home, "parking_activity_home", "app.parking.databinding.ActivityParkingHomeBinding");
    add(R.layout.parking_card, "parking_card", "app.parking.databinding.ParkingCardBindingImpl");
    add(R.layout.parking_card_title, "parking_card_title", "app.parking.databinding.SingleTextBindingImpl");
    add(R.layout.parking_home_menu, "parking_home_menu", "app.parking.databinding.ParkingHomeBindingImpl");
    add(R.layout.parking_licence_add, "parking_licence_add", "app.parking.databinding.ParkingLicenceBindingImpl");
    add(R.layout.post_button, "post_button", "app.discovery.binding.TextIconBindingImpl");
    add(R.layout.post_image_container, "post_image_container", "app.discovery.binding.CountListBindingImpl");
    add(R.layout.item_post_image, "item_post_image", "app.discovery.binding.TopicCardBindingImpl");
    add(R.layout.pay_channel_card, "pay_channel_card", "app.binding.PayChannelCardBindingImpl");
    add(R.layout.pay_channel_item, "pay_channel_item", "app.binding.PayChannelItemBindingImpl");
    add(R.layout.text_stats, "text_stats", "app.binding.TextStatsBinding");
    add(R.layout.title_bar, "title_bar", "app.binding.TitleBarBindingImpl");
    add(R.layout.upload_images, "upload_images", "app.binding.UploadImagesBinding");
    add(R.layout.view_goods_count_layout, "view_goods_count_layout", "ui.binding.GoodsCountBinding");
    add(R.layout.view_licence_bottom_layout, "view_licence_bottom_layout", "ui.binding.LicenceBottomBindingImpl");
    add(R.layout.view_licence_detail_layout, "view_licence_detail_layout", "ui.binding.ViewLicenceDetailLayoutBinding");
    add(R.layout.view_licence_status_layout, "view_licence_status_layout", "ui.binding.LicenceStatusBinding");
  }

  /**
   * Appends the name and the class in the same call, so both lists stay the same length and an
   * index means the same layout in each.
   */
  private static void add(int layoutId, String layoutName, String bindingClass) {
    layoutNames.add(layoutName);
    bindingClasses.add(bindingClass);
    // Stores the new size, which is the index plus one: the first call stores 1 for
    // R.layout.activity_card, and its name is read back from index 0.
    layoutIds.put(layoutId, layoutNames.size());
    // Records the tag a root view of this layout carries, e.g. layout/activity_card_0, so
    // getLayoutId can turn the tag back into the id; this first access also creates the holder's
    // map.
    InnerLayoutIdLookup.sKeys.put("layout/" + layoutName + "_0", layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Either 0 for an unregistered id or the one-based index stored by add.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root's tag must be present and must equal the tag add built for this layout; any other
      // tag means the view did not come from the layout this id names.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting one turns the stored value back into a list index, so a stored 1 reads index
      // 0.
      String layoutName = layoutNames.get(localizedLayoutId - 1);
      if (!("layout/" + layoutName + "_0").equals(tag)) {
        throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
      }
      try {
        // A missing class throws ClassNotFoundException here, which the last catch wraps together
        // with the layout name.
        Class<?> bindingClass = Class.forName(bindingClasses.get(localizedLayoutId - 1));
        // Takes the first public constructor with two parameters whose second is View, in the
        // unspecified order getConstructors returns them; the first parameter's type is not
        // checked, so a mismatch surfaces as IllegalArgumentException from newInstance.
        for (java.lang.reflect.Constructor<?> constructor : bindingClass.getConstructors()) {
          Class<?>[] types = constructor.getParameterTypes();
          if (types.length == 2 && types[1] == View.class) {
            return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
          }
        }
        // Reached when the class loads but has no public constructor of that shape.
        throw new IllegalStateException("No (component, view) constructor in " + bindingClass);
      } catch (InvocationTargetException e) {
        if (e.getCause() instanceof RuntimeException) {
          throw (RuntimeException) e.getCause();
        }
        throw new IllegalStateException(e.getCause());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("No binding class for " + layoutName, e);
      }
    }
    // null tells the merged mapper that this one has no binding for the layout id, so another
    // mapper can answer.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no root view to check, so this returns null at once.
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
    // 0 is the unknown answer, both for a null tag and for a tag that add never registered.
    if (tag == null) {
      return 0;
    }
    // Keys take the form layout/NAME_0 built in add; for layout/notice_0 this returns
    // R.layout.notice.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name of a BR field id, or null for an id missing from InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of one matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so this table is filled only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Thirteen entries follow, matching the initial capacity; keys are field ids from app.BR and
     * values are their names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // _all is the id data binding uses to report that every property changed at once.
      sKeys.put(app.BR._all, "_all");
      sKeys.put(app.BR.bean, "bean");
      sKeys.put(app.BR.bottomModel, "bottomModel");
      sKeys.put(app.BR.detailModel, "detailModel");
      sKeys.put(app.BR.goodsInfo, "goodsInfo");
      sKeys.put(app.BR.info, "info");
      sKeys.put(app.BR.item, "item");
      sKeys.put(app.BR.licence, "licence");
      sKeys.put(app.BR.model, "model");
      sKeys.put(app.BR.position, "position");
      sKeys.put(app.BR.selected, "selected");
      sKeys.put(app.BR.state, "state");
      sKeys.put(app.BR.viewModel, "viewModel");
    }
  }

  /**
   * Its map is created the first time add touches it while the outer static block runs, and is
   * only read afterwards.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps a root tag such as layout/activity_card_0 to its layout id, for getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);
  }
}
