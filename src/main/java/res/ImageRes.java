package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ImageRes {
    public static int noticeImage = R.drawable.parking_notice;
}
