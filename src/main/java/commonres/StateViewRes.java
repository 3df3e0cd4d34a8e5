package commonres;

import com.belberio.evrotix.R;

/**
 * State-view images under the names the callers use; each value is the app's R id.
 */
public final class StateViewRes {
    public static int emptyState = R.drawable.ic_state_empty;
}
