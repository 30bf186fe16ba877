/*
 * Defines slot contents for confirmed-fix screens as top-level lambdas, so each instance is
 * created once. Two take a ColumnScope receiver and fit only column-scoped slots. They show
 * centred string-resource messages: one larger with standard padding, one smaller in light grey
 * and extra-light weight. The rest give a 40 dp location icon and a trailing chevron. A preview
 * also feeds sample state and no-op callbacks into ConfirmedFixView.
 */
package com.jalrirel.android.diagnosticreport.internal.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.cfc.models.CFCCosts
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.diagnosticreport.R
import com.jalrirel.android.diagnosticreport.internal.DiyLevel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.viewmodels.PremiumViewModel
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocationOn

/**
 * Text uses nothing from ColumnScope; the receiver only makes the lambda's type match the slot it
 * fills.
 */
internal val confirmedFixGenericCardLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.no_repairs_found),
        modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )
}

internal val confirmedFixSmallCardLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.all_codes_are_pending),
        modifier = Modifier.padding(Dimensions.SMALL_PADDING),
        color = Color.LightGray,
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraLight,
        textAlign = TextAlign.Center
    )
}

/**
 * Size fixes both width and height at 40 dp, and the tint is a fixed ARGB value rather than a
 * theme colour.
 */
internal val confirmedFixIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.LocationOn,
        null,
        Modifier.size(40.dp),
        Color(0xFF25AE4E)
    )
}

internal val confirmedFixChevronLambda: @Composable () -> Unit = {
    TrailingChevron()
}

// Confirmed-fix list filled with sample data and no-op callbacks.
internal val confirmedFixPreviewLambda: @Composable () -> Unit = {
    Column(modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING)) {
        // Each callback is wrapped in remember so the same no-op instance survives recomposition
        // and ConfirmedFixView receives unchanged lambda arguments.
        val wrapperFix = remember<(UserPremiumStatus, PremiumSellEntryPoint, PremiumFeature, () -> Unit) -> Unit> {
            { _, _, _, _ -> }
        }
        val onPaid = remember<() -> Unit> { {} }
        val onFree = remember<(String) -> Unit> { {} }
        val onSupport = remember<(Int) -> Unit> { {} }
        val onCheck = remember<(Int) -> Unit> { {} }
        // Arguments are positional, so they must follow ConfirmedFixView's parameter order. Where
        // types coincide, a reorder there would silently swap meanings, as with onSupport and
        // onCheck, both (Int) -> Unit.
        ConfirmedFixView(
            ConfirmedFixViewModel.State.WithConfirmedFixes(
                CFCCosts.sample().fixes,
                true,
                null,
                DiyLevel.LOCAL_SHOP
            ),
            PremiumViewModel.State.PremiumIsSupported(
                UserPremiumStatus.sampleActiveUserPremiumStatus()
            ),
            wrapperFix,
            onPaid,
            null,
            onFree,
            onSupport,
            onCheck
        )
    }
}
