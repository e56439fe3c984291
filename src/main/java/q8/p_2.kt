package q8


/**
 * Represents a function with two
 * arguments.
 */
interface p_2<P1, P2, R> : Function<R> {
    /**
     * Invokes the function with p1 and p2, returning its result.
     */
    fun f(p1: P1, p2: P2): R
}
