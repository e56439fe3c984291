package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Immediately starts this coroutine in the current thread, inside the thread context of [completion],
 * and resumes [completion] with the result unless the coroutine suspends.
 */

@InternalCoroutinesApi
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // Debug probes may wrap completion here, so every later resume must go through
    // actualCompletion.
    val actualCompletion = probeCoroutineCreated(completion)

    val result = try {
        val context = completion.context
        // The thread context of completion is installed only for the synchronous part of the
        // block. The finally block restores it even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // Resume with the exception immediately no matter what
        actualCompletion.resumeWithException(e)
        // Returning here skips the success path, so completion is never resumed twice.
        return
    }
    // COROUTINE_SUSPENDED means the block will resume actualCompletion itself later.
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * Starts the given [block] immediately in the current thread until the first suspension point
 * and completes this coroutine with its result.
 */

@InternalCoroutinesApi
@Suppress("UNCHECKED_CAST")
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // A thrown exception is wrapped so it reaches makeCompletingOnce like a normal result.
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // If unfinished children remain, the token is COMPLETING_WAITING_CHILDREN and the final result
    // arrives later through resumption.
    val token = makeCompletingOnce(result)
    return when {
        token === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        // A failed final state, whether from the block or from a child, is rethrown directly to
        // the caller.
        token is CompletedExceptionally -> throw token.cause
        else -> token.unboxState()
    }
}
