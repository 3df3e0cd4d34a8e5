/*
 * Reads assets/ref/<alias>.json into one string through the application context's AssetManager.
 */
package com.belberio.lib.common.utils

import android.content.Context
import app.util.FileUtil
import com.belberio.lib.utils.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AssetReader {

    fun readAsset(context: Context, alias: String): String {
        val s = StringBuilder()
        // open sits outside the try, so a missing asset throws IOException to the caller instead
        // of returning empty text.
        val `is` = context.applicationContext.assets.open(FileUtil.joinPath("ref", "$alias.json"))
        val isr = InputStreamReader(`is`, "utf-8")
        try {
            try {
                // Lines are appended without separators, so the lines a and b come back as ab, and
                // a read error is logged and leaves whatever was read so far.
                BufferedReader(BufferedReader(isr)).use { reader ->
                    reader.lineSequence().forEach { line ->
                        s.append(line)
                    }
                }
            } catch (ioException: IOException) {
                // Error occurred while reading the asset file.
                Logger.e("AssetsResource", "error:" + ioException.message)
                ioException.printStackTrace()
            }
        } finally {
            isr.close()
        }

        return s.toString()
    }
}
