/*
 * Holds a single shared DefaultStrategy and exposes it to Java callers as a static field.
 */
package util

import cn.DefaultStrategy

internal object Strategies
{
    @JvmField
    val defaultStrategy: SuppressionHelper = DefaultStrategy()
}
