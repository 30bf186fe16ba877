/*
 * Keeps composable lambdas as properties of a single object, so each one is created once and
 * callers receive the same instance on every recomposition rather than a new lambda. The
 * ColumnScope lambdas supply bodies for the no-forecast, loading and vehicle-required cases.
 * genericCardLambda wraps vehicleRequiredLambda in a GenericCard. The parameterless lambdas supply
 * a trailing chevron, a fixed timeline icon and an empty slot.
 */
package com.jalrirel.android.issueforecastui.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.issueforecastui.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timeline

internal object IssueForecastPageSingletons {

    /**
     * A centred, full-width message with large padding, shown when no issue forecast is available.
     */
    val noIssueForecastLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.no_issue_forecast_available),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING),
            textAlign = TextAlign.Center,
        )
    }

    val loadingCardLambda: @Composable ColumnScope.() -> Unit = {
        LoadingCard(text = stringResource(R.string.issue_forecast_loading_text))
    }

    val vehicleRequiredLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.vehicle_required_for_feature),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Uses vehicleRequiredLambda as the card content, so changing that message also changes this
     * card.
     */
    val genericCardLambda: @Composable ColumnScope.() -> Unit = {
        GenericCard(content = vehicleRequiredLambda)
    }

    val trailingChevronLambda: @Composable () -> Unit = {
        TrailingChevron()
    }

    /**
     * contentDescription is null, so accessibility services treat the icon as decorative; its size
     * and ARGB tint are fixed and ignore the theme.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Timeline,
            contentDescription = null,
            modifier = Modifier.size(35.dp),
            tint = Color(0xFF25AE4E),
        )
    }

    /**
     * Draws nothing; used for slots that need a composable but should stay empty.
     */
    val emptyLambda: @Composable () -> Unit = { }

}
