/*
 * Supplies the content of a vehicle value tile whose headline depends on an optional estimate
 * string. The icon and chevron are top-level lambdas shared across calls. The content lambda takes
 * the estimate as its argument and has an AnimatedContentScope receiver, matching the content
 * parameter of AnimatedContent, and places the headline, body, icon and chevron in a list tile's
 * slots.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.TrailingChevron

internal val vehicleValueIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.fixwik_card_shadow),
        contentDescription = null,
        modifier = Modifier.size(40.dp)
    )
}

internal val vehicleValueChevronLambda: @Composable () -> Unit = {
    TrailingChevron()
}

/**
 * A non-null estimate such as "$15,000" is formatted into the wrapped headline, while null selects
 * the fallback headline. The body text does not depend on the estimate.
 */
internal val vehicleValueContent: @Composable AnimatedContentScope.(String?) -> Unit = { estimate ->
    GenericListItem(
        GenericListCardTileInfo(
            title = estimate?.let {
                stringResource(id = R.string.expected_vehicle_value_headline_wrapped, it)
            } ?: stringResource(id = R.string.expected_vehicle_value_headline_fallback),
            subtitle = stringResource(id = R.string.expected_vehicle_value_body),
            leading = vehicleValueIconLambda,
            trailing = vehicleValueChevronLambda
        )
    )
}
