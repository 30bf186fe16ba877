package app.compose

/**
 * Awaits a value from [source] and stores it in [target].
 */
class StateUpdateBlock<T : Any>(
    val target: Q0.b0_2<T?>,
    val source: E0.X_2<T>,
) : suspend (Ae.z_2) -> Unit {
    override suspend fun invoke(scope: Ae.z_2) {
        // target keeps its old value until the read returns.
        target.value = StateReader.read(source)
    }
}
