/*
 * Keeps a MediaAdapter in step with items deleted inside the PictureSelector preview.
 */
package com.belberio.lib.common.media

import android.content.Context
import com.belberio.lib.common.media.adapter.MediaAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

/**
 * 列表删除图片监听器，为了支持图片预览删除同步更新列表
 * @property adapter MediaAdapter
 */
class MediaAdapterListener(
    private val adapter: MediaAdapter,
) : OnExternalPreviewEventListener {
    /**
     * Returns true for any media and does nothing else.
     */
    override fun onLongPressDownload(context: Context?, media: LocalMedia): Boolean {
        return true
    }

    override fun onPreviewDelete(position: Int) {
        // The item is removed before notifyItemRemoved is sent, so the notification matches the
        // adapter's changed contents.
        adapter.remove(position)
        adapter.notifyItemRemoved(position)
    }
}
