package com.jalrirel.android.findmechanic.internal.pages

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel.State

class ShopsListContentTypeFunction(
    private val items: List<State.ShopsLoaded.ShopListItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // all items share the same (null) content type
        items[index]
        return null
    }
}
