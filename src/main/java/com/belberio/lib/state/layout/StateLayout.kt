/*
 * Overlays empty and error views on a container and drives their visibility from a
 * StateLiveController's live data. attachTo reuses the single layout with the fixed id or adds
 * one. bind stores the controller and, given an owner, observes the loading, error and state
 * streams. Views are built on first use through the controller's createViewHolder, with kind 1 for
 * empty and 2 for error, then added as children and cached.
 */
package com.belberio.lib.state.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.belberio.evrotix.R
import com.belberio.lib.state.StateInfo
import com.belberio.lib.state.StateLiveController
import com.belberio.lib.state.StateViewHolder

/**
 * One state overlay per container, found again through its fixed id R.id.stateLayout.
 */
open class StateLayout constructor(context: Context) : FrameLayout(context) {

  /**
   * Set by bind; while it is null, getEmptyView and getErrorView return null and create nothing.
   */
  internal var viewModel: StateLiveController? = null

  init {
    // The fixed id lets attachTo find an existing overlay in the container instead of adding a
    // second one.
    id = R.id.stateLayout
  }

  private var emptyHolder: StateViewHolder? = null
  private var errorHolder: StateViewHolder? = null

  companion object {

    fun attachTo(viewGroup: ViewGroup, layoutParams: ViewGroup.LayoutParams): StateLayout {
      return viewGroup.findViewById<StateLayout>(R.id.stateLayout) ?: run {
        val content = StateLayout(viewGroup.context)
        viewGroup.addView(content, layoutParams)
        content
      }
    }

    private fun updateEmptyVisibility(
      layout: StateLayout,
      visible: Boolean
    ) {
      layout.getEmptyView()?.let {
        it.visibility = if (visible) View.VISIBLE else View.GONE
      }
    }

    private fun updateErrorVisibility(
      layout: StateLayout,
      visible: Boolean
    ) {
      layout.getErrorView()?.let {
        it.visibility = if (visible) View.VISIBLE else View.GONE
      }
    }

    private fun showState(
      layout: StateLayout,
      state: Pair<StateInfo, View.OnClickListener>?
    ) {
      state ?: return
      // Reads the cached holder without creating it, so a state that arrives before the error view
      // exists is not rendered but is still cleared.
      val holder = layout.getErrorHolder()
      holder?.render(state.first, state.second)
      // Resetting the value to null makes the observer return early, so a re-observed value does
      // not render the same state twice.
      layout.viewModel?.stateData?.value = null

    }
  }

  fun bind(owner: LifecycleOwner?, viewModel: StateLiveController) {
    this.viewModel = viewModel
    // Without an owner, the controller is stored but nothing is observed.
    owner ?: return
    /// Loading
    viewModel.loadingVisible
      .observe(owner) {
        // The loading flag toggles the empty view, creating that view on the first call.
        updateEmptyVisibility(this, it)
      }
    /// Error
    viewModel.errorVisible
      .observe(owner) {
        updateErrorVisibility(this, it)
      }
    viewModel.stateData
      .observe(owner) {
        showState(this, it)
      }
  }

  private fun getErrorHolder() = errorHolder

  fun getErrorView(): View? {
    return if (errorHolder != null) {
      errorHolder?.itemView
    } else if (viewModel != null) {
      // Kind 2 selects the error holder; its item view is added to this layout once and then
      // reused.
      val view = viewModel?.createViewHolder(this, 2)
      errorHolder = view
      view?.itemView.also {
        it?.apply(::addView)
      }
    } else {
      null
    }
  }


  fun getEmptyView(): View? {
    return if (emptyHolder != null) {
      emptyHolder?.itemView
    } else if (viewModel != null) {
      val view = viewModel?.createViewHolder(this, 1)
      emptyHolder = view
      view?.itemView.also {
        it?.apply(::addView)
      }
    } else {
      null
    }
  }


}
