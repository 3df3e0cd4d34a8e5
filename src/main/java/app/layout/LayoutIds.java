package app.layout;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int EMPTY_VIEW = R.layout.empty_view;
}
