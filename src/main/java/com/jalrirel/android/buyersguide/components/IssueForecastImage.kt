/*
 * Draws the issue_forecast drawable through painterResource as a fixed 40dp square with no content
 * description.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.buyersguide.R

@Composable
private fun IssueForecastImage() {
    // Image applies no color filter by default, so the drawable keeps its own colours.
    Image(
        painter = painterResource(id = R.drawable.issue_forecast),
        contentDescription = null,
        modifier = Modifier.size(40.dp)
    )
}
