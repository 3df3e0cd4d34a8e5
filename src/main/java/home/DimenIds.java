package home;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DimenIds {
    public static int header_padding_top = R.dimen.header_padding_top;
    public static int header_padding_bottom = R.dimen.header_padding_bottom;
}
