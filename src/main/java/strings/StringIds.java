package strings;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringIds {
    public static int extra_goods = R.string.extra_goods;
    public static int confirm = R.string.confirm;
    public static int cancel = R.string.cancel;
}
