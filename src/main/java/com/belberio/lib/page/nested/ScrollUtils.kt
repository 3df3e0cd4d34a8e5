/*
 * Shorthands for vertical scrollability: -1 checks upward, 1 downward.
 */
package com.belberio.lib.page.nested

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.canScrollUp() = canScrollVertically(-1)

fun RecyclerView.canScrollDown() = canScrollVertically(1)
