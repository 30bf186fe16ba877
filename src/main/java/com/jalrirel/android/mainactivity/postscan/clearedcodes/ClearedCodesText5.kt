/*
 * Supplies a composable slot that shows a single localized string as Material 3 Text.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val ClearedCodesText5: @Composable () -> Unit = { Text(text = stringResource(2131755976)) }
