package compat

import m8.BaseThrowableCompat

open class ThrowableCompat : BaseThrowableCompat() {
    override fun addSuppressedException(
        e: Throwable,
        exceptionToBeSuppressed: Throwable,
    ) {
        // only when available on API 19
        if (isSdkAtLeast(19)) {
            e.addSuppressed(exceptionToBeSuppressed)
        } else {
            super.addSuppressedException(e, exceptionToBeSuppressed)
        }
    }

    // An unknown SDK version counts as new enough
    fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersionHolder.sdkInt
        // A null SDK level (not on Android, unreadable, or not positive) passes every check, so
        // addSuppressed is then called directly.
        return sdkInt == null || sdkInt >= version
    }

    object SdkVersionHolder {
        /**
         * The SDK_INT of the device, or null if it can't be read or isn't positive.
         */
        @JvmField
        val sdkInt: Int? = sdkInt()?.takeIf { it > 0 }

        private fun sdkInt(): Int? = try {
            // Read by reflection so this also works off Android
            val fieldValue = Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
            // A field that isn't an Int is treated the same as an unreadable one.
            if (fieldValue is Int) {
                fieldValue
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }
}
