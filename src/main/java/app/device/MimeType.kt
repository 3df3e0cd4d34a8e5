/*
 * Tests whether a MIME type string contains "image/" anywhere.
 */
package app.device

fun isImageMimeType(mimeType: String): Boolean {
    return mimeType.isImageMime()
}

fun String.isImageMime(): Boolean {
    return contains("image/")
}
