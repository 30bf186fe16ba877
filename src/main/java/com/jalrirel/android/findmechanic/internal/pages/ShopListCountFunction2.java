/*
 * A stateless two-argument function that casts its inputs to an Integer and a ShopListItem and
 * returns the result of shopItemKey; arguments of other types throw ClassCastException.
 */
package com.jalrirel.android.findmechanic.internal.pages;

import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel;

import kotlin.jvm.functions.Function2;

public final class ShopListCountFunction2 implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ShopListPageKt$ShopsListPage$2.shopItemKey((Integer)obj, (ShopPickerViewModel.State.ShopsLoaded.ShopListItem)obj2);
    }
}
