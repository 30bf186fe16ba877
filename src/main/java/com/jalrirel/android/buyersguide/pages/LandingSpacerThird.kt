/*
 * Emits the large spacer from the shared dimensions inside a lazy item scope, the same gap as the
 * First and Seventh spacers.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.Dimensions
import composeutil.spacerLarge

@Composable
fun LazyItemScope.LandingSpacerThird() { Dimensions.spacerLarge(Modifier) }
