/*
 * Draws the terms drawable as an image fixed at 35 dp by 35 dp.
 */
package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.settings.R

internal object SettingsPageTermsIcon {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(R.drawable.terms_icon),
            contentDescription = null,
            modifier = Modifier.size(35.dp),
        )
    }
}
