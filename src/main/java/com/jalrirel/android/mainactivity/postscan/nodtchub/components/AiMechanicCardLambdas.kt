/*
 * Defines two composable slot lambdas for a list tile: a decorative 40 dp image for the leading
 * slot and a trailing chevron. Each is stored once as a top-level value, so every caller gets the
 * same lambda instance.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.TrailingChevron

internal val aiMechanicIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.fixc_shadow),
        contentDescription = null,
        modifier = Modifier.size(40.dp)
    )
}

internal val aiMechanicChevronLambda: @Composable () -> Unit = {
    TrailingChevron()
}
