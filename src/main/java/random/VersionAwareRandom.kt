/*
 * Chooses the Random source on each impl access: ThreadLocalRandomAdapter when the SDK level read
 * by reflection is at least 34, otherwise the base class's impl.
 */
package random

import app.random.ThreadLocalRandomAdapter
import platform.BaseRandom
import kotlin.random.Random

open class VersionAwareRandom : BaseRandom() {

    // SDK_INT read by reflection; null when it is unavailable or not positive
    object SdkVersion {
        val sdkInt: Int? = try {
            val buildVersion = Class.forName("android.os.Build\$VERSION")
            val field = buildVersion.getField("SDK_INT")
            field.get(null) as? Int
        } catch (throwable: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    fun isVersionAtLeast(sdkInt: Int): Boolean {
        val currentSdk = SdkVersion.sdkInt
        // An unknown version counts as new enough, so a null sdkInt selects the adapter. With SDK
        // 33, isVersionAtLeast(34) is false.
        return currentSdk == null || currentSdk >= sdkInt
    }

    override val impl: Random
        get() {
            return if (isVersionAtLeast(34)) {
                ThreadLocalRandomAdapter()
            } else {
                super.impl
            }
        }
}
