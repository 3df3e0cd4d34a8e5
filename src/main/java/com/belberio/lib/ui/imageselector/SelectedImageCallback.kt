/*
 * Receives new picks after a gallery selection, or all remaining images after a delete.
 */
package com.belberio.lib.ui.imageselector

import com.luck.picture.lib.entity.LocalMedia

interface SelectedImageCallback {
    fun onSelected(images: List<LocalMedia>)
}
