/*
 * Turns the payment module's data-bound layouts into generated binding objects. layoutIds converts
 * a layout resource id into a case number, the root view's tag is checked against the one tag
 * string expected for that case, and the matching binding class is constructed.
 * InnerLayoutIdLookup.sKeys performs the reverse step, from tag string to layout id. Static
 * initialisers fill both tables over the same twenty-three layouts, so the two must be edited
 * together. Layouts that are not listed yield null, and the framework falls back to the eight
 * mappers from collectDependencies.
 */
package com.evrotix.payment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.ActivityHousePrestoreBindingImpl;
import payment.binding.ArrearsCardBinding;
import payment.binding.ArrearsCardBinding3;
import payment.binding.ArrearsListBinding;
import payment.binding.ArrearsPaymentBinding;
import payment.binding.ArrearsReceiptCardBindingImpl;
import payment.binding.ArrearsReceiptItemBindingImpl;
import payment.binding.CardDetailBindingImpl;
import binding.DepositAmountCardBinding;
import payment.binding.DepositCombineCardBinding;
import binding.DepositEndCardBinding;
import binding.DepositFeeCardBinding;
import payment.binding.DepositFormBinding;
import payment.binding.PenaltyBindingImpl;
import binding.PrestoreConfirmBinding;
import payment.binding.PrestoreDepositBinding;
import binding.PrestoreItemBindingImpl;
import binding.PrestorePaymentBinding;
import binding.PrestorePaymentBinding2;
import binding.PrestorePaymentsBinding;
import payment.binding.PrestoreWrappedBindingImpl;
import payment.binding.StandardItemBindingImpl;
import binding.UsageTypeBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the case numbers used in getDataBinder
  public static final SparseIntArray layoutIds = new SparseIntArray(23);

  static {
    // Case numbers run from 1 to 23 with no gaps, and each must match the switch arm with the same
    // number in getDataBinder. Numbering starts at 1 because get returns 0 for an unmapped key. A
    // duplicated layout id key would overwrite the earlier entry and leave one arm unreachable.
    layoutIds.put(PaymentLayoutIds.activityHousePrestore, 1);
    layoutIds.put(PaymentLayoutIds.activityPaymentArrears, 2);
    layoutIds.put(PaymentLayoutIds.activityPaymentConfirm, 3);
    layoutIds.put(PaymentLayoutIds.activityPaymentStandard, 4);
    layoutIds.put(PaymentLayoutIds.cardArrearsAssetViewModel, 5);
    layoutIds.put(PaymentLayoutIds.cardArrearsReceiptViewModel, 6);
    layoutIds.put(PaymentLayoutIds.cardBillConfirmItemViewModel, 7);
    layoutIds.put(PaymentLayoutIds.cardBillDetailItemLayout, 8);
    layoutIds.put(PaymentLayoutIds.cardBillItemViewModel, 9);
    layoutIds.put(PaymentLayoutIds.cardDepositAmountLayout, 10);
    layoutIds.put(PaymentLayoutIds.cardDepositBalanceViewModel, 11);
    layoutIds.put(PaymentLayoutIds.cardDepositCombineLayout, 12);
    layoutIds.put(PaymentLayoutIds.cardDepositFeeLayout, 13);
    layoutIds.put(PaymentLayoutIds.cardDepositLayout, 14);
    layoutIds.put(PaymentLayoutIds.cardPaymentItemStandard, 15);
    layoutIds.put(PaymentLayoutIds.cardReceiptBillLayout, 16);
    layoutIds.put(PaymentLayoutIds.cardReceiptDetailItemLayout, 17);
    layoutIds.put(PaymentLayoutIds.cardReceiptDetailLayout, 18);
    layoutIds.put(PaymentLayoutIds.cardUsageItemLayout, 19);
    layoutIds.put(PaymentLayoutIds.dialogLayoutPrestoreCustomAmount, 20);
    layoutIds.put(PaymentLayoutIds.layoutItemPrestoreCustomAmount, 21);
    layoutIds.put(PaymentLayoutIds.sheetPointsSelectedLayout, 22);
    layoutIds.put(PaymentLayoutIds.viewEditDeposit, 23);
  }

  /**
   * Returns a new list on each call, holding the base adapters mapper and seven library mappers;
   * its capacity of 8 equals that count. The framework consults these mappers for layouts this
   * class does not map.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> r = new ArrayList<DataBinderMapper>(8);
    r.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    r.add(new com.chad.library.DataBinderMapperImpl());
    r.add(new com.belberio.lib.base.DataBinderMapperImpl());
    r.add(new com.belberio.lib.common.DataBinderMapperImpl());
    r.add(new com.belberio.lib.image.DataBinderMapperImpl());
    r.add(new com.belberio.lib.network.DataBinderMapperImpl());
    r.add(new com.belberio.lib.ui.DataBinderMapperImpl());
    r.add(new com.belberio.lib.utils.DataBinderMapperImpl());
    return r;
  }

  /**
   * Worked example: for PaymentLayoutIds.cardDepositLayout, layoutIds gives 14. The view tag must
   * then equal "layout/card_deposit_layout_0", and a PrestoreDepositBinding is returned. The same
   * layout with any other tag throws IllegalArgumentException, which names the received tag. A
   * null tag throws RuntimeException before the switch is reached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from layoutIds reads as 0, so the whole block is skipped and the method
    // returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, so a view whose layout belongs to another mapper
      // is not required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // Each arm accepts exactly one tag string: the layout name prefixed with "layout/" and
      // suffixed with "_0". The comparison uses String.equals on the literal, so a tag that is not
      // a String fails the check instead of throwing ClassCastException.
      switch(localizedLayoutId) {
        // Binding class names do not follow layout names; for example, case 4 builds
        // ArrearsListBinding for activity_payment_standard. Before renaming either side, go by
        // this switch rather than by the names.
        case  1: {
          if ("layout/activity_house_prestore_0".equals(tag)) {
            return new ActivityHousePrestoreBindingImpl(component, view);
          }
          // This throw is reached only when the tag differs, so every arm ends in either a return
          // or an exception. That is why no break is needed and no arm falls through into the
          // next.
          throw new IllegalArgumentException("The tag for activity_house_prestore is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_payment_arrears_0".equals(tag)) {
            return new ArrearsPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_arrears is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_payment_confirm_0".equals(tag)) {
            return new PrestorePaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_confirm is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_payment_standard_0".equals(tag)) {
            return new ArrearsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_standard is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/card_arrears_asset_view_model_0".equals(tag)) {
            return new ArrearsCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_arrears_asset_view_model is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/card_arrears_receipt_view_model_0".equals(tag)) {
            return new ArrearsReceiptCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_arrears_receipt_view_model is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/card_bill_confirm_item_view_model_0".equals(tag)) {
            return new PrestorePaymentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_bill_confirm_item_view_model is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/card_bill_detail_item_layout_0".equals(tag)) {
            return new PrestorePaymentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for card_bill_detail_item_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/card_bill_item_view_model_0".equals(tag)) {
            return new PenaltyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_bill_item_view_model is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/card_deposit_amount_layout_0".equals(tag)) {
            return new DepositAmountCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_deposit_amount_layout is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/card_deposit_balance_view_model_0".equals(tag)) {
            return new DepositEndCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_deposit_balance_view_model is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/card_deposit_combine_layout_0".equals(tag)) {
            return new DepositCombineCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_deposit_combine_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/card_deposit_fee_layout_0".equals(tag)) {
            return new DepositFeeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_deposit_fee_layout is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/card_deposit_layout_0".equals(tag)) {
            return new PrestoreDepositBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_deposit_layout is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/card_payment_item_standard_0".equals(tag)) {
            return new StandardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_payment_item_standard is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/card_receipt_bill_layout_0".equals(tag)) {
            return new ArrearsCardBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for card_receipt_bill_layout is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/card_receipt_detail_item_layout_0".equals(tag)) {
            return new CardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_receipt_detail_item_layout is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/card_receipt_detail_layout_0".equals(tag)) {
            return new ArrearsReceiptItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_receipt_detail_layout is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/card_usage_item_layout_0".equals(tag)) {
            return new UsageTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_usage_item_layout is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_layout_prestore_custom_amount_0".equals(tag)) {
            return new PrestoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_prestore_custom_amount is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/layout_item_prestore_custom_amount_0".equals(tag)) {
            return new PrestoreWrappedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_prestore_custom_amount is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/sheet_points_selected_layout_0".equals(tag)) {
            return new PrestoreConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_points_selected_layout is invalid. Received: " + tag);
        }
        // This is the last arm. Adding a layout needs three matching edits: a layoutIds entry with
        // case 24, an arm here that checks its tag, and an sKeys entry pairing that tag with the
        // same layout id.
        case  23: {
          if ("layout/view_edit_deposit_0".equals(tag)) {
            return new DepositFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_edit_deposit is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unmapped layout, or for a case number that has no arm in the switch. A null
    // result tells the framework that this mapper did not build a binding.
    return null;
  }

  /**
   * This is the view-array form of getDataBinder. For a mapped layout it checks only that the
   * first view carries a tag, and it returns null on every path, so none of the twenty-three
   * layouts is built from a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The check comes first so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This is the reverse lookup from a root tag to a layout id. For example,
   * "layout/view_edit_deposit_0" gives PaymentLayoutIds.viewEditDeposit, which layoutIds then maps
   * to case 23. A null tag returns 0 without any map lookup, as does any tag that is not in sKeys.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing an absent entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding id to its name. It returns null for an id that this mapper does not name,
   * so the data binding framework can ask the other mappers.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Because sKeys sits in a nested class, it is built only when it is first accessed, for example
   * on the first getLayoutId call, and not when the outer mapper loads.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key is the exact tag string that getDataBinder compares for that layout, and each
      // value is that layout's key in layoutIds. Changing an entry in one table but not the other
      // breaks the path from tag to layout id to binding class.
      sKeys.put("layout/activity_house_prestore_0", PaymentLayoutIds.activityHousePrestore);
      sKeys.put("layout/activity_payment_arrears_0", PaymentLayoutIds.activityPaymentArrears);
      sKeys.put("layout/activity_payment_confirm_0", PaymentLayoutIds.activityPaymentConfirm);
      sKeys.put("layout/activity_payment_standard_0", PaymentLayoutIds.activityPaymentStandard);
      sKeys.put("layout/card_arrears_asset_view_model_0", PaymentLayoutIds.cardArrearsAssetViewModel);
      sKeys.put("layout/card_arrears_receipt_view_model_0", PaymentLayoutIds.cardArrearsReceiptViewModel);
      sKeys.put("layout/card_bill_confirm_item_view_model_0", PaymentLayoutIds.cardBillConfirmItemViewModel);
      sKeys.put("layout/card_bill_detail_item_layout_0", PaymentLayoutIds.cardBillDetailItemLayout);
      sKeys.put("layout/card_bill_item_view_model_0", PaymentLayoutIds.cardBillItemViewModel);
      sKeys.put("layout/card_deposit_amount_layout_0", PaymentLayoutIds.cardDepositAmountLayout);
      sKeys.put("layout/card_deposit_balance_view_model_0", PaymentLayoutIds.cardDepositBalanceViewModel);
      sKeys.put("layout/card_deposit_combine_layout_0", PaymentLayoutIds.cardDepositCombineLayout);
      sKeys.put("layout/card_deposit_fee_layout_0", PaymentLayoutIds.cardDepositFeeLayout);
      sKeys.put("layout/card_deposit_layout_0", PaymentLayoutIds.cardDepositLayout);
      sKeys.put("layout/card_payment_item_standard_0", PaymentLayoutIds.cardPaymentItemStandard);
      sKeys.put("layout/card_receipt_bill_layout_0", PaymentLayoutIds.cardReceiptBillLayout);
      sKeys.put("layout/card_receipt_detail_item_layout_0", PaymentLayoutIds.cardReceiptDetailItemLayout);
      sKeys.put("layout/card_receipt_detail_layout_0", PaymentLayoutIds.cardReceiptDetailLayout);
      sKeys.put("layout/card_usage_item_layout_0", PaymentLayoutIds.cardUsageItemLayout);
      sKeys.put("layout/dialog_layout_prestore_custom_amount_0", PaymentLayoutIds.dialogLayoutPrestoreCustomAmount);
      sKeys.put("layout/layout_item_prestore_custom_amount_0", PaymentLayoutIds.layoutItemPrestoreCustomAmount);
      sKeys.put("layout/sheet_points_selected_layout_0", PaymentLayoutIds.sheetPointsSelectedLayout);
      sKeys.put("layout/view_edit_deposit_0", PaymentLayoutIds.viewEditDeposit);
    }
  }
}
