/*
 * Wires a chart into a chart entry model producer from inside a coroutine. It builds callbacks
 * over the captured refs and state, bundles them with store, binding, channel and the optional
 * model transformer into an UpdateReceiver, and registers it under key. It then runs handleUpdate
 * at once, so the first update does not wait for a later change. StoreDisposer undoes the
 * registration.
 */
package app.state

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function0
import com.patrykandpatrick.vico.core.chart.Chart
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The Ref arguments are shared mutable boxes. Any code holding the same Ref objects sees the
 * writes the receiver's callbacks make through them.
 */
class RegisterStoreContinuation(
    private val store: com.patrykandpatrick.vico.core.entry.ChartEntryModelProducer,
    private val key: Chart<*>,
    private val binding: Function1<*, *>,
    private val disposal: Chart.ModelTransformerProvider?,
    private val channel: com.patrykandpatrick.vico.core.entry.diff.MutableExtraStore,
    private val right: Ref.BooleanRef,
    private val left: Ref.BooleanRef,
    private val res1: Ref.ObjectRef<Any?>,
    private val res2: Ref.ObjectRef<Any?>,
    private val res3: Ref.ObjectRef<Any?>,
    private val binaryContentType: com.patrykandpatrick.vico.compose.state.ChartEntryModelWrapperState<*>,
    private val codecs: com.patrykandpatrick.vico.core.chart.values.ChartValuesManager,
    private val valueRef: Ref.ObjectRef<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // reg and the two later callbacks are built anew on each invocation. ord and transform
        // both capture valueRef, so each sees what the other stores there.
        val reg = Function0(right, left, res1, res2, res3, 1)
        // Kind 0 reads chartEntryModel from binaryContentType.value.
        val dispatch = DispatchLambda(0, binaryContentType)
        val ord = Function1(codecs, key, valueRef, 12)
        val transform = kotlin.jvm.functions.Function2(8, binaryContentType, valueRef)
        // A null disposal gives no release callback.
        val onRelease: Chart.ModelTransformer<*>? = disposal?.getModelTransformer()
        val registration = com.patrykandpatrick.vico.core.entry.ChartEntryModelProducer.UpdateReceiver(
            store,
            reg,
            binding,
            transform,
            channel,
            onRelease,
            dispatch,
            ord
        )
        // The registration is stored under key before handleUpdate() runs. StoreDisposer removes the same
        // key.
        store.updateReceivers.put(key, registration)
        registration.handleUpdate()
    }
}
