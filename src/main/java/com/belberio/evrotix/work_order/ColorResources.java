package com.belberio.evrotix.work_order;

/**
 * 对 colors 资源的映射
 */
public final class ColorResources {
    /**
     * Each name ends in its value written in hex, e.g. 0x7f06035f = 2131100511.
     */
    public static int color_7f06035f = 2131100511;

    public static int color_7f060362 = 2131100514;

    public static int color_7f060363 = 2131100515;

  // Under the names the callers read; each value is the resource's R id.
  public static int categoryComplaint = R.color.category_complaint;
  public static int categorySuggestion = R.color.category_suggestion;
  public static int categoryOther = R.color.category_other;
}
