package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StyleableIds {
    public static int[] CheckedCountTextView = R.styleable.CheckedCountTextView;
    public static int checked = R.styleable.CheckedCountTextView_checked;
    public static int count = R.styleable.CheckedCountTextView_count;
    public static int text = R.styleable.CheckedCountTextView_text;
}
