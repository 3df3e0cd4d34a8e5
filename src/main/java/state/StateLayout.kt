/*
 * Attaches a state layout to a view group, filling it by default, and binds that layout to a new
 * StateLiveController that wraps the given controller.
 */
package state

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.LifecycleOwner
import com.belberio.lib.state.StateController
import com.belberio.lib.state.StateLiveController
import com.belberio.lib.state.layout.StateLayout

fun ViewGroup.attachStateLayout(
    controller: StateController,
    layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT),
): StateLiveController {
    val viewModel = StateLiveController(controller)
    // If the context is not an LifecycleOwner, null is passed to bind.
    StateLayout.attachTo(this, layoutParams).bind(context as? LifecycleOwner, viewModel)
    // Callers drive states through this returned controller, since it is the one the layout is
    // bound to.
    return viewModel
}
