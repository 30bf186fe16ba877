/*
 * Provides slot lambdas for issue-resolution rows. There are two 40 dp-wide image icons that keep
 * their aspect ratio, a trailing chevron, and a row pairing a premium shield with that chevron.
 * Each is a top-level value, created once and reused on every composition.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.diagnosticreport.R
import androidx.compose.ui.layout.ContentScale

internal val resolveIssueScheduleIconLambda: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.schedule_service_icon),
        null,
        Modifier.width(40.dp),
        contentScale = ContentScale.Fit
    )
}

internal val resolveIssueChevronLambda: @Composable () -> Unit = {
    TrailingChevron()
}

internal val resolveIssueHotlineIconLambda: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.fixd_mechanic_hotline_icon),
        null,
        Modifier.width(40.dp),
        contentScale = ContentScale.Fit
    )
}

/**
 * Both children are centred vertically in one Row, shield first and chevron after, so the chevron
 * stays at the trailing end.
 */
internal val resolveIssueRowLambda: @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        PremiumShield()
        TrailingChevron()
    }
}
