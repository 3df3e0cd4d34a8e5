/*
 * Four media kinds for selection, each tagged with an integer 0 to 3.
 */
package com.belberio.lib.common.view.webview.api.media.bean

enum class SelectMode(value: Int) {
    ALL(0),
    IMAGE(1),
    VIDEO(2),
    AUDIO(3);
}
