/*
 * Holds one reusable composable lambda that draws the library's trailing chevron.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

internal val trailingChevronLambda: @Composable () -> Unit = { TrailingChevron() }
