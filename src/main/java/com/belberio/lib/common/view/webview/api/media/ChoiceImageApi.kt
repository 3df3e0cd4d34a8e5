/*
 * Exposes a JavaScript bridge handler that lets web content pick images from the album or the
 * camera and get back their paths with small Base64 JPEG thumbnails. register reads maxLength,
 * type and community from the JSON parameter and routes to openGallery, to openCamera, or to a
 * chooser dialog that calls one of those two. Both pickers report through onResult and onCancel
 * blocks. A result is turned into JsImageBean entries inside a coroutine in the activity's
 * lifecycleScope, then sent through the JsCallback. A cancel from a picker or from the dialog
 * replies with JsCallbackBean.canceled().
 */
package com.belberio.lib.common.view.webview.api.media

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import app.registry.Registrable

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.JsonUtils
import com.belberio.lib.common.media.PictureSelectorHelper
import com.belberio.lib.common.media.WaterMarkInfo
import com.belberio.lib.common.media.picker.MediaSelectorDialog
import com.belberio.lib.common.media.picker.SelectMode
import com.belberio.lib.common.media.picker.SelectType
import com.belberio.lib.common.media.toJpegBytes
import com.belberio.lib.common.view.webview.bean.JsCallbackBean
import com.belberio.lib.common.view.webview.api.media.bean.JsImageBean
import com.belberio.lib.common.view.webview.replySuccess
import com.belberio.lib.utils.Logger

import kotlinx.coroutines.launch

import bridge.JsApiHandler
import bridge.JsCallback

// chooseImage
class ChoiceImageApi(val context: AppCompatActivity) : Registrable {
    override fun getName(): String {
        return "chooseImage"
    }

    override fun register(): JsApiHandler {
        // A type value that matches none of the three branches below leaves the callback without
        // any reply.
        return JsApiHandler { param, callback ->
            Logger.j("WebViewApiRegister", "${getName()} $param")
            // Missing keys fall back to one image, the UNKNOWN type (which opens the chooser
            // dialog) and an empty community string.
            val maxLength = JsonUtils.getInt(param, "maxLength", 1)
            val type = JsonUtils.getInt(param, "type", SelectType.UNKNOWN.ordinal)
            val community = JsonUtils.getString(param, "community", "")
            if (type == SelectType.FROM_ALBUM.ordinal) {
                openGallery(maxLength, callback = callback)
            } else if (type == SelectType.FROM_CAMERA.ordinal) {
                openCamera(community, callback = callback)
            } else if (type == SelectType.UNKNOWN.ordinal || type == SelectType.OTHER.ordinal) {
                showPictureSelectDialog(maxLength, community = community, callback = callback)
            }
        }
    }

    /**
     * community is wrapped in WaterMarkInfo for the capture, and type defaults to image mode when
     * the caller omits it.
     */
    private fun openCamera(
        community: String,
        type: Int = SelectMode.IMAGE.ordinal,
        callback: JsCallback,
    ) {
        PictureSelectorHelper().startCapture(
            context,
            type,
            WaterMarkInfo(community),
            {
                onResult {
                    Logger.j("PictureSelectorHelper", "onResult ${it?.size}")
                    // The thumbnail work runs in a coroutine tied to the activity, so it is
                    // cancelled, and no reply is sent, if the activity is destroyed first.
                    context.lifecycleScope.launch {
                        Logger.j("WebViewApiRegister", "takePhoto onResult size:${it?.size}")
                        // A null result replies success with null rather than canceled; an empty
                        // list falls through and replies with an empty list.
                        if (it == null) {
                            callback.replySuccess(null)
                            return@launch
                        }

                        val list = arrayListOf<JsImageBean>()
                        for (media in it) {
                            val path = media.availablePath
                            // Scales each picked file with 100f as the size argument, then
                            // JPEG-encodes and Base64-encodes the bitmap; the second JsImageBean
                            // field is always null here.
                            val thumbnail = PictureSelectorHelper.thumbnailBitmap(
                                context,
                                media.availablePath,
                                100f
                            )
                            list.add(
                                JsImageBean(
                                    path,
                                    null,
                                    EncodeUtils.base64Encode2String(thumbnail?.toJpegBytes())
                                )
                            )
                        }
                        callback.replySuccess(list)
                    }
                }
                onCancel {
                    Logger.j("PictureSelectorHelper", "onCancel")
                    val msg = JsCallbackBean.canceled()
                    Logger.j("WebViewApiRegister", "takePhoto onCancel $msg")
                    callback.onCallBack(msg)
                }
            }
        )
    }

    /**
     * Opens the album with up to maxLength selectable items and builds its reply the same way as
     * the capture path.
     */
    private fun openGallery(
        maxLength: Int,
        type: Int = SelectMode.IMAGE.ordinal,
        callback: JsCallback,
    ) {
        PictureSelectorHelper().openGallery(
            context,
            maxLength,
            type,
            false,
            {
                onResult {
                    Logger.j("PictureSelectorHelper", "onResult ${it?.size}")
                    context.lifecycleScope.launch {
                        Logger.j("WebViewApiRegister", "pictureSelect onResult size:${it?.size}")
                        // As with capture, a null selection replies success with null, not
                        // canceled.
                        if (it == null) {
                            callback.replySuccess(null)
                            return@launch
                        }

                        val list = arrayListOf<JsImageBean>()
                        for (media in it) {
                            val path = media.availablePath
                            val thumbnail = PictureSelectorHelper.thumbnailBitmap(
                                context,
                                media.availablePath,
                                100f
                            )
                            list.add(
                                JsImageBean(
                                    path,
                                    null,
                                    EncodeUtils.base64Encode2String(thumbnail?.toJpegBytes())
                                )
                            )
                        }
                        callback.replySuccess(list)
                    }
                }
                // Backing out of the album replies with the canceled bean through onCallBack
                // instead of replySuccess.
                onCancel {
                    Logger.j("PictureSelectorHelper", "onCancel")
                    val msg = JsCallbackBean.canceled()
                    Logger.j("WebViewApiRegister", "PictureSelect onCancel $msg")
                    callback.onCallBack(msg)
                }
            }
        )
    }

    /**
     * type is passed on to the dialog and to whichever picker it starts, so all three use the same
     * mode.
     */
    private fun showPictureSelectDialog(
        maxLength: Int,
        type: Int = SelectMode.IMAGE.ordinal,
        community: String,
        callback: JsCallback,
    ) {
        // The three lambdas map the dialog's actions in order: album, camera, then dismissal,
        // which replies canceled.
        MediaSelectorDialog(context, type).show({
            openGallery(maxLength, type, callback)
        }, {
            openCamera(community, type, callback)
        }, {
            callback.onCallBack(JsCallbackBean.canceled())
        })
    }
}
