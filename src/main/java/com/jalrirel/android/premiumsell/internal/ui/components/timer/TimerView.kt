package com.jalrirel.android.premiumsell.internal.ui.components.timer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.jalrirel.android.premiumsell.internal.ui.views.content.timer.PremiumTimerView

/**
 * The downsell offer's countdown: the sell pages' timer view, which resumes from the time left
 * when it was last shown.
 */
@Composable
internal fun TimerView() {
    AndroidView(factory = ::PremiumTimerView, modifier = Modifier.fillMaxWidth())
}
