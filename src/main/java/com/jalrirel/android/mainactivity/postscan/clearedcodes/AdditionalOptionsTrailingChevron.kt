/*
 * Wraps the component library's TrailingChevron in a parameterless composable value that can be
 * passed wherever a slot lambda is expected.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.TrailingChevron

internal val AdditionalOptionsTrailingChevron: @Composable () -> Unit = { TrailingChevron() }
