package core.result

/**
 * Creates an instance of [Result.Failure] holding the given [exception].
 */
@PublishedApi
internal fun createFailure(exception: Throwable): Any =
    Result.Failure(exception)

/**
 * Throws the held exception if the result is a failure.
 */
@PublishedApi
internal fun Result<*>.throwOnFailure() {
    // Rethrows the stored exception itself rather than wrapping it.
    if (value is Result.Failure) throw value.exception
}
