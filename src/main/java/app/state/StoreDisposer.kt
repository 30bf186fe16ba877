package app.state

import Q0.F_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class StoreDisposer(
    private val first: Ref.ObjectRef<Job?>,
    private val second: Ref.ObjectRef<Job?>,
    private val third: Ref.ObjectRef<Job?>,
    private val store: Hb.g_2,
    private val key: nb.a_2
) : F_2 {
    /**
     * Cancels without waiting, unlike AwaitThreeContinuation. Then it drops the registration from
     * store.e.
     */
    override fun dispose() {
        first.element?.cancel(null)
        second.element?.cancel(null)
        third.element?.cancel(null)
        store.e.remove(key)
    }
}
