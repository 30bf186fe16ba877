/*
 * Turns a key lambda that takes both index and item into the index-only key function a lazy list
 * expects.
 */
package com.jalrirel.android.findmechanic.internal.pages

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel.State

class ShopsListKeyFunction(
    private val key: (Int, State.ShopsLoaded.ShopListItem) -> Any,
    private val items: List<State.ShopsLoaded.ShopListItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws.
        return key(index, items[index])
    }
}
