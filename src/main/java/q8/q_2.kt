package q8

import core.result.b_2

/**
 * Represents a function with three arguments
 */
interface q_2<P1, P2, P3, R> : b_2<R> {}
