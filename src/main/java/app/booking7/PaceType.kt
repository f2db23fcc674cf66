/*
 * Kinds of pace a PACE metric can carry; DEFAULT is the one used when none is given.
 */
package app.booking7

enum class PaceType {
    DEFAULT,
    AVG_SPLIT,
    BEST_SPLIT
}
