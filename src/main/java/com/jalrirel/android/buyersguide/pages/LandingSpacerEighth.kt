/*
 * Emits the small spacer from the shared dimensions inside a lazy item scope, the same gap as the
 * Second, Fourth, Fifth and Sixth spacers.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.Dimensions
import composeutil.spacerSmall

@Composable
fun LazyItemScope.LandingSpacerEighth() { Dimensions.spacerSmall(Modifier) }
