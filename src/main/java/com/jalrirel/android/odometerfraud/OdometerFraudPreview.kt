/*
 * Previews the page with vehicle id zero and a no-op close callback.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun odometerFraudPagePreview() {
  OdometerFraudPage(0, {})
}
