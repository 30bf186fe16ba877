/*
 * A binding creator that returns a new WearItemsItem on every call. It needs no dependencies, so
 * the scope goes unused.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.WearItemsItem

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.internal.Lambda

internal object WearItemsItemFactory : Lambda<WearItemsItem>(1),
    Function1<NoArgBindingDI<out Any>, WearItemsItem> {
    override operator fun invoke(
        scope: NoArgBindingDI<out Any>
    ): WearItemsItem = WearItemsItem()
}
