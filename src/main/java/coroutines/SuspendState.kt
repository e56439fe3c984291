/*
 * Declares three enum constants whose ordinals follow declaration order, zero to two.
 */
package coroutines

enum class SuspendState {

    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED
}
