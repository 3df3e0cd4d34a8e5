/*
 * Collects layout resource ids as public static ints in two groups: thirty-four literal numbers
 * under hex-style names, then sixteen read from R under the names callers use. None of the fields
 * is final, so callers read each value at run time and any class may reassign it. Nothing in the
 * class links a literal to any R-based field.
 */
package com.belberio.evrotix.work_order;

/**
 * 该类里面，会静态映射 Layout 资源的id
 */
public final class LayoutResources {
  /**
   * These numbers are literals, unlike the R-based fields below, so a resource rebuild leaves them
   * as written.
   */
  public static int layout_7f0d002f = 2131558447;

  public static int layout_7f0d0030 = 2131558448;

  public static int layout_7f0d0031 = 2131558449;

  public static int layout_7f0d0032 = 2131558450;

  public static int layout_7f0d009d = 2131558557;

  public static int layout_7f0d009e = 2131558558;

  public static int layout_7f0d009f = 2131558559;

  public static int layout_7f0d00a0 = 2131558560;

  public static int layout_7f0d00a1 = 2131558561;

  public static int layout_7f0d015b = 2131558747;

  public static int layout_7f0d0193 = 2131558803;

  public static int layout_7f0d0194 = 2131558804;

  public static int layout_7f0d01a6 = 2131558822;

  public static int layout_7f0d01ac = 2131558828;

  public static int layout_7f0d01ad = 2131558829;

  public static int layout_7f0d01ae = 2131558830;

  public static int layout_7f0d01af = 2131558831;

  public static int layout_7f0d01e1 = 2131558881;

  public static int layout_7f0d01e2 = 2131558882;

  public static int layout_7f0d01e3 = 2131558883;

  public static int layout_7f0d01f8 = 2131558904;

  public static int layout_7f0d01fe = 2131558910;

  public static int layout_7f0d01ff = 2131558911;

  public static int layout_7f0d0200 = 2131558912;

  public static int layout_7f0d0202 = 2131558914;

  public static int layout_7f0d0203 = 2131558915;

  public static int layout_7f0d0204 = 2131558916;

  public static int layout_7f0d0206 = 2131558918;

  public static int layout_7f0d0207 = 2131558919;

  public static int layout_7f0d0208 = 2131558920;

  public static int layout_7f0d0209 = 2131558921;

  public static int layout_7f0d020a = 2131558922;

  public static int layout_7f0d020b = 2131558923;

  public static int layout_7f0d020c = 2131558924;

  // Under the names the callers read; each value is the resource's R id.
  public static int itemChecked = R.layout.item_checked;
  /**
   * Each camelCase name matches its R.layout name in snake_case, with workOrderList as the one
   * exception.
   */
  public static int itemCheckedIcon = R.layout.item_checked_icon;
  public static int itemWorkOrder = R.layout.item_work_order;
  public static int workOrderBanner = R.layout.work_order_banner;
  public static int workOrderDetail = R.layout.work_order_detail;
  public static int workOrderEdit = R.layout.work_order_edit;
  public static int workOrderFit = R.layout.work_order_fit;
  public static int workOrderForm = R.layout.work_order_form;
  public static int workOrderHeader = R.layout.work_order_header;
  public static int workOrderLabel = R.layout.work_order_label;
  /**
   * workOrderList reads the work_order_bill layout, so code that asks for this field gets
   * work_order_bill.
   */
  public static int workOrderList = R.layout.work_order_bill;
  public static int workOrderRating = R.layout.work_order_rating;
  public static int workOrderSection = R.layout.work_order_section;
  public static int workOrderSettings = R.layout.work_order_settings;
  public static int workOrderSummary = R.layout.work_order_summary;
  public static int workOrderChoice = R.layout.work_order_choice;
}
