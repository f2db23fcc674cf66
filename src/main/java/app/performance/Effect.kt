/*
 * Sealed effect hierarchy whose only case, None, carries no data.
 */
package app.performance

sealed class Effect {
    object None : Effect()
}
