/*
 * Lays out the inside of a gauge card. It shows the gauge reading in the style the gauge asks for,
 * or an error view when the response could not be parsed, and then the gauge's display name. The
 * reading is converted once and formatted to one decimal place, and the same numbers feed every
 * view so they agree.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.livedata.internal.Gauge
import com.jalrirel.android.livedata.internal.LiveDataScanProcess

internal class StreamedGaugeCardContent(
        private val streamedResponse: LiveDataScanProcess.StreamResult.WithData.StreamedResponse,
        private val gauge: Gauge
) {

    @Composable
    operator fun invoke(genericCardScope: ColumnScope) = with(genericCardScope) {
        Column(
                modifier = Modifier.fillMaxSize().padding(Dimensions.STANDARD_PADDING),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
        ) {
            when (streamedResponse) {
                is LiveDataScanProcess.StreamResult.WithData.StreamedResponse.Successful -> {
                    val converted = getConvertedValue(gauge, streamedResponse.data)
                    // Formatting uses the default locale and keeps one decimal, so 12.345 shows as
                    // 12.3, and some locales use a comma.
                    val convertedText = "%.1f".format(converted)
                    when (gauge.displayType) {
                        Gauge.DisplayType.TEXT -> {
                            TextGaugeView(convertedText, gauge)
                        }
                        Gauge.DisplayType.RADIAL -> {
                            RadialGaugeView(converted, gauge, convertedText)
                        }
                        Gauge.DisplayType.CHART -> {
                            // weight(1F) resolves against the enclosing Column, so the chart takes
                            // whatever height the text rows leave.
                            ChartGaugeView(Modifier.weight(1F), converted)
                            TextGaugeView(convertedText, gauge)
                        }
                    }
                }
                is LiveDataScanProcess.StreamResult.WithData.StreamedResponse.CouldNotParse -> GaugeErrorView()
            }
            // The name row is drawn for both a successful read and a parse failure, so every card
            // is labelled.
            Text(
                    text = Gauge.toGaugeDisplayName(gauge),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
            )
        }
    }
}
