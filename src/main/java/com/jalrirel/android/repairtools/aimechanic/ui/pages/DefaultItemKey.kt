/*
 * Key function returning null for every in-range item index.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

private class DefaultItemKey(val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
