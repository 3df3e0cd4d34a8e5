// Part of the ExpandableTextView stand-in (see ExpandableTextView.kt): the label a tap hit, expand or contract.
package com.ctetin.expandabletextviewlibrary.app

enum class StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
