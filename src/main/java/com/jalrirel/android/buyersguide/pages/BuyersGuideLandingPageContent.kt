/*
 * Renders the landing page with six empty callbacks, so no action it offers does anything; being
 * private, only this file can call it.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.runtime.Composable

@Composable
private fun BuyersGuideLandingPageContent() {
    BuyersGuideLandingPage(
        {},
        {},
        {},
        {},
        {},
        {},
    )
}
