package app.state

import kotlin.jvm.functions.Function1
import N0.m1_2
import com.patrykandpatrick.vico.core.chart.Chart
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class RegisterStoreContinuation(
    private val store: Hb.g_2,
    private val key: Chart<*>,
    private val binding: j_2,
    private val disposal: Chart.ModelTransformerProvider?,
    private val channel: Ib.e_2,
    private val right: Ref.BooleanRef,
    private val left: Ref.BooleanRef,
    private val res1: Ref.ObjectRef<Any?>,
    private val res2: Ref.ObjectRef<Any?>,
    private val res3: Ref.ObjectRef<Any?>,
    private val binaryContentType: gb.b_2,
    private val codecs: com.patrykandpatrick.vico.core.chart.values.ChartValuesManager,
    private val valueRef: Ref.ObjectRef<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val reg = m1_2(right, left, res1, res2, res3, 1)
        // Kind 0 reads a from binaryContentType.Y.value.
        val dispatch = DispatchLambda(0, binaryContentType)
        val ord = Function1(codecs, key, valueRef, 12)
        val transform = Q0.e_2(8, binaryContentType, valueRef)
        // A null disposal gives no release callback.
        val onRelease: Chart.ModelTransformer<*>? = disposal?.getModelTransformer()
        val registration = Hb.c_2(
            store,
            reg,
            binding,
            transform,
            channel,
            onRelease,
            dispatch,
            ord
        )
        // The registration is stored under key before a() runs. StoreDisposer removes the same
        // key.
        store.e.put(key, registration)
        registration.a()
    }
}
