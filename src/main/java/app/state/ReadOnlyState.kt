@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.fuseStateFlow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.CoroutineContext

/**
 * A read-only wrapper around a [StateFlow] that also keeps a reference
 * to [scope].
 */
@OptIn(InternalCoroutinesApi::class)
class ReadOnlyState<T>(
    delegate: StateFlow<T>,
    private val scope: CoroutineScope
) : StateFlow<T> by delegate, FusibleFlow<T> {

    // Operator fusion is handled the same way as for any other StateFlow.
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseStateFlow(context, capacity, onBufferOverflow)
}
