/*
 * A single suspending refresh method, so callers must run it in a coroutine.
 */
package app.main

interface Syncable {
    suspend fun refresh()
}
