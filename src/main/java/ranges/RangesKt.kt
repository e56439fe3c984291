/*
 * Helpers for clamping an Int to a closed range, building descending and half-open progressions,
 * and picking the larger or smaller of two numbers.
 */
package ranges

import java.lang.IllegalArgumentException

fun Int.coerceIn(
    minimumValue: Int,
    maximumValue: Int,
): Int {
    // An inverted pair such as 5, 2 is rejected before any comparison.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

infix fun Int.downTo(to: Int): IntProgression = IntProgression.fromClosedRange(this, to, -1)

infix fun Int.until(to: Int): ranges.IntRange {
    // Nothing lies below Int.MIN_VALUE, and to - 1 would wrap around to the maximum, so EMPTY is
    // returned; otherwise 3 until 5 gives 3..4.
    if (to <= Int.MIN_VALUE) return ranges.IntRange.EMPTY
    return ranges.IntRange(this, to - 1)
}

/**
 * If either value is NaN the comparison is false and a is returned.
 */
fun maxOf(a: Float, b: Float): Float = if (a < b) b else a
fun maxOf(a: Int, b: Int): Int = if (a >= b) a else b
fun maxOf(a: Long, b: Long): Long = if (a >= b) a else b

fun minOf(a: Int, b: Int): Int {
    if (a < b) {
        return a
    }
    return b
}

fun minOf(a: Long, b: Long): Long = if (a <= b) a else b
