package app.coroutines

import kotlinx.coroutines.TimeoutKt
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Continuation holding the suspended state of [TimeoutKt.withTimeoutOrNull]; resuming re-enters it with placeholder arguments.
 */
class SuspendContinuation(continuation: Continuation<Any?>) : kotlin.coroutines.jvm.internal.ContinuationImpl(continuation) {

    var ref: Ref.ObjectRef<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit while the low bits keep the step, so TimeoutKt.withTimeoutOrNull can resume from label.
        this.label = this.label or Int.MIN_VALUE
        return TimeoutKt.withTimeoutOrNull(0L, null, this)
    }
}
