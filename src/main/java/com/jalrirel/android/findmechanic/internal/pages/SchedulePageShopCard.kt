/*
 * Wraps the shop summary in a card, passing the shop list item and the shouldUseKm distance-unit
 * flag through unchanged.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel

@Composable
internal fun SchedulePageShopCard(
  shopListItem: ShopPickerViewModel.State.ShopsLoaded.ShopListItem,
  shouldUseKm: Boolean,
) {
  GenericCard {
    SchedulePageShopInfoCard(shopListItem, shouldUseKm)
  }
}
