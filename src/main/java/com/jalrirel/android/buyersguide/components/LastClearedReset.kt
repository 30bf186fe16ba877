/*
 * Shows the codes_last_reset string resource as plain Text in the ambient text style.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.buyersguide.R

@Composable
private fun LastClearedReset() {
    Text(text = stringResource(id = R.string.codes_last_reset))
}
