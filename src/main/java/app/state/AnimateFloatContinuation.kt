package app.state

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import nb.a_2

class AnimateFloatContinuation(
    private val block: suspend (a_2, Float) -> Unit,
    private val key: a_2,
    private val value: Float,
    private val flag: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke(key, value)
        // flag is cleared only when block returns normally. A throw or cancellation leaves it set.
        flag.element = false
    }
}
