/*
 * Reports a shops-loaded event to Mixpanel with the number of shops and the distance of the
 * closest one.
 */
package com.jalrirel.android.findmechanic.internal.pages

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.jalrirel.android.findmechanic.internal.repairPalLoaded
import com.jalrirel.android.mixpanel.Mixpanel

internal suspend fun nearestShopLoadedEffect(
    state: ShopPickerViewModel.State,
    mixpanel: Lazy<Mixpanel>,
) {
    // Unchecked cast: any state other than ShopsLoaded throws ClassCastException.
    val loadedState = state as ShopPickerViewModel.State.ShopsLoaded
    // An empty shop list reports a count of 0 and a null distance, because minByOrNull returns
    // null.
    repairPalLoaded(
        mixpanel.value,
        loadedState.shopItems.size,
        loadedState.shopItems.minByOrNull { it.shop.distance }?.shop?.distance,
    )
}
