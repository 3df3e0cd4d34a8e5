package res;

import com.belberio.evrotix.R;

/**
 * Animation ids under the names the callers use; each value is the app's R id.
 */
public final class AnimRes {
    public static int enterAnim = R.anim.enter_anim;
}
