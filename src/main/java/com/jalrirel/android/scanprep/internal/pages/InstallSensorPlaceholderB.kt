/*
 * Composable that emits no UI, so calling it renders nothing.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.runtime.Composable

@Composable
internal fun InstallSensorPlaceholderB() = Unit
