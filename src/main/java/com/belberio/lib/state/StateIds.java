package com.belberio.lib.state;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StateIds {
    public static int stateLayout = R.id.stateLayout;
}
