package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class Colors {
    public static int end_date_placeholder = R.color.end_date_placeholder;
    public static int end_date_selected = R.color.end_date_selected;
    public static int tab_text_normal = R.color.tab_text_normal;
    public static int tab_text_selected = R.color.tab_text_selected;
}
