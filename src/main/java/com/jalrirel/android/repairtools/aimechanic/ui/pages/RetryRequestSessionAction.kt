/*
 * Wraps retryRequestSession as a plain no-argument function object, so a caller can store or pass
 * the retry as a value carrying its callback, images and text.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class RetryRequestSessionAction(
    private val onRequestSession: (String, List<String>) -> Unit,
    private val base64Images: SnapshotStateList<String>,
    private val conversation: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        retryRequestSession(
            onRequestSession = onRequestSession,
            base64Images = base64Images,
            conversation = conversation
        )
    }
}
