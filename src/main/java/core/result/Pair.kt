package core.result

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * Two pairs are equal if both components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 */
data class Pair<out A, out B>(val first: A, val second: B) : Serializable {

    /**
     * Prints as "(first, second)", e.g. "(1, a)".
     */
    override fun toString(): String = "($first, $second)"
}
