package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int common_transparent = R.color.common_transparent;
    public static int protocol_link = R.color.protocol_link;
    public static int expenseColorDefault = R.color.expenseColorDefault;
    public static int expenseColorStyle2 = R.color.expenseColorStyle2;
    public static int expenseColorStyle3 = R.color.expenseColorStyle3;
    public static int emptyBackground = R.color.payment_empty_background;
    public static int billBackground = R.color.payment_bill_background;
    public static int colorTextDisabled = R.color.paymentColor1;
    public static int colorTextHighlight = R.color.paymentColor4;
    public static int goods_name_audit = R.color.licence_goods_name_audit;
}
