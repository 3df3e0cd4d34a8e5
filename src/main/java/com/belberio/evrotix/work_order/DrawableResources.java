/*
 * Holds drawable resource ids as public static ints: seven literal numbers under hex-style names,
 * then five read from R under the names callers use.
 */
package com.belberio.evrotix.work_order;

/**
 * 对 drawable 资源的映射
 */
public final class DrawableResources {
    /**
     * Not final, so callers read the field at run time rather than a compiled-in constant, and any
     * class may reassign it.
     */
    public static int drawable_7f080210 = 2131231248;

    public static int drawable_7f08028f = 2131231375;

    public static int drawable_7f0802b3 = 2131231411;

    public static int drawable_7f0802b8 = 2131231416;

    public static int drawable_7f0802b9 = 2131231417;

    public static int drawable_7f0802ba = 2131231418;

    public static int drawable_7f0802e8 = 2131231464;


  // Under the names the callers read; each value is the resource's R id.
  public static int categoryComplaint = R.drawable.work_order_category_complaint;
  public static int categorySuggestion = R.drawable.work_order_category_suggestion;
  public static int categoryOther = R.drawable.work_order_category_other;
  public static int iconChecked = R.drawable.work_order_icon_checked;
  public static int listDivider = R.drawable.work_order_list_divider;
}
