package res;

import com.belberio.evrotix.R;

/**
 * Animation resource ids under the names the callers use; each value is the app's R id.
 */
public final class AnimationIds {
    public static int openDoorAnim = R.anim.open_door_anim;
}
