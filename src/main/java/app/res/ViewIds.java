package app.res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ViewIds {
    public static int tv_content = R.id.tv_content;
    public static int tv_type = R.id.tv_type;
    public static int tvHouseName = R.id.tvHouseName;
    public static int tvHint = R.id.tvHint;
}
