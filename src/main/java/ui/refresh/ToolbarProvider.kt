/*
 * Lets an owner expose its Toolbar, or null when it has none.
 */
package ui.refresh

import androidx.appcompat.widget.Toolbar

interface ToolbarProvider {

    fun getToolbar(): Toolbar?
}
