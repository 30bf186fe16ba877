package com.jalrirel.android.settings.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.jalrirel.android.settings.R

internal object SettingsPageLambda8 {

    /**
     * buttonScope is not read.
     */
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // The text colour is read from the theme on each draw. Size 18 and the weight belong
        // together.
        Text(
            stringResource(R.string.settings_delete_account_title),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textDecoration = TextDecoration.Underline
        )
    }
}
