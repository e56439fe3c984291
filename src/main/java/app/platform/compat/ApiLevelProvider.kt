/*
 * Chooses the random source: on SDK 24 or newer, or when the SDK level cannot be read, it returns
 * a ThreadLocalRandomProvider, and otherwise the superclass's provider. The SDK level is read once
 * by reflection, with any failure or non-positive value giving null.
 */
package app.platform.compat

import app.random.RandomSource
import app.random2.ThreadLocalRandomProvider
import compat.ThrowableCompat

internal class ApiLevelProvider : ThrowableCompat() {

    private fun isSdkAtLeast2(sdkInt: Int): Boolean {
        val currentSdk = SdkVersion.sdkInt
        // A null level counts as new enough, so unreadable environments take the
        // ThreadLocalRandomProvider path.
        return currentSdk == null || currentSdk >= sdkInt
    }

    override fun createProvider(): RandomSource {
        return if (isSdkAtLeast2(24)) {
            ThreadLocalRandomProvider()
        } else super.createProvider()
    }

    private object SdkVersion {
        // SDK_INT read through reflection; null when it cannot be read or is not positive
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
