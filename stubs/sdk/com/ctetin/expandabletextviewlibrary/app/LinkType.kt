// Part of the ExpandableTextView stand-in (see ExpandableTextView.kt): the kind of link a tap hit.
package com.ctetin.expandabletextviewlibrary.app

enum class LinkType {
    LINK_TYPE, MENTION_TYPE, SELF
}
