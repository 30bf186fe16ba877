package app.compose

/**
 * Awaits a value from [source] and stores it in [target].
 */
class StateUpdateBlock<T : Any>(
    val target: androidx.compose.runtime.MutableState<T?>,
    val source: E0.X_2<T>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // target keeps its old value until the read returns.
        target.value = StateReader.read(source)
    }
}
