package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope

/**
 * Performs haptic feedback on the select sensor page
 */
suspend fun CoroutineScope.performHapticFeedbackEffect(
    haptic: HapticFeedback,
) {
    // Fires once per call. Nothing here suspends, so it returns as soon as the platform call
    // returns.
    haptic.performHapticFeedback(HapticFeedbackType(16))
}
