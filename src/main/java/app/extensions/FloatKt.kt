/*
 * Converts meters to miles by multiplying by miles per meter, so 1609.344 m gives about 1.
 */
package app.extensions

fun metersToMiles(value: Float): Float {
    return value * 0.0006213712f
}
