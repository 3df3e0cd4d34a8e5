package picker

import com.luck.picture.lib.config.SelectMimeType

/**
 * The picker's media-type choices.
 */
object ImageEngineProvider {
    /** Images only, e.g. once a video has been picked. */
    fun imageMimeType(): Int = SelectMimeType.ofImage()
}
