/*
 * Four media source kinds, tagged with integers 0 to 3.
 */
package com.belberio.lib.common.view.webview.api.media.bean

enum class SelectType(value: Int) {
    UNKNOWN(0),
    FROM_CAMERA(1),
    FROM_ALBUM(2),
    OTHER(3);
}
