/*
 * Rotates an image file in place according to its EXIF orientation tag. compress decodes the file,
 * builds a rotated copy in rotateBitmap and writes it back over the file through the library's
 * overWrite. It then sets a flag that isSatisfied returns. Before its first successful compress,
 * an instance reports every file as unsatisfied; afterwards it reports every file as satisfied.
 */
package image.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.belberio.lib.utils.Logger
import compress.CompressConstraint
import id.zelory.compressor.overWrite
import java.io.File

/**
 * @Description 图片旋转约束执行类
 */
class RotationCompressStrategy : CompressConstraint {
    /**
     * Belongs to the instance, not to a file, and is never reset back to false.
     */
    private var compressed = false

    /**
     * @param imageFile 本地文件对象
     * @return 旋转后的文件对象
     */
    override fun compress(imageFile: File): File {
        val filePath = imageFile.absolutePath
        // The !! throws NullPointerException when BitmapFactory cannot decode the file, so an
        // unreadable image fails before anything is written.
        val sourceBitmap = BitmapFactory.decodeFile(filePath)!!
        val rotatedBitmap: Bitmap = rotateBitmap(imageFile, sourceBitmap)

        return overWrite(
            imageFile,
            rotatedBitmap
        ).apply {
            // Set only after overWrite returns, so a failed write leaves the flag false.
            compressed = true
        }
    }

    override fun isSatisfied(imageFile: File): Boolean {
        return compressed
    }

    /**
     * @param sourceBitmap 源图 bitmap
     * @return 将源图进行旋转操作后的 bitmap
     */
    private fun rotateBitmap(imageFile: File, sourceBitmap: Bitmap): Bitmap {
        val exif = ExifInterface(imageFile.absolutePath)
        // The default 0 covers a file with no orientation tag, which then takes the identity path.
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, 0
        )
        val matrix = Matrix()
        Logger.e("RotationConstraint", "Orientation: $orientation")
        // 处理图片在相册中的旋转问题
        when (orientation) {
            // Orientations 3, 6, 7 and 8 change the matrix; every other value keeps it identity, so the
            // bitmap is copied unchanged.
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            7 -> { // 处理旋转
                // postScale is applied after the rotation, so the image is first turned by -90
                // degrees and then mirrored left to right.
                matrix.postRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
        }
        // 执行旋转操作后的新 Bitmap
        val rotateBitmap = Bitmap.createBitmap(
            sourceBitmap, 0, 0,
            sourceBitmap.width, sourceBitmap.height,
            matrix, true
        )
        return rotateBitmap
    }

}
