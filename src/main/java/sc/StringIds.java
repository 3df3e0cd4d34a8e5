package sc;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringIds {
    public static int activityTimeRange = R.string.activity_time_range;
    public static int activityAddress = R.string.activity_address;
    public static int startCountdown = R.string.activity_start_countdown;
    public static int registerCount = R.string.activity_register_count;
    public static int voteCount = R.string.activity_vote_count;
    public static int noMoreContent = R.string.no_more_content;
}
