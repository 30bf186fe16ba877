package app.compose

import n0.x1_2

// Waits for a press, reports it to the owner, then waits until that pointer is no longer pressed.
class SnapshotPollLoop(
    val owner: ComposeOwner
) : suspend (w1.b_2) -> Unit {
    override suspend fun invoke(scope: w1.b_2) {
        val down = x1_2.c(scope, 2)
        val downPosition = down.c
        owner.onPress()
        while (true) {
            val changes = w1.b_2.Y(scope).a as List<*>
            var pressed = false
            for (index in 0 until changes.size) {
                val change = changes[index] as w1.q_2
                // Only the pointer whose id matches the first press counts; other pressed pointers
                // do not keep the loop going.
                if (w1.p_2.d(change.a, down.a) && change.d) {
                    pressed = true
                    break
                }
            }
            if (!pressed) {
                break
            }
        }
        // This runs only after that pointer lifts; an exception while waiting skips it.
        owner.onRelease()
    }
}
