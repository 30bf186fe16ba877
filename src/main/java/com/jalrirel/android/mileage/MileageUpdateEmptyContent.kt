/*
 * A composable lambda that emits nothing, so a slot can be filled while showing nothing.
 */
package com.jalrirel.android.mileage

import androidx.compose.runtime.Composable

internal val MileageUpdateEmptyContent: @Composable () -> Unit = { }
