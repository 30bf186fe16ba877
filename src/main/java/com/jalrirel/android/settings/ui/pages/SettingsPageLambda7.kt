package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.settings.R

internal object SettingsPageLambda7 {

    @Composable
    operator fun invoke() {
        // The drawable is reloaded on each draw. The 35.0f size is shared with Lambda9.
        Image(painterResource(R.drawable.mail_icon), null, Modifier.size(35.dp))
    }
}
