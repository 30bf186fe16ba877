package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.WearItemsItem

import ig.p_2

import jf.k_2

import kf.h_2

/**
 * Accepts any scope context.
 */
internal object WearItemsItemFactory : h_2<WearItemsItem>(1),
    k_2<p_2<out Any>, WearItemsItem> {
    /**
     * The scope is unused, and each call returns a new WearItemsItem.
     */
    override operator fun invoke(
        scope: p_2<out Any>
    ): WearItemsItem = WearItemsItem()
}
