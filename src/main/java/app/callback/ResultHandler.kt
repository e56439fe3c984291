/*
 * Declares a handler that takes any nullable value, suspending or not.
 */
package app.callback

interface ResultHandler {
    suspend fun process(value: Any?)

    fun deliver(value: Any?)
}
