/*
 * Renders the legal resale guidance as a padded, full-width column holding one info section whose
 * body is three localized advice strings.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions

@Composable
fun ColumnScope.legalResaleSection() {
  // Top arrangement and Start alignment keep the section's text anchored to the column's
  // upper-left edge.
  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .padding(horizontal = Dimensions.STANDARD_PADDING, vertical = Dimensions.LARGE_PADDING),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The three paragraphs are joined with newlines into one body string, so they show as separate
    // lines under a single title.
    InfoSection(
      stringResource(R.string.odometer_fraud_legal_resale_title),
      listOf(
        stringResource(R.string.odometer_fraud_recent_purchase_advice),
        stringResource(R.string.odometer_fraud_dealer_purchase_advice),
        stringResource(R.string.odometer_fraud_resale_disclosure),
      ).joinToString("\n"),
    )
  }
}
