/*
 * Sends Kotlin's suppressed-exception recording to the platform Throwable.addSuppressed on API 19
 * or newer, and to the base implementation on older runtimes.
 */
package util.suppress

import android.os.Build
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import kotlin.internal.PlatformImplementations

open class SuppressingStrategy: PlatformImplementations() {

    /**
     * Computed once, under a lock, on the first addSuppressed call; an unreadable SDK level counts
     * as new enough.
     */
    private val isAtLeast19 by lazy(SYNCHRONIZED) {
        val sdkVersion = SdkVersionHolder.sdkInt
        sdkVersion == null || sdkVersion >= Build.VERSION_CODES.KITKAT
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeast19) cause.addSuppressed(exception)
        else super.addSuppressed(cause, exception)
    }

    private object SdkVersionHolder {
        val sdkInt: Int? = try {
            val value: Any? = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
            // Read by reflection, so a missing class or field, a non-Int value, or a value of zero
            // or below all yield null.
            if (value is Int && value > 0) value else null
        } catch (ignored: Throwable) {
            null
        }
    }
}
