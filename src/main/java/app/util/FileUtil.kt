/*
 * Writes bitmaps to disk and to the shared image gallery, and builds file paths.
 * saveBitmapToGallery picks a route by SDK level: from Android Q it streams PNG bytes straight
 * into a new MediaStore entry, while older releases write through saveBitmapToFile, then register
 * the file with MediaStore and broadcast a media scan. Caught errors are logged and reported as
 * false or only logged.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.belberio.lib.utils.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtil {

    /**
     * 拼接目录和文件名
     */
    fun joinPath(parent: String, son: String): String {
        // No separator normalisation is done, so joinPath("a/", "b") gives "a//b".
        return parent + File.separator + son
    }

    fun getLogDir(context: Context): String {
        val filesDir = context.getExternalFilesDir(null)
        // Uses the external app files directory when storage is available, otherwise the internal
        // cache directory; either way the path ends in logs and the directory is not created here.
        val dir = if (filesDir != null) {
            filesDir.absolutePath
        } else {
            context.cacheDir.absolutePath
        }
        return dir + File.separator + "logs"
    }

    fun saveBitmapToFile(bitmap: Bitmap, filePath: String, quality: Int) {
        val file = File(filePath)
        val parentFile = file.parentFile
        // Creates missing parent directories so FileOutputStream does not fail on a fresh path.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs()
        }
        try {
            val bos = BufferedOutputStream(FileOutputStream(file))
            // use closes the stream even if compress throws; an IOException is only logged, and
            // the log line below then records whether the file exists.
            bos.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos) //图片最大100
                bos.flush()
            }
        } catch (e: IOException) {
            Logger.e("FileUtil", "saveBitmapFile error:$e")
        }
        Logger.i(
            "FileUtil",
            "saveBitmapFile file:" + filePath + ",exists:" + file.exists()
        )
    }

    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
        // Names the image after the current epoch milliseconds, so two saves in the same
        // millisecond share a name.
        val fileName = System.currentTimeMillis().toString() + ".png"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                contentValues.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
                // Inserting the row first yields a content Uri that is then opened for writing;
                // RELATIVE_PATH places the image under the shared Pictures folder.
                val uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                if (uri != null && uri.toString().isNotEmpty()) {
                    val outputStream = context.contentResolver.openOutputStream(uri)
                    if (outputStream != null) {
                        outputStream.use {
                            // PNG is lossless, so the quality value 80 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
                        }
                    }
                } else {
                    Logger.e("FileUtil", "saveUri is empty")
                    return false
                }
                return true
            } catch (e: Exception) {
                Logger.e("FileUtil", "saveImageToGallery error:" + e.message)
                return false
            }
        } else {
            val picDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val saveFile = File(picDir, fileName)
            // 获取保存图像的路径
            val saveImagePath = saveFile.absolutePath
            saveBitmapToFile(bitmap, saveImagePath, 80)

            // 保存图片后发送广播通知更新数据库
            try {
                // Copies the file into the gallery; a failure here returns false even though the
                // file itself was written.
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    saveFile.absolutePath, fileName, "image"
                )
            } catch (e: Exception) {
                Logger.e("FileUtil", "insertImage error:" + e.message)
                return false
            }

            // 通知图库更新
            val uri = Uri.fromFile(File(saveFile.path))
            // The scan broadcast asks the media scanner to index the newly written file.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            context.sendBroadcast(intent)
            return true
        }
    }
}
