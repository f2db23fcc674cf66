/*
 * Defines two directions, ENTER and EXIT, for callers to choose between.
 */
package app.booking2

enum class Direction { ENTER, EXIT }
