// Stand-in for the VideoProcessor video compressor (com.hw.videoprocessor), which no registry serves: a transcoding
// engine is not rebuilt here. Only the members the app calls; process() writes the input unchanged to the output.
package com.hw.videoprocessor

import android.content.Context
import java.io.File

object VideoProcessor {
    @JvmStatic
    fun processor(context: Context) = Processor(context)

    class Processor(val context: Context) {
        private var input: String? = null
        private var output: String? = null
        var bitrate: Int = 0; private set
        var outWidth: Int = 0; private set
        var outHeight: Int = 0; private set

        fun input(path: String) = apply { input = path }
        fun output(path: String) = apply { output = path }
        fun bitrate(value: Int) = apply { bitrate = value }
        fun outWidth(value: Int) = apply { outWidth = value }
        fun outHeight(value: Int) = apply { outHeight = value }

        fun process() {
            File(input!!).copyTo(File(output!!), overwrite = true)
        }
    }
}
