/*
 * Coroutine body that runs block with the captured chart and float, then sets flag to false; if
 * block throws or is cancelled, flag keeps its old value.
 */
package app.state

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import com.patrykandpatrick.vico.core.chart.Chart

class AnimateFloatContinuation(
    private val block: suspend (Chart, Float) -> Unit,
    private val key: Chart,
    private val value: Float,
    private val flag: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke(key, value)
        flag.element = false
    }
}
