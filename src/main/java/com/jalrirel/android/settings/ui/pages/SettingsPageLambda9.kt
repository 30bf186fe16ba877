package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.settings.R

internal object SettingsPageLambda9 {

    @Composable
    operator fun invoke() {
        // Matches Lambda7 except for the drawable. Keep 35.0f aligned with it.
        Image(painterResource(R.drawable.fixd_sensor), null, Modifier.size(35.dp))
    }
}
