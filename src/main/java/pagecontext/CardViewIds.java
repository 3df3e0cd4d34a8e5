package pagecontext;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class CardViewIds {
    public static int content = R.id.content;
}
