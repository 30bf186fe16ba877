/*
 * Places the shared buyers guide header as a lazy list item, so it can only be called inside an
 * item scope.
 */
package com.jalrirel.android.buyersguide.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalrirel.android.buyersguide.components.BuyersGuideHeader

@Composable
fun LazyItemScope.LandingHeaderItem() { BuyersGuideHeader() }
