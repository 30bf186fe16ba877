/*
 * Acts as cleanup for a Compose DisposableEffect. On disposal it cancels up to three jobs held in
 * shared refs, skipping empty ones, and then unregisters key from the chart model producer.
 */
package app.state

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class StoreDisposer(
    private val first: Ref.ObjectRef<Job?>,
    private val second: Ref.ObjectRef<Job?>,
    private val third: Ref.ObjectRef<Job?>,
    private val store: com.patrykandpatrick.vico.core.entry.ChartModelProducer<*>,
    private val key: com.patrykandpatrick.vico.core.chart.Chart<*>
) : DisposableEffectResult {
    /**
     * Cancels without waiting, unlike AwaitThreeContinuation. Then it drops the registration from
     * store.
     */
    override fun dispose() {
        first.element?.cancel(null)
        second.element?.cancel(null)
        third.element?.cancel(null)
        store.unregisterFromUpdates(key)
    }
}
