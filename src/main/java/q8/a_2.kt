package q8


/**
 * Represents a function with no argument.
 */
interface a_2<R> : Function<R> {
    /**
     * Invokes the function without arguments and returns its result.
     */
    fun b(): R
}
