/*
 * Declares an internal unchecked exception with no message or cause.
 */
package core.result

internal class InvalidStateException : RuntimeException()
