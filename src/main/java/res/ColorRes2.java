package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes2 {
    public static int aliPayIcon = R.color.aliPayIcon;
    public static int cellBackground = R.drawable.cell_background;
    public static int cellSelectedBackground = R.drawable.cell_selected_background;
    public static int ic_wechat_pay = R.color.ic_wechat_pay;
    public static int paymentStatusImage = R.drawable.payment_status_image;
    public static int statusStyleThreeImage = R.drawable.status_style_three_image;
    public static int statusStyleTwoImage = R.drawable.status_style_two_image;
    public static int title_background = R.color.title_background;
    public static int title_selected = R.color.title_selected;
    public static int title_unselected = R.color.title_unselected;
    public static int variantA = R.color.variantA;
    public static int variantB = R.color.variantB;
    public static int drawable_off = R.drawable.arrears_collapsed;
    public static int drawable_on = R.drawable.arrears_expanded;
}
