/*
 * Immutable value pairing an id and display name with a checked flag; data class equality compares
 * all three.
 */
package com.evrotix.home.view.viewModel

data class VisitTypeChipConfig(val id: Int, val name: String, val isChecked: Boolean)
