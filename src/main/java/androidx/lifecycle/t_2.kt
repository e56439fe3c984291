/*
 * Exposes the owner's lifecycle coroutine scope as a property, delegating to Lifecycle.a().
 */
package androidx.lifecycle

 val  LifecycleOwner.a: l_2
    get() = lifecycle.a()
