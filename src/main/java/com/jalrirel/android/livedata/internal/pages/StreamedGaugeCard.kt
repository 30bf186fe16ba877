/*
 * Wraps one streamed gauge result in a generic card sized from the screen height, and fills the
 * card with StreamedGaugeCardContent.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.livedata.internal.LiveDataScanProcess

/**
 * screenHeight is used directly as a dp count, so a value of 800 gives a minimum card height of
 * 200.dp.
 */
internal class StreamedGaugeCard(
        private val streamedResponse: LiveDataScanProcess.StreamResult.WithData.StreamedResponse,
        private val screenHeight: Int
) {
    @Composable
    operator fun invoke() {
        val gauge = streamedResponse.gauge
        // Each card takes at least a quarter of the screen height.
        GenericCard(
                Modifier.defaultMinSize(minHeight = (screenHeight.toFloat() / 4).dp)
        ) { StreamedGaugeCardContent(streamedResponse, gauge).invoke(this) }
    }
}
