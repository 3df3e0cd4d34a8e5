/*
 * Carries the serializable settings for an image and video upload section: title texts, a cap of 6
 * items, 3 grid columns, all mime types, optional initial URLs and a module key.
 */
package com.belberio.lib.common.media

import com.luck.picture.lib.config.SelectMimeType
import java.io.Serializable

class UploadImagesBean(
    val title: String = "相关图片/视频",
    val subTitle: String = "(选填：最多6张图片或1个视频)",
    val maxSelected: Int = 6,
    val spanCount: Int = 3,
    val mimeType: Int = SelectMimeType.ofAll(),
    val initUrls: List<String>? = null,
    val module: String = "workorder"
) : Serializable
