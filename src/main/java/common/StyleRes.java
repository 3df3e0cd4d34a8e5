package common;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StyleRes {
    public static int header_text_style = R.style.header_text_style;
}
