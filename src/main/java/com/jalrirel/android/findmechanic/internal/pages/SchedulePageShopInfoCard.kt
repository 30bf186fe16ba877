/*
 * Draws the shop information followed by a spacer of small-padding height.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel

@Composable
internal fun SchedulePageShopInfoCard(
  shopListItem: ShopPickerViewModel.State.ShopsLoaded.ShopListItem,
  shouldUseKm: Boolean,
) {
  ShopInfo(shopListItem, shouldUseKm)
  // No layout wraps these two here, so how they are arranged depends on the content scope of the
  // caller.
  Spacer(Modifier.height(Dimensions.SMALL_PADDING))
}
