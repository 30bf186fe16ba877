/*
 * Provides a slot lambda that renders one localized string resource as default-styled Material 3
 * Text.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val ClearedCodesText2: @Composable () -> Unit = { Text(text = stringResource(2131755451)) }
