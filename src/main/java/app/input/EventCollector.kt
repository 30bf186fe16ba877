/*
 * Runs as a restricted suspend lambda over an AwaitPointerEventScope: it waits for the first down,
 * consumes it and passes its position to handler, then waits for an up or a cancellation on the
 * Main pass. label records where to resume: 0 at the start, 1 after the down, 2 after the up.
 * scope carries the pointer scope that create stores. invoke must run before any resume, because
 * invokeSuspend throws for any other label.
 */
package app.input

import androidx.compose.foundation.gestures.TapGestureDetectorKt
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Consumes the first pointer change, hands its value to [handler], then waits for
 * the change of the Main pass and consumes it as well.
 */
class EventCollector(
    @JvmField val handler: (androidx.compose.ui.geometry.Offset) -> Unit,
    continuation: Continuation<*>?,
) : kotlin.coroutines.jvm.internal.RestrictedSuspendLambda(2, continuation), kotlin.jvm.functions.Function2 {
    /**
     * Resume point of the state machine; only 0, 1 and 2 are valid.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    /**
     * Each call builds a fresh collector, so every invocation starts at label 0 with its own
     * scope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = EventCollector(handler, completion)
        collector.scope = value
        return collector
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as androidx.compose.ui.input.pointer.AwaitPointerEventScope, completion as Continuation<*>) as EventCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        var outcome = result
        if (label == 2) {
            ResultKt.throwOnFailure(outcome)
        } else {
            val pointerScope: androidx.compose.ui.input.pointer.AwaitPointerEventScope
            // Resumed after awaitFirstDown suspended, so outcome now holds the down change.
            if (label == 1) {
                pointerScope = scope as androidx.compose.ui.input.pointer.AwaitPointerEventScope
                ResultKt.throwOnFailure(outcome)
            } else if (label == 0) {
                ResultKt.throwOnFailure(outcome)
                pointerScope = scope as androidx.compose.ui.input.pointer.AwaitPointerEventScope
                label = 1
                outcome = TapGestureDetectorKt.awaitFirstDown(pointerScope, this)
                if (outcome === suspended) {
                    return suspended
                }
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val firstChange = outcome as PointerInputChange
            firstChange.consume()
            handler.invoke(firstChange.position)
            // The stored scope is not read again after this point; the local pointerScope serves
            // the second wait.
            scope = null
            label = 2
            outcome = TapGestureDetectorKt.waitForUpOrCancellation(pointerScope, androidx.compose.ui.input.pointer.PointerEventPass.Main, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // Null when the gesture was cancelled rather than lifted, and then nothing is consumed.
        val lastChange = outcome as PointerInputChange?
        lastChange?.consume()
        return Unit
    }
}
