package mb;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class IdRes {
    public static int activity_image = R.id.activity_image;
    public static int activity_name = R.id.activity_name;
    public static int activity_location = R.id.activity_location;
    public static int activity_time = R.id.activity_time;
    public static int tv_status = R.id.tv_status;
    public static int tv_countdown_time = R.id.tv_countdown_time;
    public static int exposure_layout = R.id.exposure_layout;
}
