/*
 * Builds the content of a card column: a list tile with a resource headline and body, a 40 dp
 * image leading, and a trailing row with a premium shield before a chevron. The icon and row are
 * separate top-level lambdas that the content lambda plugs into the tile's slots, so each is
 * created once and reused.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.TrailingChevron

/**
 * The null contentDescription marks the image as decorative, so accessibility services skip it and
 * the tile text carries the meaning.
 */
internal val issueForecastIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.forecasta_shadow),
        contentDescription = null,
        modifier = Modifier.size(40.dp)
    )
}

/**
 * Arrangement.Start with no spacing packs the shield and chevron against the row's start edge, in
 * the order they are called.
 */
internal val issueForecastRowLambda: @Composable () -> Unit = {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        PremiumShield()

        TrailingChevron()
    }
}

/**
 * The ColumnScope receiver means this can only be invoked inside a column. It adds the single tile
 * as that column's child.
 */
internal val issueForecastCardContent: @Composable ColumnScope.() -> Unit = {
    GenericListItem(
        GenericListCardTileInfo(
            title = stringResource(R.string.issue_forecast_headline),
            subtitle = stringResource(R.string.issue_forecast_body),
            leading = issueForecastIconLambda,
            trailing = issueForecastRowLambda
        )
    )
}
