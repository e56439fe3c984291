/*
 * Lazily creates one cached coroutine scope per Lifecycle, using a SupervisorJob on
 * Dispatchers.Main.immediate.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun  Lifecycle.a(): l_2 {
    while (true) {
        val existing = mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) {
            return existing
        }
        val newScope = LifecycleCoroutineScopeImpl(this,  SupervisorJob()+Dispatchers.Main.immediate)
        // Only the compare-and-set winner registers its scope; losers loop again and return the
        // stored one.
        if (mInternalScopeRef.compareAndSet(null, newScope)) {
            newScope.register()
            return newScope
        }
    }
}
