package q8

import core.result.b_2

/**
 * Represents a function with no argument.
 */
interface a_2<R> : b_2<R> {
    /**
     * Invokes the function without arguments and returns its result.
     */
    fun b(): R
}
