package m6;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableIds {
    public static int placeholder = R.drawable.image_placeholder;
}
