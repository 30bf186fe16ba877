/*
 * Shows a fixed drawable resource as a 35 dp image. Its contentDescription is null, so
 * accessibility services treat it as decorative and skip it.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal val PostClearCelPageIcon: @Composable () -> Unit = @Composable {
    Image(
        painter = painterResource(id = 2131165403),
        contentDescription = null,
        modifier = Modifier.size(35.dp)
    )
}
