/*
 * Wraps the shared blackFridayCard content in DisableSystemFontScaling as a parameterless internal
 * composable.
 */
package com.jalrirel.android.premiumsell.internal.ui.components

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.mainactivity.premiumhome.internal.ui.blackFridayCard

@Composable
internal fun BlackFridayView() = DisableSystemFontScaling(content = blackFridayCard)
