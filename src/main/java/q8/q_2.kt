package q8


/**
 * Represents a function with three arguments
 */
interface q_2<P1, P2, P3, R> : Function<R> {}
