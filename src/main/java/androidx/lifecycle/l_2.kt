/*
 * Declares the abstract coroutine scope type that the lifecycle scope accessors return.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

abstract class l_2 :CoroutineScope
