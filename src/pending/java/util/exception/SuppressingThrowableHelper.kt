package util.exception

import util.platform.ThrowableHelper

/**
 * A [Throwable] helper to append suppressed [Throwable]s.
 */
open class SuppressingThrowableHelper : ThrowableHelper() {
    private fun isSdkAtLeast(version: Int): Boolean {
        // An unreadable version is treated as new enough.
        return SdkVersionHolder.sdkVersion == null || SdkVersionHolder.sdkVersion >= version
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed exists only from API 19, so older runtimes fall back to the
        // parent helper.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * A holder that holds the SDK version.
     */
    private object SdkVersionHolder {
        /**
         * The SDK version, read by reflection; null when unavailable or not positive.
         */
        @JvmField
        val sdkVersion: Int? = try {
            val clz = Class.forName("android.os.Build\$VERSION")
            val field = clz.getField("SDK_INT")
            field[null] as? Int
        } catch (t: Throwable) {
            null
        }?.takeIf {
            it > 0
        }
    }
}
