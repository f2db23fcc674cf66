package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers that the program's suspending calls run on. */
public object AppDispatchers {
    public fun io(): CoroutineDispatcher = Dispatchers.IO
}
