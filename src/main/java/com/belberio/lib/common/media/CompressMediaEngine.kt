package com.belberio.lib.common.media

import android.content.Context
import android.net.Uri
import id.zelory.compressor.Compressor
import com.belberio.lib.utils.Logger
import ii.e_2
import ii.h_2
import image.compress.addImageCompressor
import je.a_2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.f_2

class CompressMediaEngine : a_2 {
    override fun a(
        context: Context, source: ArrayList<Uri>, call: f_2
    ) {
        e_2.j(context)
            .q(source)
            .l(300)
            .r(object : h_2 {
                override fun onStart() {

                }

                override fun b(source: String, compressFile: File) {
                    Logger.e(TAG, "onSuccess $source $compressFile")
                    // Only HEIF/HEIC output gets a second pass through Compressor. Its callback
                    // then runs later, on an IO thread, with the new file's path instead of
                    // compressFile.
                    if (compressFile.extension == "heif" || compressFile.extension == "heic") {// heif/heic 文件再用 Compressor 处理一次
                        // The scope is created here and not kept, so nothing cancels this work
                        // once it starts.
                        CoroutineScope(Dispatchers.IO).launch {
                            val newFile =
                                Compressor.compress(context, compressFile) {
                                    addImageCompressor()
                                }
                            Logger.e(TAG, "Compressor $compressFile to $newFile")
                            call.a(source, newFile.absolutePath)
                        }
                    } else {
                        call.a(source, compressFile.absolutePath)
                    }
                }

                override fun a(sourcePath: String?, throwable: Throwable?) {
                    Logger.e(TAG, "onError $sourcePath ${throwable?.message}")
                    // A failure still reports the source path, with null as the result, so the
                    // caller hears about every failed source.
                    call.a(sourcePath, null)
                }
            }).m()
    }

    companion object {
        private const val TAG = "CompressMediaEngine"
    }
}
