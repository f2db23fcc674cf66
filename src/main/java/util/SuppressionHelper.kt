/*
 * Marks an exception as suppressed on a cause by calling Throwable's addSuppressed method, which
 * is found through reflection. By default it supplies a ReflectionStrategy, and subclasses can
 * override both methods.
 */
package util

import kn.ReflectionStrategy
import kn.SuppressionStrategy

internal open class SuppressionHelper
{
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the null skips the invoke and nothing is recorded.
        ReflectionCache.instance.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getStrategy(): SuppressionStrategy
    {
        return ReflectionStrategy()
    }

    // Throwable's suppression methods, looked up by reflection
    private class ReflectionCache private constructor() {
        val addSuppressedMethod = Throwable::class.java
            .methods
            .firstOrNull { method ->
                method.name == "addSuppressed" &&
                        method.parameterTypes.firstOrNull() == Throwable::class.java
            }

        @Suppress("unused")
        val getSuppressedMethod = Throwable::class.java
            .methods
            .firstOrNull {
                it.name == "getSuppressed"
            }

        companion object {
            /**
             * Created once, when the companion is first used, so the reflective method search runs
             * only once.
             */
            val instance = ReflectionCache()
        }
    }
}
