package app.compose

class FrameAwaitBlock(
    val owner: w1.t_2,
    val state: ComposeOwner,
) : suspend (Ae.z_2) -> Unit {
    override suspend fun invoke(scope: Ae.z_2) {
        // Each invocation hands owner a new SnapshotPollLoop bound to the same state.
        n0.Q0_2.d(owner, SnapshotPollLoop(state))
    }
}
