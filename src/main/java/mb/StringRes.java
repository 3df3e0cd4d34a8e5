package mb;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringRes {
    public static int activity_place_title = R.string.activity_place_title;
    public static int activity_time_title = R.string.activity_time_title;
    public static int activity_begin_distance = R.string.activity_begin_distance;
    public static int activity_registered_count = R.string.activity_registered_count;
}
