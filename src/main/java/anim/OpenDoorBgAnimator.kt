package anim

import android.view.View
import helper.OpenDoorAnimationHelper

/** The door page's background while it scans for nearby doors: shown and pulsing, or hidden. */
class OpenDoorBgAnimator {

    fun animate(view: View, running: Boolean?) {
        OpenDoorAnimationHelper().updateOpenDoorState(view, running == true)
    }
}
