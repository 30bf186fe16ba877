/*
 * Shows the no-sensor string as underlined text in the theme's onBackground colour. Being a
 * RowScope extension, it can only be called inside a Row, and it sets no click handler of its own.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.scanprep.R
import androidx.compose.ui.text.style.TextDecoration

@Composable
internal fun RowScope.GettingStartedNoSensorLink() {
    Text(
        text = stringResource(R.string.no_sensor_link),
        color = MaterialTheme.colorScheme.onBackground,
        textDecoration = TextDecoration.Underline,
    )
}
