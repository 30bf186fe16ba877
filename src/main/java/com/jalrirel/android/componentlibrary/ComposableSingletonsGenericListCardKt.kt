/*
 * Provides two shared composable lambdas that draw nothing, for slots that must be filled but stay
 * blank.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.runtime.Composable

internal object ComposableSingletonsGenericListCardKt {
  internal val firstEmptyContent: @Composable () -> Unit = {}

  internal val secondEmptyContent: @Composable () -> Unit = {}
}
