/*
 * Extension functions reach into a MaterialDialog's buttons layout to read or toggle its action
 * buttons. getActionButton is the one lookup that the enable and is-enabled helpers go through, so
 * they share its exception; hasVisibleButtons reads the layout on its own and returns false
 * instead of throwing.
 */
package app.dialog

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

/**
 * Throws IllegalStateException when the buttons layout, its button array or the entry at
 * which.index is null.
 */
public fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton {
  val buttonsLayout = view.buttonsLayout
  if (buttonsLayout != null) {
    val it = buttonsLayout.actionButtons
    if (it != null) {
      val it2 = it.get(which.index)
      if (it2 != null) {
        return it2
      }
    }
  }
  throw IllegalStateException("The dialog does not have an attached buttons layout.")
}

public fun MaterialDialog.isActionButtonEnabled(which: WhichButton): Boolean {
  return getActionButton(which).isEnabled
}

public fun MaterialDialog.hasVisibleButtons(): Boolean {
  val buttonsLayout = view.buttonsLayout
  if (buttonsLayout != null) {
    val it = buttonsLayout.visibleButtons
    if (it != null) {
      return !it.isEmpty()
    }
  }
  return false
}

public fun MaterialDialog.setActionButtonEnabled(which: WhichButton, enabled: Boolean) {
  getActionButton(which).setEnabled(enabled)
}
