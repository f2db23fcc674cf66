/*
 * Finds the last value that an arithmetic progression from start toward end actually reaches, in
 * Int and Long versions, using a modulo that is never negative. Example: start 1, end 10, step 4
 * gives differenceMod(10, 1, 4) = mod(2 - 1, 4) = 1, so the last element is 9.
 */
package util

fun progressionLastElement(start: Int, end: Int, step: Int): Int = when
{
    // If start is already at or beyond end, the progression has no further steps and end is
    // returned unchanged.
    step > 0 -> if (start >= end) end else end - differenceMod(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceMod(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

fun progressionLastElementLong(start: Long, end: Long, step: Long): Long = when
{
    step > 0 -> if (start >= end) end else end - differenceModLong(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModLong(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

private fun differenceMod(a: Int, b: Int, c: Int): Int
{
    return mod(mod(a, c) - mod(b, c), c)
}

private fun differenceModLong(a: Long, b: Long, c: Long): Long
{
    return modLong(modLong(a, c) - modLong(b, c), c)
}

private fun mod(a: Int, b: Int): Int
{
    val mod = a % b
    // Adds b to a negative remainder so the result falls in 0 until b for a positive b, e.g. -3 %
    // 4 = -3 becomes 1.
    return mod + (if (mod >= 0) 0 else b)
}

private fun modLong(a: Long, b: Long): Long
{
    val mod = a % b
    return mod + (if (mod >= 0) 0L else b)
}
