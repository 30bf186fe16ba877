/*
 * Coroutine body that cancels the three held jobs in order and waits for each to finish before
 * moving to the next, skipping empty refs. It returns null only when the third ref holds no job.
 */
package app.state

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class AwaitThreeContinuation(
    private val first: Ref.ObjectRef<Job?>,
    private val second: Ref.ObjectRef<Job?>,
    private val third: Ref.ObjectRef<Job?>
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        first.element?.cancelAndJoin()
        second.element?.cancelAndJoin()
        third.element?.cancelAndJoin() ?: return null
        return Unit
    }
}
