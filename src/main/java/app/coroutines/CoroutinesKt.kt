package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Reports a failure to start a coroutine: resumes completion with e and rethrows it.
 */
public fun failCoroutine(completion: Continuation<*>, e: Throwable) {
    resumeAndRethrow(completion, e)
}

/**
 * Resumes [completion] with [e] and then rethrows [e].
 */
public fun resumeAndRethrow(completion: Continuation<*>, e: Throwable) {
    // The failure is delivered twice. Completion is resumed with it, and the throw still unwinds
    // the current caller's stack.
    completion.resumeWithException(e)
    throw e
}

/**
 * Resumes this continuation through its interceptor in a cancellable way.
 * A failure while doing so is reported to [caller].
 */

@InternalCoroutinesApi
public fun Continuation<Unit>.startCoroutineCatching(caller: Continuation<*>) {
    try {
        // intercepted() routes the first resume through the context's dispatcher rather than
        // running it on this thread.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // failure while trying to start the coroutine
        failCoroutine(caller, e)
    }
}

/**
 * Creates a coroutine from this function with [receiver] and [completion] and then
 * immediately invokes [resumeCancellableWith] on the intercepted continuation.
 *
 * @param onCancellation passed on to [resumeCancellableWith]
 */

@InternalCoroutinesApi
public fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = try {
    // createCoroutineUnintercepted only builds the continuation; nothing runs until the
    // cancellable resume here.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
} catch (e: Throwable) {
    // failure while trying to start the coroutine
    failCoroutine(completion, e)
}
