package layouts;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int payDetailHead = R.layout.pay_detail_head;
    public static int payDetailItem = R.layout.pay_detail_item;
}
