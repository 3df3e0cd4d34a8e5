/*
 * Compresses the images picked through the picture selector and reports, for each source, the path
 * to use instead. Luban does a first pass over all sources, and its listener answers the
 * selector's callback once per file. HEIF/HEIC output alone takes an extra step on a coroutine
 * before answering. Errors pass the source path back with a null result.
 */
package com.belberio.lib.common.media

import android.content.Context
import android.net.Uri
import id.zelory.compressor.Compressor
import com.belberio.lib.utils.Logger
import image.compress.ImageCompressor
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * Plugs into the picture selector as its compress engine. It keeps no state, so one instance can
 * serve any number of requests.
 */
class CompressMediaEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener
    ) {
        // Luban handles the whole source list in one run and calls onSuccess or onError once for
        // each file in it.
        Luban.with(context)
            .load(source)
            .ignoreBy(300)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {

                }

                // Here source is the key the selector sent, and compressFile is Luban's output for
                // it.
                override fun onSuccess(source: String, compressFile: File) {
                    Logger.e(TAG, "onSuccess $source $compressFile")
                    // Only HEIF/HEIC output gets a second pass through Compressor. Its callback
                    // then runs later, on an IO thread, with the new file's path instead of
                    // compressFile, or with compressFile's path if that pass throws.
                    if (compressFile.extension == "heif" || compressFile.extension == "heic") {// heif/heic 文件再用 Compressor 处理一次
                        CoroutineScope(Dispatchers.IO).launch {
                            val path = try {
                                val newFile =
                                    Compressor.compress(context, compressFile) {
                                        constraint(ImageCompressor())
                                    }
                                Logger.e(TAG, "Compressor $compressFile to $newFile")
                                // On success the selector gets Compressor's new file in place of
                                // Luban's output.
                                newFile.absolutePath
                            } catch (e: Exception) {
                                Logger.e(TAG, "Compressor $compressFile failed ${e.message}")
                                compressFile.absolutePath
                            }
                            call.onCallback(source, path)
                        }
                    } else {
                        call.onCallback(source, compressFile.absolutePath)
                    }
                }

                override fun onError(sourcePath: String?, throwable: Throwable?) {
                    Logger.e(TAG, "onError $sourcePath ${throwable?.message}")
                    // A null result tells the selector this source has no compressed file.
                    call.onCallback(sourcePath, null)
                }
            }).launch()
    }

    companion object {
        private const val TAG = "CompressMediaEngine"
    }
}
